/*
 * Moves a SpriteExt one tick along a fixed nine-stage path, using its step counter as the stage.
 * The path goes left to x 50, down-left to x 20, down-right until y 180, right to x 250, and
 * up-right to x 280. It then goes up-left back to x 250, up-left until y 50, down-left to x 130,
 * and up-left until x 100, where nextStep returns false.
 */
package com.fenverel.shooter.statemachine;

import com.fenverel.shooter.components.SpriteExt;

public class MyMath {

	static int gravX,gravY;
	static double alfa;
	/**
	 * @param ball
	 */
	
	public static boolean nextStep(SpriteExt ball) {
		int x = ball.getX();
		int y = ball.getY();
		boolean move = true;
		
		// The stages are separate ifs, so when one advances the step the next stage also runs in
		// the same call. At step 0 with x = 52, x drops to 50, the step becomes 1, and the ball
		// ends at (49, y+2).
		if(ball.getStep() == 0){
			x -= 2;
			if(x <= 50) {
				ball.setStep(ball.getStep()+1);
			}
		} 
		if(ball.getStep() == 1){
			x -= 1;
			y += 2;
			if(x <= 20) {
				ball.setStep(ball.getStep()+1);
			}

		} 
		if(ball.getStep() == 2){
			x += 1;
			y += 2;
			if(y >= 180) {
				ball.setStep(ball.getStep()+1);
			}

		} 
		if(ball.getStep() == 3){
			x += 2;
			if(x >= 250) {
				ball.setStep(ball.getStep()+1);
				
			}

		} 
		if(ball.getStep() == 4){
			x +=  1;
			y -= 2;
			if(x >= 280) {
				ball.setStep(ball.getStep()+1);
			}

		} 
		
		if(ball.getStep() == 5){
			x -=  1;
			y -= 1;
			if(x <= 250) {
				ball.setStep(ball.getStep()+1);
			}

		} 
		
		if(ball.getStep() == 6){
			x -=  2;
			y -= 1;
			if(y <= 50) {
				ball.setStep(ball.getStep()+1);
			}

		} 
		
		if(ball.getStep() == 7){
			x -=  1;
			y += 1;
			if(x <= 130) {
				ball.setStep(ball.getStep()+1);
			}

		} 

		if(ball.getStep() == 8){
			x -=  2;
			y -= 1;
			if(x <= 100) {
				// The final stage returns before setPosition, so its last move is not applied;
				// every other call returns true.
				return false;
			}

		} 
		
		
		ball.setPosition(x, y);
		
		return move;
		
	}
	
	
	
	

}
