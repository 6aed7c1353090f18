/*
 * Game loop thread that launches, moves and retires the birds in the shared vector, and now and
 * then asks GameLogic to enable a grenade. Each unpaused pass visits every bird. An idle bird may
 * be launched, a living bird moves, and a died bird is reset and reported to GameLogic.birdDies.
 * After each bird, GameLogic.update recounts the flying birds and writes the count back through
 * setFlyNum. setBirds must be called before unpausing, since each unpaused pass reads birds.
 */
package com.fenverel.shooter.statemachine;

import com.am.activity.tools.ImageHelper;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

public class ControlThread extends Thread {

	public Vector birds;
	private boolean pause = false;
	private Random path;
	private Random y;
	private Random frame;
	private Random dx;
	private Random startRnd;
	private Random granadeRnd;
	private GameLogic gl;
	private Sprite expl; 
	int flyNum;
	private int granadeCounter = 0; 
	
	/**
	 * @param gl
	 */
	public ControlThread(GameLogic gl) {
		this.gl = gl;
		path = new Random();
		y = new Random();
		frame = new Random();
		startRnd = new Random();
		dx = new Random();
		granadeRnd = new Random();
		flyNum = 0;
		expl = new Sprite(ImageHelper.loadCached("/img/seqExpl.png"), 30, 30);
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while(true){
			if(!pause){
				for(int i=0;i<birds.size();i++){
					/**
					 * If 'i' bird isn`t flying & random value is above 195
					 * & no more than 3 birds fly, start to fly
					 */
					if( !((Bird)birds.elementAt(i)).isFlying() && ((startRnd.nextInt(200000)-1)/1000) > 195 && flyNum <=3){
						((Bird)birds.elementAt(i)).setStart((path.nextInt(2000)-1)/1000, (dx.nextInt(4000)-1)/1000 +4 , y.nextInt(90)+40);
						((Bird)birds.elementAt(i)).setFrame((frame.nextInt(4000)-1)/1000);
						((Bird)birds.elementAt(i)).setFlying(true);
						((Bird)birds.elementAt(i)).setVisible(true);
					}
				if(!((Bird)birds.elementAt(i)).isDied()){
					((Bird)birds.elementAt(i)).moveBird();
				} else {
					((Bird)birds.elementAt(i)).birdDies();
					System.out.println("Bird "+ i + " dies");
					gl.birdDies(i, true);
				}
				gl.update();
				
				// Counted once per bird, so with 6 birds it reaches 5000 after about 834 passes.
				// nextInt(10) > 5 then gives a 4-in-10 chance of a grenade.
				granadeCounter++;
				if(granadeCounter == 5000){
					if(granadeRnd.nextInt(10) > 5){
					    gl.enableGranade();
					}
					granadeCounter = 0;
				}
				}
				
				// Unpaused passes sleep twice, about 100 ms in all; paused passes sleep only 50
				// ms.
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
    public void setPause(boolean pause){
    	this.pause = pause;
		
    }

	/**
	 * @return the pause
	 */
	public boolean isPause() {
		return pause;
	}
	
	public void setBirds(Vector b){
		birds = b;
	}
	
    public void setFlyNum(int n){
    	flyNum = n;
    }	
	
	public int getFlyNum(){
		return flyNum;
	}
}
