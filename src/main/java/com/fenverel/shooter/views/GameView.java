/*
 * Runs one timed shooting round. GameLogic moves and scores the birds held in the birds vector,
 * TimerThread counts down seconds, and this view draws the score bar and turns taps and button
 * releases into shots, reloads and grenades. paint also serves as the per-frame update: it
 * advances the gun, reload, grenade-box, screen-shake and explosion animations whose flags the
 * input handlers set, and checks the round against needScore. The constructor creates gl and tt
 * once. initResources builds the sprites and starts tt, and refreshResources resets the counters
 * for a new round. setPause and unsetPause freeze gl, tt and tap handling together.
 */
package com.fenverel.shooter.views;

import com.fenverel.shooter.components.Activity;
import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.statemachine.Bird;
import com.fenverel.shooter.statemachine.GameLogic;
import com.fenverel.shooter.statemachine.StateMachine;
import com.fenverel.shooter.statemachine.TimerThread;
import com.am.activity.tools.AudioManager;
import com.am.activity.tools.ImageHelper;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameView extends Activity implements ActivityInterface {
	private ActivityListener listener = null;
	private Image bg;

	private GameLogic gl;
	/**
	 * Filled by gl.makeBirds. Its indices are the ones gl.getDiesIndex returns and gl.birdDies
	 * takes.
	 */
	Vector birds;
	private NewButton btnBack;
	private NewButton btnSound;
	private NewButton btnReplay;
	int score;
	int yText;
	int totalScore;
	int seconds;
	/**
	 * Evaluated at construction from the CURRENT_LEVEL of that moment and recomputed in
	 * refreshResources. Level 3, for example, needs 750 points.
	 */
	int needScore = LevelView.CURRENT_LEVEL * 250;

	String text;
	public TimerThread tt;

	/**
	 * Flipped by the sound button. It gates both the gunshot and explosion samples.
	 */
	public boolean sound = true;

	private Sprite expl;
	private Sprite shootGun;
	private Sprite recharge;

	private Sprite background;
	private NewButton granBox;
	private NewButton granade;

	/**
	 * Each flag is set by an input handler or startGranade and cleared in paint when its animation
	 * completes.
	 */
	private boolean shootFlag = false;
	private boolean rechargeFlag = false;
	private boolean granFlag = false;
	private boolean explFlag = false;
	private boolean pause = false;

	private NewButton btnRecharge;
	/**
	 * roundNum counts shots left before a reload (2 per clip). granNum counts grenades.
	 */
	private int roundNum;
	private int granNum;

	private int bgPosIndex;

	public AudioManager am;
	/**
	 * Shake offsets, applied one per frame to both axes after a grenade. They swing around and
	 * finally settle on -40, the resting position set in initResources.
	 */
	private int[] bgPos = { -80, -5, -70, -15, -60, -25, -50, -35, -40};

	public GameView(StateMachine aListener, int width, int height) { 
		super(width, height);
		listener = aListener;
		gl = new GameLogic(this);
		// tt is started in initResources. A thread can be started only once, so initResources must
		// run only once per GameView.
		tt = new TimerThread();
	}

	public void initResources() {
		am = new AudioManager();
		birds = new Vector();
		score = 0;
		totalScore = 0;
		text = "";
		roundNum = 2;
		granNum = 2;
		// Button 555 uses 40x40 frames. Frame 0 is the starting state, and each release steps it
		// with nextFrame alongside the sound flag.
		btnSound = NewButton.createButtonWithImage(this,
				ImageHelper.loadCached("/img/btnSoundSeq.png"), 40, 40,
				555);
		btnSound.setPosition(0, 0);
		btnSound.setFrame(0);
		
		// Hidden and disabled here. refreshResources keeps it that way.
		btnReplay = NewButton.createButtonWithImage(this,
				ImageHelper.loadCached("/img/btnReplay.png"), 98);
		btnReplay.setPosition(getActivityWidth()/2, getActivityHeight()/2 + 30);
		btnReplay.setVisible(false);
		btnReplay.disable();
		
		// Narrow screens get no back button and gl.delta 30. Wider screens get the back button
		// (number 510) and gl.delta 60.
		if (StateMachine.displayWidth < 400) {
			bg = ImageHelper.loadCached("/img/back_320.png");
			gl.delta = 30;
		} else {

			btnBack = NewButton.createButtonWithImage(this, ImageHelper
					.loadCached("/img/btnBack.png"), 510);
			System.out.println("Display width = " + StateMachine.displayWidth
					+ " btnBack.getWidth() = " + btnBack.getWidth());
			btnBack.setPosition(StateMachine.displayWidth - 40, 0);
			bg = ImageHelper.loadCached("/img/back_400.png");
			gl.delta = 60;
		}

		// 30x30 explosion frames are parked off-screen at x=-100 until a bird dies.
		expl = new Sprite(ImageHelper.loadCached("/img/seqExpl.png"), 30, 30);
		expl.setPosition(-100, 0);

		shootGun = new Sprite(ImageHelper.loadCached("/img/seqShoot.png"), 150,
				150);
		shootGun.setPosition(120, StateMachine.displayHeight
				- shootGun.getHeight());

		recharge = new Sprite(ImageHelper.loadCached("/img/seqRech.png"), 150,
				150);
		// Placed using shootGun's height. Both sheets use 150x150 frames, so the reload animation
		// covers the gun exactly.
		recharge.setPosition(120, StateMachine.displayHeight
				- shootGun.getHeight());
		recharge.setVisible(false);

		// Parked off-screen until startGranade drops it.
		granBox = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/bonus.png"), 100);
		granBox.setPosition(-100, 0);

		granade = NewButton.createButtonWithImage(this, ImageHelper
				.loadCached("/img/grenade.png"), 110);
		granade.setPosition(StateMachine.displayWidth - granade.getWidth(),
				StateMachine.displayHeight - granade.getHeight());

		btnRecharge = NewButton.createButtonWithImage(this, ImageHelper
				.loadCached("/img/shild.png"), 10);
		btnRecharge.setPosition(25, StateMachine.displayHeight
				- btnRecharge.getHeight());

		append(shootGun);
		append(recharge);

		gl.makeBirds(birds);
		append(expl);
		
		background = new Sprite(bg);
		background.setPosition(-40, -40);

		// The background is appended after all the game sprites.
		append(background);

		// The message prints only when the thread is not yet alive, but start is called either
		// way.
		if(!tt.isAlive()) System.out.println("tt started");
		tt.start();
	}

	/**
	 * Adds the points to the running total and sets yText to mid-height. score keeps only the last
	 * value.
	 */
	public void printScore(int textScore) {
		score = textScore;
		yText = getActivityHeight() / 2;
		totalScore += score;

	}

	public int getTotalScore() {
		return totalScore;

	}

	public void printScore(String textScore) {
		text = textScore;

	}

	public void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);

		if (btnBack != null) {
			btnBack.paint(g);
		}

		g.setColor(0x0);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_LARGE));
		// Shows progress as total/target, for example "120/500" on level 2.
		g.drawString(new StringBuffer(String.valueOf(totalScore)).append("/")
				.append(needScore).toString(), StateMachine.displayWidth - 50,
				120, Graphics.HCENTER | Graphics.TOP);
		g.drawString(String.valueOf(tt.getSeconds()),
				StateMachine.displayWidth - 20, 100, Graphics.HCENTER
						| Graphics.TOP);

		g.drawString(String.valueOf(roundNum), 10, 220, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString(String.valueOf(granNum), StateMachine.displayWidth
				- granade.getWidth() - 20, 220, Graphics.HCENTER
				| Graphics.TOP);

		for (int i = 0; i < birds.size(); i++) {
			((Bird) birds.elementAt(i)).paint(g);
		}

		// Plays one pass. nextFrame wraps to frame 0 after the last frame, and that wrap ends the
		// shot animation.
		if (shootFlag) {
			shootGun.nextFrame();
			if (shootGun.getFrame() == 0) {
				shootFlag = false;
			}
		}

		// Steps bgPosIndex 0..8. explFlag stays true, but once the index passes the array length
		// the background stays at -40,-40.
		if (explFlag && bgPosIndex < bgPos.length) {
			background.setPosition(bgPos[bgPosIndex], bgPos[bgPosIndex]);
			bgPosIndex++;
		}

		if (rechargeFlag) {
			recharge.nextFrame();
			if (recharge.getFrame() == 0) {
				rechargeFlag = false;
				recharge.setVisible(false);
				shootGun.setVisible(true);
			}
		}

		// Falls 2 px per frame from y=-86. After passing y=110 (about 99 frames) it is parked
		// off-screen again.
		if (granFlag) {
			granBox.setPosition(granBox.getX(), granBox.getY() + 2);
			if (granBox.getY() > 110) {
				granBox.setPosition(-100, 0);
				granFlag = false;
			}
		}

		// 666 marks that no bird is currently exploding
		if (gl.getDiesIndex() != 666) {
			// Follows the dying bird and advances one frame per paint. After the last frame the
			// dies index is reset, and the next paint rewinds and parks the sprite.
			if (expl.getFrame() < expl.getFrameSequenceLength() - 1) {
				expl.setPosition(((Bird) birds.elementAt(gl.getDiesIndex()))
						.getX(), ((Bird) birds.elementAt(gl.getDiesIndex()))
						.getY());
				expl.paint(g);
				expl.nextFrame();
			} else
				gl.setDiesIndex(666);
		} else {
			expl.setFrame(0);
			expl.setPosition(-100, 0);
		}

		// Checked on every paint while time remains. The increment happens only while LEVEL equals
		// CURRENT_LEVEL, so it fires once: with LEVEL 3 and CURRENT_LEVEL 3 it becomes 4, and
		// later paints see a mismatch. Replaying level 1 never unlocks anything.
		if (tt.getSeconds() > 0 && totalScore >= needScore) {
			g.drawString(L10n.get("Congratulations"), StateMachine.displayWidth / 2,
					StateMachine.displayHeight / 2, Graphics.HCENTER
							| Graphics.TOP);
			setPause();
			if(LevelView.LEVEL == LevelView.CURRENT_LEVEL) LevelView.LEVEL++;
		}

		// Loss: the timer ran out short of the target; this sleeps one second on the painting
		// thread before going back to level select.
		if (tt.getSeconds() == 0 && totalScore < needScore) {
			setPause();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			listener.handleEvent(StateMachine.EVENT_SELECT_LEVEL);
		}

		
		btnSound.paint(g);
	}

	public void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// While paused, after a win or a loss, any tap returns to level select.
		if (!pause) {
			// Only taps in the band 40 < y < 190 count, and only with rounds left. Each bird then
			// receives the tap.
			if (y > 40 && roundNum > 0 && y < 190) {
				shoot();
				for (int i = 0; i < birds.size(); i++) {
					((Bird) birds.elementAt(i)).pointerReleased(x, y);
				}
			}
		} else
			listener.handleEvent(StateMachine.EVENT_SELECT_LEVEL);
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
	}

	/**
	 * Prepares a new round: target from the current level, 100 seconds, 2 rounds, 2 grenades.
	 * Birds and animation flags are left as they are.
	 */
	public void refreshResources() {
		needScore = LevelView.CURRENT_LEVEL * 250;
		unsetPause();
		totalScore = 0;
		tt.setSeconds(100);
		text = "";
		roundNum = 2;
		granNum = 2;
		btnReplay.setVisible(false);
		btnReplay.disable();
	}

	public boolean isReady() {
		return false;
	}

	public void buttonIsPressed(int btnNum) {
		System.out.println("Pressed btn " + btnNum);
	}

	public void buttonIsReleased(int btnNum) {
		System.out.println("Released btn " + btnNum);
		// The back button works even while paused. Every other button is ignored during a pause.
		if (btnBack != null && btnNum == btnBack.getBtnNum()) {
			System.out.println(btnBack.getID());
			listener.handleEvent(StateMachine.EVENT_SELECT_LEVEL);
		}
		if (!pause) {
			if (btnRecharge.getBtnNum() == btnNum) {
				recharge();
			}
			if (btnSound.getBtnNum() == btnNum) {
				sound = !sound;
				btnSound.nextFrame();
			}
			// Catching the falling box adds one grenade.
			if (granBox.getBtnNum() == btnNum) {
				granBox.setVisible(false);
				granNum++;
			}
			// A grenade kills every bird, both on the Bird and in gl (with false as the second
			// argument). It also restarts the shake from its first offset.
			if (granade.getBtnNum() == btnNum && granNum > 0) {
				granNum--;
				bgPosIndex = 0;
				explFlag = true;
				for (int i = 0; i < birds.size(); i++) {
					((Bird) birds.elementAt(i)).birdDies();
					gl.birdDies(i, false);
				}
				if(sound)
				am.playSample("/snd/Boom.mp3");
			}
		}
	}

	public void buttonIsDragged(int btnNum) {

	}

	public void shoot() {
		if(sound)
		am.playSample("/snd/gunshot.mp3");
		shootFlag = true;
		roundNum--;
	}

	/**
	 * The gun is hidden while the reload animation plays, and paint shows it again when the
	 * animation wraps. Rounds are refilled immediately, not at the end.
	 */
	public void recharge() {
		shootGun.setVisible(false);
		recharge.setVisible(true);
		rechargeFlag = true;
		roundNum = 2;
	}

	public void setPause() {
		gl.setPause(true);
		tt.setPause(true);
		pause = true;
	}

	public void unsetPause() {
		gl.setPause(false);
		tt.setPause(false);
		pause = false;
	}

	public void startGranade() {
		granFlag = true;
		granBox.setVisible(true);
		// x is drawn from [0, width-40). nextInt throws if the display width is 40 or less.
		granBox.setPosition(
				new Random().nextInt(StateMachine.displayWidth - 40),
				-86);
	}

	public void updateScore(int p) {
		totalScore += p;
	}

}
