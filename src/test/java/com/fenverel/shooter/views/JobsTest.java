/*
 * Runs each job a user can do through the MIDlet, on one emulator started for the class, and
 * returns to the menu through EVENT_SHOW_MENU before every test. Taps reach the StateMachine as
 * the canvas would receive them, and private view state is read by reflection. The static helpers
 * play, park and pixels are shared with GameRulesTest, which depends on the bird placement that
 * park sets up.
 */
package com.fenverel.shooter.views;

import static org.junit.Assert.*;

import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.statemachine.Bird;
import com.fenverel.shooter.statemachine.Phone;
import com.fenverel.shooter.statemachine.StateMachine;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test a job, through the MIDlet as the phone starts it.
 */
public class JobsTest {

	static StateMachine sm;

	@BeforeClass
	public static void start() {
		sm = Phone.start();
	}

	@Before
	public void toMenu() {
		sm.handleEvent(StateMachine.EVENT_SHOW_MENU);
	}

	@Test
	public void startShowsMenuOnTheCanvas() {
		// The state machine itself must be the current Displayable on the MIDlet's display.
		assertSame(sm, Display.getDisplay(Phone.midlet()).getCurrent());
		assertTrue(Phone.current(sm) instanceof MenuView);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		// Taps at x 200, the middle of the 400 px screen, and at y 38, 83 and 128 fall 18 px below
		// the menu rows at 20, 65 and 110.
		Phone.tap(sm, 200, 38);
		assertTrue(Phone.current(sm) instanceof LevelView);
		toMenu();
		Phone.tap(sm, 200, 83);
		assertTrue(Phone.current(sm) instanceof AboutView);
		toMenu();
		Phone.tap(sm, 200, 128);
		assertTrue(Phone.current(sm) instanceof HelpView);
	}

	@Test
	public void levelSelectStartsAnUnlockedLevelAndGoesBack() {
		Phone.tap(sm, 200, 38);
		LevelView lv = (LevelView) Phone.current(sm);
		// The tenth level button is labelled 2500, read from its private text field.
		assertEquals("2500", Phone.field(((java.util.Vector) Phone.field(lv, "buttons")).elementAt(9), "text"));
		Phone.tap(sm, 100, 85);
		GameView gv = (GameView) Phone.current(sm);
		assertEquals(1, LevelView.CURRENT_LEVEL);
		// Level 1 starts with a target of 250 points.
		assertEquals(250, gv.needScore);
		// The tap at 380,20 must return to the same LevelView object, not a new one.
		Phone.tap(sm, 380, 20);
		assertSame(lv, Phone.current(sm));
	}

	@Test
	public void aTappedBirdScores() {
		GameView gv = play(sm);
		Bird bird = park(gv, 0, 1);
		// A bird parked on frame 1 scores plus 10 and is hidden after the hit, where frame 0 in
		// GameRulesTest scores minus 10.
		Phone.tap(sm, 0, 110);
		Phone.waitFor(() -> gv.getTotalScore() == 10);
		assertFalse(bird.isVisible());
	}

	@Test
	public void aboutShowsNameVersionAndVendor() {
		Phone.tap(sm, 200, 83);
		String about = (String) Phone.field(Phone.current(sm), "aboutString");
		assertTrue(about, about.startsWith("Shooter v 1.0"));
		assertTrue(about, about.indexOf("Developer: Fenverel") > 0);
	}

	@Test
	public void helpTextScrollsByDragging() {
		Phone.tap(sm, 200, 128);
		HelpView hv = (HelpView) Phone.current(sm);
		int[] before = pixels(hv);
		// A press at y 200 followed by a drag to y 100 must change at least one painted pixel.
		hv.pointerPressed(200, 200);
		hv.pointerDragged(200, 100);
		assertFalse(Arrays.equals(before, pixels(hv)));
	}

	@Test
	public void backCommandReturnsToMenu() {
		Phone.tap(sm, 200, 128);
		// Phone.softKey leads back to the menu both from help and from the game.
		Phone.softKey(sm);
		assertTrue(Phone.current(sm) instanceof MenuView);
		play(sm);
		Phone.softKey(sm);
		assertTrue(Phone.current(sm) instanceof MenuView);
	}

	@Test
	public void hidingTheCanvasPausesTheGame() {
		GameView gv = play(sm);
		// hideNotify pauses the game timer and showNotify resumes it.
		Phone.hide(sm);
		assertTrue(gv.tt.getPause());
		Phone.show(sm);
		assertFalse(gv.tt.getPause());
	}

	@Test
	public void textsComeFromTheSourceFile() {
		String[] keys = { "Congratulations", "Help", "Developer", "Feedback and bugreports", "Play",
				"About", "Help title", "Exit" };
		for (int i = 0; i < keys.length; i++) {
			// Every listed key must have a text other than a single space, which is the value
			// L10n.get returns for an unknown key.
			assertNotEquals(keys[i], " ", L10n.get(keys[i]));
		}
		assertEquals(" ", L10n.get("no such key"));
	}

	/** Level 1, started from the level screen. */
	static GameView play(StateMachine sm) {
		sm.handleEvent(StateMachine.EVENT_SELECT_LEVEL);
		// x 100, y 85 is where level 1 starts on the level screen.
		Phone.tap(sm, 100, 85);
		return (GameView) Phone.current(sm);
	}

	/**
	 * Stops every bird, all but one just off the right edge, where the control thread starts no
	 * more; the one returned stands at the left edge, y 100 to 130.
	 */
	static Bird park(GameView gv, int index, int frame) {
		for (int i = 0; i < gv.birds.size(); i++) {
			Bird b = (Bird) gv.birds.elementAt(i);
			// Each bird is set flying and visible on the same frame; only the bird at index gets 0
			// as the first start argument, the rest get 1.
			b.setFlying(true);
			b.setStart(i == index ? 0 : 1, 0, 100);
			b.setFrame(frame);
			b.setVisible(true);
		}
		return (Bird) gv.birds.elementAt(index);
	}

	static int[] pixels(HelpView view) {
		Image image = Image.createImage(400, 240);
		view.paint(image.getGraphics(), 0, 0);
		int[] rgb = new int[400 * 240];
		// Reads all 400 by 240 pixels with a scan length of 400, one row after another, so two
		// paints can be compared array to array.
		image.getRGB(rgb, 0, 400, 0, 0, 400, 240);
		return rgb;
	}
}
