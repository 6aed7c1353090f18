package com.fenverel.shooter.components;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite button of an activity: made through createButtonWithImage it becomes one of the
 * activity's layers, and a point on it while it is visible and enabled reaches the activity's
 * callbacks with its number.
 */
public class NewButton extends Sprite implements ButtonInterface {

	private static int count = 0;

	private Activity activity;
	private int btnNum;
	private int id;
	private boolean enabled = true;
	private String text;

	private NewButton(Activity activity, Image image, int frameWidth, int frameHeight, int btnNum) {
		super(image, frameWidth, frameHeight);
		this.activity = activity;
		this.btnNum = btnNum;
		id = ++count;
		activity.append(this);
	}

	/**
	 * The whole image is the button's one frame.
	 */
	public static NewButton createButtonWithImage(Activity activity, Image image, int btnNum) {
		return new NewButton(activity, image, image.getWidth(), image.getHeight(), btnNum);
	}

	public static NewButton createButtonWithImage(Activity activity, Image image, int frameWidth,
			int frameHeight, int btnNum) {
		return new NewButton(activity, image, frameWidth, frameHeight, btnNum);
	}

	public boolean pointerPressed(int x, int y) {
		if (!answers(x, y)) {
			return false;
		}
		activity.buttonIsPressed(btnNum);
		return true;
	}

	public boolean pointerReleased(int x, int y) {
		if (!answers(x, y)) {
			return false;
		}
		activity.buttonIsReleased(btnNum);
		return true;
	}

	public boolean pointerDragged(int x, int y) {
		if (!answers(x, y)) {
			return false;
		}
		activity.buttonIsDragged(btnNum);
		return true;
	}

	private boolean answers(int x, int y) {
		return isVisible() && enabled && x >= getX() && x < getX() + getWidth() && y >= getY()
				&& y < getY() + getHeight();
	}

	public int getBtnNum() {
		return btnNum;
	}

	/**
	 * Unique among all buttons, in the order they were made.
	 */
	public int getID() {
		return id;
	}

	public void disable() {
		enabled = false;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Draws the text centred on the button.
	 */
	public void printText(Graphics g) {
		if (text == null) {
			return;
		}
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setColor(0x000000);
		g.setFont(font);
		g.drawString(text, getX() + getWidth() / 2, getY() + (getHeight() - font.getHeight()) / 2,
				Graphics.HCENTER | Graphics.TOP);
	}
}
