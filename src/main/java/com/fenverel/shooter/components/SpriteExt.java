package com.fenverel.shooter.components;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite that counts the steps of the path it follows (MyMath.nextStep).
 */
public class SpriteExt extends Sprite {

	private int step = 0;

	public SpriteExt(Image image) {
		super(image);
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
