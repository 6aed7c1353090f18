package com.fenverel.shooter.components;

/**
 * Something on screen that answers pointer events; true when the point was its own.
 */
public interface ButtonInterface {

	boolean pointerPressed(int x, int y);

	boolean pointerReleased(int x, int y);

	boolean pointerDragged(int x, int y);
}
