/*
 * Holds the bird vector and scoring rules, and owns the ControlThread that drives them. The
 * constructor loads the bird image and starts the thread paused. makeBirds then fills the caller's
 * vector with NUMBER birds and shares it with the thread, so unpausing must wait until makeBirds
 * has run. The thread calls back into birdDies, update and enableGranade, which reach GameView for
 * sound, score and grenades.
 */
package com.fenverel.shooter.statemachine;

import com.fenverel.shooter.views.GameView;
import com.am.activity.tools.AudioManager;
import com.am.activity.tools.ImageHelper;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameLogic {
	
	
	private GameView gw;
	public static int NUMBER = 6;
	public int countCreate;
	public int delta;
	public double alfa; 	
	public Vector birds;
	private Random idxRandom;
	private int i;
	private Image im;
	private AudioManager amanager;
	private int indexDies = 666;
	private int flyNum;
	private ControlThread ct;
	private boolean dies;
	
	/**
	 * @param gw
	 */
	public GameLogic(GameView gw) {
		amanager = new AudioManager();
		this.gw = gw;
		im = ImageHelper.loadCached("/img/seq.png");
		idxRandom = new Random();
		ct = new ControlThread(this);
		setPause(true);
		ct.start();
		
	}
	
	public void makeBirds(Vector v){
		birds = v;
		ct.setBirds(birds);
		System.out.println("Making birds");
		for(int i=0;i<NUMBER;i++){
			v.addElement(new Bird(im, 30, 30));
		}
		System.out.println("Birds vector size is "+birds.size());
	}
	
	public void moveBirds(){
		
		
	}
	
	public void birdDies(int n, boolean playSound){
		if(gw.sound && playSound){
			gw.am.playSample("/snd/birdbullet.mp3");
		}
		// A bird drawn with frame 0 costs 10 points; any other frame earns 10.
		if(((Bird)birds.elementAt(n)).getFrame() == 0){
			gw.updateScore(-10);
		} else {
			gw.updateScore(10);
		}
		// getDiesIndex returns this index until setDiesIndex runs. setDiesIndex ignores its
		// argument and puts back the starting value 666.
		indexDies = n;
		
	}
	
	public int getDiesIndex(){
		return indexDies;
	}
	
	public void setPause(boolean p){
		ct.setPause(p);
	}
	
	public void update(){
		flyNum = 0;
		for(int i=0;i<birds.size();i++){
			if(((Bird)birds.elementAt(i)).isFlying() ){
				flyNum++;
			}
		}
		ct.setFlyNum(flyNum);
		
		
	}
	
	public void setDiesIndex(int i){
		indexDies  = 666;
	}
	
	public void enableGranade(){
	    gw.startGranade();	
	}

}
