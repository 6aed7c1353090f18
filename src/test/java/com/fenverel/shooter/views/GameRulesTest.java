/*
 * Checks scoring, shooting limits, recharge, grenades, the bonus box and level unlocking on a
 * running level 1 game. One phone is started for the class, and every test first plays level 1
 * afresh through JobsTest.play. The game's threads act on their own, so the changes they make are
 * awaited with Phone.waitFor. Ammunition counts are read from the private roundNum and granNum
 * fields.
 */
package com.fenverel.shooter.views;

import static org.junit.Assert.*;

import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.statemachine.Bird;
import com.fenverel.shooter.statemachine.Phone;
import com.fenverel.shooter.statemachine.StateMachine;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of a round and of the levels it unlocks.
 */
public class GameRulesTest {

	static StateMachine sm;
	GameView gv;

	@BeforeClass
	public static void start() {
		sm = Phone.start();
	}

	@Before
	public void play() {
		gv = JobsTest.play(sm);
	}

	@After
	public void firstLevelOnly() {
		// The unlock test raises the static LEVEL to 2; resetting it keeps later tests from
		// starting with level 2 open.
		LevelView.LEVEL = 1;
	}

	int rounds() {
		return ((Integer) Phone.field(gv, "roundNum")).intValue();
	}

	int grenades() {
		return ((Integer) Phone.field(gv, "granNum")).intValue();
	}

	@Test
	public void aHitOnAFrameZeroBirdScoresMinusTen() {
		JobsTest.park(gv, 0, 0);
		// park leaves bird 0 on frame 0 at the left edge between y 100 and 130, so the tap at
		// 0,110 hits it.
		Phone.tap(sm, 0, 110);
		Phone.waitFor(() -> gv.getTotalScore() == -10);
	}

	@Test
	public void aTapShootsOnlyBetweenY40And190WithRoundsLeft() {
		Phone.tap(sm, 200, 40);
		Phone.tap(sm, 200, 190);
		// Taps at y 40 and 190 fire nothing; taps at 41 and 189 each spend a round, taking the
		// count from 2 to 0.
		assertEquals(2, rounds());
		Phone.tap(sm, 200, 41);
		Phone.tap(sm, 200, 189);
		assertEquals(0, rounds());
		Bird bird = JobsTest.park(gv, 0, 1);
		Phone.tap(sm, 0, 110);
		// With no rounds left, the tap on the parked bird neither spends anything nor kills it.
		assertEquals(0, rounds());
		assertFalse(bird.isDied());
	}

	@Test
	public void rechargeRestoresTwoRounds() {
		Phone.tap(sm, 200, 100);
		// After one shot leaves one round, the tap at 45,220 brings the count back to 2.
		Phone.tap(sm, 45, 220);
		assertEquals(2, rounds());
	}

	@Test
	public void aGrenadeKillsEveryBirdWhileOneIsLeft() {
		JobsTest.park(gv, 0, 1);
		Phone.tap(sm, 380, 220);
		// The count starts at 2, so one tap leaves 1 and the next two taps stop at 0.
		assertEquals(1, grenades());
		// One grenade leaves no bird flying, the parked ones included.
		for (int i = 0; i < gv.birds.size(); i++) {
			assertFalse(((Bird) gv.birds.elementAt(i)).isFlying());
		}
		Phone.tap(sm, 380, 220);
		Phone.tap(sm, 380, 220);
		assertEquals(0, grenades());
	}

	@Test
	public void theBonusBoxGivesOneGrenadeOnce() {
		gv.startGranade();
		final NewButton box = (NewButton) Phone.field(gv, "granBox");
		Phone.waitFor(() -> box.getY() >= 0);
		int x = box.getX() + 20;
		int y = box.getY() + 20;
		Phone.tap(sm, x, y);
		Phone.tap(sm, x, y);
		// The two taps, 20 px in from the box's corner, add one grenade to the starting 2, not
		// two.
		assertEquals(3, grenades());
	}

	@Test
	public void reachingTheTargetPausesAndUnlocksTheNextLevelOnce() {
		gv.updateScore(250);
		Phone.waitFor(() -> gv.tt.getPause());
		// LEVEL is read only after one paint of the paused game.
		paint();
		assertEquals(2, LevelView.LEVEL);
		Phone.tap(sm, 200, 100);
		assertTrue(Phone.current(sm) instanceof LevelView);

		gv = JobsTest.play(sm);
		gv.updateScore(250);
		paint();
		// Reaching the target on level 1 a second time leaves LEVEL at 2.
		assertEquals(2, LevelView.LEVEL);
	}

	@Test
	public void timeOutShortOfTheTargetReturnsToLevelSelect() {
		gv.tt.setSeconds(0);
		Phone.waitFor(() -> Phone.current(sm) instanceof LevelView);
	}

	@Test
	public void aLockedLevelDoesNothing() {
		sm.handleEvent(StateMachine.EVENT_SELECT_LEVEL);
		// The tap lands at x 150 on the row where x 100 starts level 1; the level screen stays,
		// with CURRENT_LEVEL still 1.
		Phone.tap(sm, 150, 85);
		assertTrue(Phone.current(sm) instanceof LevelView);
		assertEquals(1, LevelView.CURRENT_LEVEL);
	}

	void paint() {
		gv.paint(Image.createImage(400, 240).getGraphics(), 0, 0);
	}
}
