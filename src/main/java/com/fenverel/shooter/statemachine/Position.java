/*
 * Keeps a sprite on a circle of radius 40 centred at (170, 120), at the angle toward a given
 * point.
 */
package com.fenverel.shooter.statemachine;

import javax.microedition.lcdui.game.Sprite;

public class Position {

	Sprite target;
	
	/**
	 * @param target
	 */
	public Position(Sprite target) {
		this.target = target;
	}
	
	public void setPosition(int x, int y){
		x-=170;
		y-=120;
		// After shifting, the centre is the origin. At exactly (170, 120) atan2 divides 0 by 0,
		// and the NaN casts to 0, placing the sprite at the centre.
		double alfa = Position.atan2(y, x);
		target.setPosition(170 + (int) (40*Math.cos(alfa)), 120 + (int) (40*Math.sin(alfa)));
		System.out.println(""+target.getX() + "x"+ target.getY());
	}
	
	public static double atan2(double y, double x) {

	       double coeff_1 = Math.PI / 4d;
	       double coeff_2 = 3d * coeff_1;

	       double abs_y = Math.abs(y);

	       double angle;

	       if (x >= 0d) {

	           // Linear approximation that is exact on the axes and diagonals: (1, 0) gives r = 1
	           // and angle 0, (1, 1) gives r = 0 and π/4, and (-1, 0) gives r = -1 and π. A
	           // negative y mirrors the result.
	           double r = (x - abs_y) / (x + abs_y);

	           angle = coeff_1 - coeff_1 * r;
	       } else {

	           double r = (x + abs_y) / (abs_y - x);

	           angle = coeff_2 - coeff_1 * r;
	       }

	       return (y < 0d) ? -angle : angle;
	 }

}
