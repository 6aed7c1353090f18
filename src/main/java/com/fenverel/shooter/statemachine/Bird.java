/*
 * Sprite for a target that crosses the screen horizontally. setStart places it just past the left
 * or right edge with a speed and base height. moveBird advances it each tick with a small vertical
 * wobble and clears flying once it is off screen. A pointer release inside its bounds sets died.
 * ControlThread reads both flags and calls birdDies, which parks the sprite hidden at (-100, 0)
 * and clears both flags so it can be launched again.
 */
package com.fenverel.shooter.statemachine;

import com.fenverel.shooter.components.ButtonInterface;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bird extends Sprite implements ButtonInterface{

	private boolean flying;
	private int path;
	private int dx;
	private int x,y;
	private int dieFrame;
	private boolean died;
	
	
	/**
	 * @param image
	 * @param frameWidth
	 * @param frameHeight
	 */
	public Bird(Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
		flying = false;
		setVisible(false);
		setPosition(-100, 0);
	}

	public Bird(Image image) {
		super(image);
		flying = false;
		setVisible(false);
		setPosition(-100, 0);
	}
	
	public void birdDies(){
	    setPosition(-100, 0);
	    setVisible(false);
	    setDied(false);
	    setFlying(false);
	}
	
	public void birdFlies(){
		
	}

	/**
	 * @return the flying
	 */
	public boolean isFlying() {
		return flying;
	}

	/**
	 * @param flying the flying to set
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	
	public boolean isDied() {
		return died;
	}

	public void setDied(boolean died) {
		this.died = died;
	}

	/**
	 * @param path
	 */
	public void setStart(int path, int dx, int y) {
		this.path = path;
		this.y = y;
		this.dx = dx;
		// Path 0 starts one sprite-width left of the screen and moves right. Any other path starts
		// at the right edge, mirrored, and moves left.
		if(this.path == 0){
			setPosition(-getWidth(), this.y);
			setTransform(Sprite.TRANS_NONE);
		} else {
			setPosition(StateMachine.displayWidth, this.y);
			setTransform(Sprite.TRANS_NONE);
			setTransform(Sprite.TRANS_MIRROR);
		}
		
		// x and y hold the track without the wobble, so the sine offset added in moveBird never
		// accumulates.
		x = getX();
	}
	
	public void moveBird(){
		// The edge test runs before the step, so flying is cleared one tick after the sprite has
		// left the screen.
		if(getX() < - getWidth() || getX() > StateMachine.displayWidth){
			setFlying(false);
		}
		if(this.path == 0){
			x += dx;
		} else {
			x -= dx;
		}
		// sin(x) lies in [-1, 1], so after truncation the drawn y lands between y-1 and y+1; for y
		// = 60 and sin = -0.5 it draws at 59.
		setPosition(x, (int)(y + Math.sin(x) ));
	}

	public boolean pointerPressed(int x, int y) {
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		// Only a release inside the visible bounds counts, and it only sets died; ControlThread
		// scores and resets the bird on its next pass.
		if( isVisible() && contains(x, y) ){
			birdReleased();
		}
		return false;
	}
	
	public boolean pointerDragged(int x, int y){
		return false;
	}
	
	private boolean contains(int x , int y ) {
		// Both edges are inclusive, so the hit box is one pixel wider and taller than the frame.
		if( (x >= getX() && x <= (getX() + getWidth())) &&
		    (y >= getY() && ( y <= (getY() + getHeight()) ))	) 
			{
			    	return true;
		      }
			return false;
	}
	
	public void birdReleased(){
		setDied(true);
	}

    

}
