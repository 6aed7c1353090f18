/*
 * Builds a MultiLineText through a static factory; the private constructor hands the text, its
 * size and its position straight to the superclass unchanged.
 */
package com.fenverel.shooter.components;

import com.fenverel.shooter.utils.MultiLineText;

/**
 * Scrolling text block of an activity.
 */
public class TextArea extends MultiLineText {

	private TextArea(String text, int width, int height, int posX, int posY) {
		super(text, width, height, posX, posY);
	}

	public static TextArea CreateMultiLineText(Activity activity, String text, int width,
			int height, int posX, int posY) {
		return new TextArea(text, width, height, posX, posY);
	}
}
