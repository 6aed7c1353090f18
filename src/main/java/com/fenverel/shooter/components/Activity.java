package com.fenverel.shooter.components;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Base of every view: a layer manager of the view's size whose buttons are among its layers and
 * get its pointer events.
 */
public abstract class Activity extends LayerManager {

	private static final int PRESSED = 0;
	private static final int RELEASED = 1;
	private static final int DRAGGED = 2;

	private int width;
	private int height;

	public Activity(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getActivityWidth() {
		return width;
	}

	public int getActivityHeight() {
		return height;
	}

	public void pointerPressed(int x, int y) {
		handOn(PRESSED, x, y);
	}

	public void pointerReleased(int x, int y) {
		handOn(RELEASED, x, y);
	}

	public void pointerDragged(int x, int y) {
		handOn(DRAGGED, x, y);
	}

	/**
	 * Hands the point to every button among the layers.
	 */
	private void handOn(int event, int x, int y) {
		for (int i = 0; i < getSize(); i++) {
			Layer layer = getLayerAt(i);
			if (layer instanceof ButtonInterface) {
				ButtonInterface button = (ButtonInterface) layer;
				if (event == PRESSED) {
					button.pointerPressed(x, y);
				} else if (event == RELEASED) {
					button.pointerReleased(x, y);
				} else {
					button.pointerDragged(x, y);
				}
			}
		}
	}

	/**
	 * Called by a button of this activity that a press lands on, with its number.
	 */
	public abstract void buttonIsPressed(int btnNum);

	public abstract void buttonIsReleased(int btnNum);

	public abstract void buttonIsDragged(int btnNum);
}
