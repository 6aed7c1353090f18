/*
 * Contract for a screen component: loading and refreshing resources, painting with a Graphics and
 * two coordinates, pointer press, release and drag, readiness, and pausing.
 */
package com.fenverel.shooter.interfaces;

import javax.microedition.lcdui.Graphics;

public interface ActivityInterface{

    void initResources();
    void paint(final Graphics g,final int x,final int y);
    void pointerPressed(final int x,final int y);
    void pointerReleased(final int x,final int y);
    void pointerDragged(final int x,final int y);
    void refreshResources();
    boolean isReady();
    void setPause();
    void unsetPause();

}
