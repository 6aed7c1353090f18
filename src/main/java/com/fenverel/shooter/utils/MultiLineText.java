package com.fenverel.shooter.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapped text block that scrolls vertically by pointer drag, with a proportional scrollbar.
 */
public class MultiLineText {
	public static final int COLOR_WHITE = 0xffffff;
	public static final int COLOR_BLACK = 0x000000;

	// Константы для настройки прокрутки
	private final int SCROLL_STEP = 1; // пикселей

	// Полоса прокрутки
	private int scrollbarWidth = 4;
	private int scrollbarHeight = 0;
	private boolean scrollbarVisible = true;
	private int scrollbarTop = 0;
	private int scrollbarColor = COLOR_BLACK;

	// Рамка по периметру текстового поля
	private int borderWidth = 1;

	// Настройка текста
	private Font textFont = Font.getDefaultFont();
	private int textColor = COLOR_BLACK;
	private int padding = 10;
	private int interline = 2;

	// Размеры текстового поля
	private int width = 0;
	private int height = 0;

	// Рабочие размеры текстового поля
	private int innerWidth = 0;
	private int innerHeight = 0;

	// Параметры текущей прокрутки
	private int currentY = 0;

	// Общая высота текста
	private int textHeight = 0;

	// Массив, содержащий подготовленные к выводу строки
	private String[] textRows = null;

	private boolean draggeable = true;

	private int posX;
	private int posY;
	private int currY;

	public MultiLineText(String text, int width, int height, int posX, int posY) {
		// posY is set before setFieldSize because innerHeight subtracts it; the other
		// constructor sizes with posY still 0.
		this.posX = posX;
		this.posY = posY;
		this.currY = posY;
		setFieldSize(width, height);
		setText(text);
	}


	public MultiLineText(String text, int width, int height) {
		setFieldSize(width, height);
		setText(text);
		posX = 0;
		posY = 0;
		this.currY = 0;
	}
	
	/**
	 * Задаёт размеры текстового поля
	 * 
	 * @param w
	 *            текста <b>WIDTH</b>
	 * @param h
	 *            текста <b>HEIGHT</b>
	 */
	private void setFieldSize(int w, int h) {
		// Установка размеров
		width = w;
		height = h;

		// Рабочая ширина области вывода текста (минус ширина рамки, отступов и
		// полосы прокрутки)
		// Example: w 240 with border 1, padding 10 and scrollbar 4 gives innerWidth 240 - 2 - 20 -
		// 4 = 214.
		innerWidth = w - 2 * getBorderWidth() - 2 * padding - scrollbarWidth;

		// Рабочая высота области вывода текста (минус ширина рамки, отступов и
		// смещение posY)
		innerHeight = h - 2 * getBorderWidth() - 2 * padding - posY;
	}

	private void setText(String text) {
		// Wrap width leaves out posX because rows are drawn starting at posX.
		textRows = getTextRows(text, getTextFont(), innerWidth - posX);
		textHeight = textRows.length * (interline + getTextFont().getHeight());
		// Thumb is the visible share of the track, capped at full: innerHeight 200, textHeight 400
		// gives 100. Text must yield at least one row, or this divides by zero.
		scrollbarHeight = Math.min(innerHeight, innerHeight * innerHeight
				/ textHeight);

		scrollbarTop = posY;
		// Starting at -posY puts row 0 at y = posY, the top of the clip area.
		currentY = -posY;

	}

	/**
	 * Заполняет массив строк в соответствии с шириной поля ввода
	 * 
	 * @param text
	 *            текстовая строка
	 * @param font
	 *            шрифт текста
	 * @param width
	 *            ширина поля ввода
	 * @return массив строк
	 */
	private String[] getTextRows(String text, Font font, int width) {
		// Splits on single spaces only; consecutive spaces give empty tokens, and a word wider
		// than the field is never broken.
		final char spaceChar = ' ';
		Vector rowsVector = new Vector();
		StringBuffer currentRowText = new StringBuffer();
		int prevIndex = 0;
		int currIndex = text.indexOf(spaceChar);

		if (currIndex == -1) {
			currIndex = text.length();
		}

		int rowWidth = 0;
		int tokenWidth = 0;
		int whitespaceWidth = font.stringWidth(" ");
		String currentToken = null;

		while (currIndex != -1) {
			currentToken = text.substring(prevIndex, currIndex);

			tokenWidth = font.stringWidth(currentToken);
			rowWidth += tokenWidth;

			if (currentRowText.length() > 0) {
				rowWidth += whitespaceWidth;
			}

			// Wraps only a non-empty row, so an overlong word still gets a row of its own.
			if (currentRowText.length() > 0 && rowWidth > width) {
				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
				currentRowText.append(currentToken);
				rowWidth = tokenWidth;
			} else {
				if (currentRowText.length() > 0) {
					currentRowText.append(spaceChar);
				}

				currentRowText.append(currentToken);
			}

			if (currIndex == text.length()) {
				break;
			}

			prevIndex = currIndex + 1;
			currIndex = text.indexOf(spaceChar, prevIndex);

			if (currIndex == -1) {
				currIndex = text.length();
			}
		}

		if (currentRowText.length() > 0) {
			rowsVector.addElement(currentRowText.toString());
		}

		String[] rowsArray = new String[rowsVector.size()];

		for (int i = 0; i < rowsArray.length; i++) {
			rowsArray[i] = (String) rowsVector.elementAt(i);
		}

		return rowsArray;
	}

