/*
 * Shows ten level buttons in two rows of five and starts the chosen level. The static LEVEL holds
 * the highest unlocked level: buttons numbered up to it show frame 1 and accept presses, and
 * GameView raises it after a win. Choosing a level stores its number in CURRENT_LEVEL, which
 * GameView reads for its target score, and then sends EVENT_PLAY_GAME. refreshResources re-syncs
 * the button frames with LEVEL and needs initResources to have filled buttons first.
 */
package com.fenverel.shooter.views;

import com.fenverel.shooter.components.Activity;
import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.statemachine.StateMachine;
import com.am.activity.tools.ImageHelper;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelView extends Activity implements ActivityInterface {

	private ActivityListener listener = null;
	private Image bg;
	private Sprite background;
	private Vector buttons;
	private int delta;
	public static final int LEVELS_NUMBER = 10;
	private NewButton btnBack;
	/**
	 * LEVEL starts at 1, so only the first button is open at first. CURRENT_LEVEL stays 0 until a
	 * level is picked.
	 */
	public static int LEVEL = 1;
	public static int CURRENT_LEVEL = 0;

	public LevelView(StateMachine aListener, int width, int height) {
		super(width, height);
		listener = aListener;

	}

	public void buttonIsPressed(int btnNum) {

	}

	public void buttonIsReleased(int btnNum) {
		System.out.println("Released button index = " + btnNum);
		// level buttons are numbered 1..LEVELS_NUMBER; frame 1 means unlocked
		if (btnNum >= 1 && btnNum <= LEVELS_NUMBER && ((NewButton)buttons.elementAt(btnNum -1)).getFrame() == 1) {
			// Set before the event is sent, so the game screen prepared for that event sees the
			// new level.
			CURRENT_LEVEL  = btnNum;
			listener.handleEvent(StateMachine.EVENT_PLAY_GAME);
		}

		if (btnBack != null && btnNum == btnBack.getBtnNum()) {
			listener.handleEvent(StateMachine.EVENT_SHOW_MENU);
		}
	}

	public void buttonIsDragged(int btnNum) {

	}

	public void initResources() {
		buttons = new Vector();
		
		if (StateMachine.displayWidth < 400) {
			bg = ImageHelper.loadCached("/img/back_320.png");
		} else {
			bg = ImageHelper.loadCached("/img/back_400.png");
			btnBack = NewButton.createButtonWithImage(this, ImageHelper
					.loadCached("/img/btnBack.png"), 510);
			System.out.println("Display width = " + StateMachine.displayWidth
					+ " btnBack.getWidth() = " + btnBack.getWidth());
			btnBack.setPosition(StateMachine.displayWidth - 40, 0);
		}
		background = new Sprite(bg);
		background.setPosition(-40, -40);
		append(background);
		
		// Centers a 250-pixel-wide row of five 50-pixel buttons. A width of 320 gives 35, putting
		// the buttons at x=35..235. A width of 400 gives 75.
		delta = (StateMachine.displayWidth - 250) / 2;
		for(int i = 0; i < LEVELS_NUMBER; i++)
		{
			// Buttons are numbered 1..10. Each label is the level's target, (i+1)*250, the same
			// formula GameView uses, so button 4 reads "1000".
			buttons.insertElementAt(NewButton.createButtonWithImage(this,
					ImageHelper.loadCached("/img/seqLvl.png"), 50, 50, i + 1), i);
			((NewButton)buttons.elementAt(i)).setText(String.valueOf((i + 1) * 250));
			if(((NewButton)buttons.elementAt(i)).getBtnNum() <= LEVEL)
				((NewButton)buttons.elementAt(i)).setFrame(1);
			else
				((NewButton)buttons.elementAt(i)).setFrame(0);
			// Indices 0-4 form the row at y=60, and 5-9 repeat the same x positions at y=110.
			if(i < 5)
			{
				((NewButton)buttons.elementAt(i)).setPosition(delta + i * 50, 60);
			}
			else {
				((NewButton)buttons.elementAt(i)).setPosition(delta + (i - 5) * 50, 110);
			}
			
		}

	}

	/**
	 * Re-applies the lock state after returning from a game, so a level unlocked by a win shows as
	 * open.
	 */
	public void refreshResources() {
		for(int i = 0; i < LEVELS_NUMBER; i++)
		{			
			if(((NewButton)buttons.elementAt(i)).getBtnNum() <= LEVEL)
				((NewButton)buttons.elementAt(i)).setFrame(1);
			else
				((NewButton)buttons.elementAt(i)).setFrame(0);
		}
	}

	public void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);

		if (btnBack != null) {
			btnBack.paint(g);
		}
		
		for (int i = 0; i < LEVELS_NUMBER; i++) {
			((NewButton)buttons.elementAt(i)).paint(g);
			((NewButton)buttons.elementAt(i)).printText(g);
		}	

	}

	public boolean isReady() {

		return false;
	}

	public void setPause() {

	}

	public void unsetPause() {

	}

}
