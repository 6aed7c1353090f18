/*
 * Stand-in for the outside ad service's banner: it shows no ad and takes no touch.
 */
package com.am.resad;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {

	public void paint(Graphics g) {

	}

	public void touchDown(int x, int y) {

	}

	public void touchUp(int x, int y) {

	}
}