	/**
	 * Реализация прокрутки
	 * 
	 * @param direction
	 *            смещение указателя в пикселях (положительное - вниз)
	 */
	private void scroll(int direction) {
		// Integer division: a drag of 40 px moves 2 px, anything under 20 px moves nothing.
		currentY += direction * SCROLL_STEP / 20;

		if (currentY < -posY) {
			currentY = -posY;
		} else if (currentY > textHeight - innerHeight - posY) {
			currentY = Math.max(-posY, textHeight - innerHeight - posY);
		}

		scrollbarTop = posY + (innerHeight * (posY + currentY) / textHeight);
	}

	/**
	 * метод для отрисовки визуального компонента
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {
		// Установка цвета шрифта
		g.setColor(getTextColor());

		// Установка шрифта
		g.setFont(getTextFont());

		// Смещение системы координат
		g.translate(getBorderWidth() + padding, getBorderWidth() + padding);

		// Выделение области отсечения
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.setClip(0, posY, innerWidth, innerHeight); // Рабочая область

		// Выведение текста
		if (textRows != null) {
			// Row i sits at i * (font height + interline) - currentY; font 16, interline 2,
			// currentY 10 puts row 3 at 44.
			for (int i = 0; i < textRows.length; i++) {
				g.drawString(textRows[i], posX, i
						* (getTextFont().getHeight() + interline) - currentY,
						Graphics.TOP | Graphics.LEFT);
			}
		}

		// Восстановление области отсечения
		g.setClip(clipX, clipY, clipWidth, clipHeight);

		// Once hidden here the scrollbar stays hidden until setScrollbarVisible(true).
		if (textRows.length * (getTextFont().getHeight() + interline) <= innerHeight) {
			scrollbarVisible = false;
		}
		// Вывод полосы прокрутки
		if (scrollbarVisible) {
			g.setColor(getScrollbarColor());
			g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
		}

		// Восстановление системы координат
		g.translate(-(borderWidth + padding), -(borderWidth + padding));
	}

	public void pointerPressed(int x, int y) {
		// Edges are exclusive; a press outside keeps the previous currY.
		if ((x > posX && x < (posX + width)) && (y > posY && y < (posY + height)))
			currY = y;
	}

	public void pointerDragged(int x, int y) {
		// currY changes only on press, so each drag event scrolls by the whole distance from the
		// press point.
		if (isDraggeable())
			scroll(currY - y);
	}

	public int getScrollbarColor() {
		return scrollbarColor;
	}

	/**
	 * Устанавливает цвет полосы прокрутки
	 * 
	 * @param scrollbarColor
	 */
	public void setScrollbarColor(int scrollbarColor) {
		this.scrollbarColor = scrollbarColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Устанавливает толщину рамки поля ввода
	 * 
	 * @param newBorderWidth
	 */
	public void setBorderWidth(int newBorderWidth) {
		borderWidth = newBorderWidth;
	}

	public Font getTextFont() {
		return textFont;
	}

	/**
	 * Устанавливает внутренний шрифт текста
	 * 
	 * @param newTextFont
	 */
	public void setTextFont(Font newTextFont) {
		textFont = newTextFont;
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * Устанавливает цвет текста
	 * 
	 * @param newTextColor
	 */
	public void setTextColor(int newTextColor) {
		textColor = newTextColor;
	}

	public void setScrollbarVisible(boolean visible) {
		scrollbarVisible = visible;
	}

	public void setDraggeable(boolean bool) {
		draggeable = bool;
	}

	public boolean isDraggeable() {
		return draggeable;
	}
}
