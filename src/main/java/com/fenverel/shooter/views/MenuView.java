/*
 * Builds the menu screen in initResources and turns each button release into a state machine event
 * for the listener. Each NewButton appends itself to this activity when created, so the inherited
 * pointer handling reaches it. The background sprite is appended after the four buttons, which
 * puts it last in the layer order and draws it beneath them. initResources must run before paint,
 * because paint walks the buttons vector that only initResources creates.
 */
package com.fenverel.shooter.views;

import com.fenverel.shooter.components.Activity;
import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.statemachine.StateMachine;
import com.fenverel.shooter.utils.Log;
import com.am.activity.tools.ImageHelper;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * First screen: one button for each of Play, About, Help and Exit; a button's number is the event
 * it sends.
 */
public class MenuView extends Activity implements ActivityInterface {

	private static final String[] LABELS = { "Play", "About", "Help title", "Exit" };
	private static final int[] EVENTS = { StateMachine.EVENT_SELECT_LEVEL,
			StateMachine.EVENT_SHOW_ABOUT, StateMachine.EVENT_SHOW_HELP,
			StateMachine.EVENT_EXIT_GAME };

	private ActivityListener listener = null;
	private Image bg;
	private Sprite background;
	private Vector buttons;

	public MenuView(ActivityListener alistener, int width, int height) {
		super(width, height);
		listener = alistener;
		Log.log("MenuView()");
	}

	public void initResources() {
		Log.log("MenuView.initResources()");
		buttons = new Vector();
		// Screens narrower than 400 px get the 320 background; a screen 400 px wide or wider gets
		// the 400 one.
		if (StateMachine.displayWidth < 400) {
			bg = ImageHelper.loadCached("/img/back_320.png");
		} else {
			bg = ImageHelper.loadCached("/img/back_400.png");
		}
		Image image = ImageHelper.loadCached("/img/btnMenu.png");
		// Four rows 45 px apart from y 20, centred across the width and clear of the soft key row.
		for (int i = 0; i < EVENTS.length; i++) {
			NewButton button = NewButton.createButtonWithImage(this, image, EVENTS[i]);
			button.setText(L10n.get(LABELS[i]));
			// With i from 0 to 3, the button tops fall at y 20, 65, 110 and 155.
			button.setPosition((getActivityWidth() - button.getWidth()) / 2, 20 + i * 45);
			buttons.addElement(button);
		}
		background = new Sprite(bg);
		background.setPosition(-40, -40);
		append(background);
	}

	public void paint(Graphics g, int x, int y) {
		// The layers are drawn first, so each label printed afterwards lies on top of its button
		// image.
		super.paint(g, x, y);
		for (int i = 0; i < buttons.size(); i++) {
			((NewButton) buttons.elementAt(i)).printText(g);
		}
	}

	public void refreshResources() {
		Log.log("MenuView.refreshResources()");
	}

	public void buttonIsPressed(int btnNum) {

	}

	public void buttonIsReleased(int btnNum) {
		Log.log("MenuView.buttonIsReleased()");
		// Only the release switches screens, so a press that slides off a button before lifting
		// sends nothing. btnNum is the EVENTS entry the button was made with.
		listener.handleEvent(btnNum);
	}

	public void buttonIsDragged(int btnNum) {

	}

	public boolean isReady() {
		return true;
	}

	public void setPause() {

	}

	public void unsetPause() {

	}

}
