/*
 * Stand-in for the outside ad service: it shows no ad; its banner draws nothing.
 */
package com.am.resad;

import javax.microedition.midlet.MIDlet;

public class Ad {

	private static Ad instance;

	public static void createInstance(MIDlet midlet, int width, int height, boolean touch) {
		instance = new Ad();
	}

	public static Ad getInstance() {
		return instance;
	}

	public BannerSprite createBannerSprite(int id, String horizontal, String vertical) {
		return new BannerSprite();
	}
}
