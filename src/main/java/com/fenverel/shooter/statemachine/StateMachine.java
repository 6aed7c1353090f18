/*
 * Acts as the game's full-screen canvas: it owns every screen, switches between them on integer
 * event codes, passes pointer input to the active screen and the ad banner, and repaints from a
 * background loop. The constructor measures the display, loads localized text and creates the
 * banner. startApp must run next: it builds the views at the measured size, registers the back
 * command, shows the menu and starts or wakes GameThread. GameThread calls render about every
 * INTERVAL ms, which draws the current view, an optional text overlay and the banner into the
 * off-screen buffer and then flushes it.
 */
package com.fenverel.shooter.statemachine;

import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.interfaces.MainMIDlet;
import com.fenverel.shooter.utils.Log;
import com.fenverel.shooter.views.AboutView;
import com.fenverel.shooter.views.GameView;
import com.fenverel.shooter.views.HelpView;
import com.fenverel.shooter.views.LevelView;
import com.fenverel.shooter.views.MenuView;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class StateMachine extends GameCanvas implements ActivityListener, CommandListener {
	private final boolean SHOW_BANNER = true;

	/**
	 * Target frame period; GameThread subtracts each frame's render time from it before sleeping.
	 */
	public static long INTERVAL = 100; // ms

	/**
	 * Event codes for handleEvent; any other value is ignored there.
	 */
	public static final int EVENT_SHOW_MENU = 101;
	public static final int EVENT_SHOW_ABOUT = 102;
	public static final int EVENT_SHOW_HELP = 103;
	public static final int EVENT_PLAY_GAME = 104;
	public static final int EVENT_SELECT_LEVEL = 105;
	public static final int EVENT_EXIT_GAME = 333;
	
	/**
	 * Set once in the constructor from the canvas size and handed to each view when it is created.
	 */
	public static int displayWidth;
	public static int displayHeight;

	private Graphics g;

	/**
	 * Static so getMainMIDlet can reach it; each new StateMachine overwrites it.
	 */
	private static MainMIDlet mainMIDlet;

	private Command backCommand;

	private GameThread gameThread;
	
	/**
	 * Null until the first changeView; paint checks for this, but the pointer handlers do not.
	 */
	private ActivityInterface currentView;
	private ActivityInterface menuView;
	private ActivityInterface aboutView;
	private ActivityInterface helpView;
	private ActivityInterface gameView;
	private ActivityInterface levelView;

	private Ad ad;
	public BannerSprite bannerSprite;
	
	private String text;
	private boolean showText = false;

	public StateMachine(MainMIDlet mainMIDlet) {
		// Passing true suppresses key events for game-action keys; other keys, such as the soft
		// keys, still reach keyPressed.
		super(true);
		
		Log.log("StateMachine()");

		StateMachine.mainMIDlet = mainMIDlet;
		// Switched to full screen before measuring, so getWidth and getHeight report the whole
		// screen.
		setFullScreenMode(true);

		calculateDisplayVariables();

		initL10n();
		
		// The Ad singleton must exist before createBannerSprite is called on it.
		Ad.createInstance(StateMachine.mainMIDlet,
						  StateMachine.this.getWidth(),
						  StateMachine.this.getHeight(),
						  true);
	    
	    bannerSprite = Ad.getInstance().createBannerSprite(0,
	    												   "center",
	    												   "top");
		
	}
	
	public void startApp() {
		Log.log("StateMachine.startApp()");
		
		// The thread, the views and the back command are each created only once, so a repeated
		// startApp just shows the menu and wakes the thread.
		if (gameThread == null) {
			gameThread = new GameThread(this);
		}
		
		initViews();
		initListeners();
		
 		// The menu view is set before the thread starts, so the first frame has a view to draw.
 		handleEvent(EVENT_SHOW_MENU);

		gameThread.requestStart();
	}
	
	public void handleEvent(int event) {
		Log.log("StateMachine.handleEvent() " + event);

		switch (event) {
		case EVENT_EXIT_GAME:
			mainMIDlet.exit();
			break;
		case EVENT_SHOW_MENU:
			changeView(menuView);
			break;
		case EVENT_PLAY_GAME:
			changeView(gameView);
			break;
		case EVENT_SHOW_ABOUT:
			changeView(aboutView);
			break;
		case EVENT_SHOW_HELP:
			changeView(helpView);
			break;
		case EVENT_SELECT_LEVEL:
			changeView(levelView);
			break;
		}
	}
	
	/**
	 * The overlay stays on screen until removeText is called.
	 */
	public void addText(String text) {
		this.text = text;
		showText = true;
	}
	
	public void removeText() {
		showText = false;
	}

	/**
	 * getGraphics draws into the GameCanvas off-screen buffer; flushGraphics copies that buffer to
	 * the display.
	 */
	public void render() {
		g = getGraphics();
		paint(g);
		flushGraphics();
	}

	public void paint(Graphics g) {
		if (currentView != null) {
			currentView.paint(g, 0, 0);
		}
		
		if (showText) {
			g.setColor(0xf0);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
			// The overlay is centred horizontally with its top edge at y = 100.
			g.drawString(text, getWidth() / 2, 100, Graphics.TOP | Graphics.HCENTER);
		}
		
		// The banner is drawn last, so it sits on top of the view and the overlay.
		if (SHOW_BANNER) bannerSprite.paint(g);
	}

	/**
	 * refreshResources runs on every switch, even when the target is already the current view.
	 */
	public void changeView(ActivityInterface targetView) {
		Log.log("StateMachine.changeView()");

		System.out.println(targetView.getClass());
		currentView = targetView;
		currentView.refreshResources();
	}
	
	public void pointerPressed(int x, int y) {
		Log.log("StateMachine.pointerPressed()" + x + "x" + y);

		currentView.pointerPressed(x, y);
		
		if (SHOW_BANNER) {
			bannerSprite.touchDown(x, y);
		}
	}
	
	public void pointerReleased(int x, int y) {
		Log.log("StateMachine.pointerReleased()");

		currentView.pointerReleased(x, y);
		
		if (SHOW_BANNER) {
			bannerSprite.touchUp(x, y);
		}
	}

	public void pointerDragged(int x, int y) {

		currentView.pointerDragged(x, y);
	}
	
	/**
	 * Only logs; no state changes here.
	 */
	public void changeState(int state) {
		Log.log("StateMachine.changeState()");
	}
	
	/**
	 * Load failures are only logged, so construction carries on.
	 */
	private void initL10n() {
		Log.log("StateMachine.initL10n()");
		try {
			L10n.initTextRes();
		} catch (UnsupportedEncodingException e) {
			Log.log(e.getMessage());
		} catch (IOException e) {
			Log.log(e.getMessage());
		}
	}

	private void initViews() {
		Log.log("StateMachine.initViews()");

		if (menuView == null) {
			menuView = new MenuView(this, displayWidth, displayHeight);
			menuView.initResources();
		}

		if (aboutView == null) {
			aboutView = new AboutView(this, displayWidth, displayHeight);
			aboutView.initResources();
		}

		if (helpView == null) {
			helpView = new HelpView(this, displayWidth, displayHeight);
			helpView.initResources();
		}

		if (gameView == null) {
			gameView = new GameView(this, displayWidth, displayHeight);
			gameView.initResources();
		}
		
		if (levelView == null) {
			levelView = new LevelView(this, displayWidth, displayHeight);
			levelView.initResources();
		}
	}

	private void initListeners() {
		Log.log("StateMachine.initListeners()");

		if (backCommand == null) {
			// The label is empty; the command exists only so the BACK key reaches commandAction.
			backCommand = new Command("", Command.BACK, 1);
			addCommand(backCommand);
		}
		setCommandListener(this);
	}

	private void calculateDisplayVariables() {
		Log.log("StateMachine.calculateDisplayVariables()");

		g = getGraphics();
		displayHeight = this.getHeight();
		displayWidth = this.getWidth();

	}

	protected void showNotify() {
		Log.log("StateMachine.showNotify()");

		// Null-checked because visibility notices can arrive before startApp has created the
		// views.
		if (gameView != null) {
			gameView.unsetPause();
		}
	}

	protected void hideNotify() {
		Log.log("StateMachine.hideNotify()");
		
		if (gameView != null) {
			gameView.setPause();
		}
	}
	

	/**
	 * Every command is handled the same way: exit from the menu, otherwise return to the menu.
	 */
	public void commandAction(Command c, Displayable disp) {
		Log.log("StateMachine.commandAction()");

		if (currentView == menuView) {
			mainMIDlet.exit();
		} else {
			handleEvent(EVENT_SHOW_MENU);
		}
	}
	
	/**
	 * In full-screen mode the phone hands the left soft key (-6) on as a key, not as the BACK
	 * command.
	 */
	protected void keyPressed(int keyCode) {
		// Other keys are ignored.
		if (keyCode == -6) {
			commandAction(backCommand, this);
		}
	}

	public static MainMIDlet getMainMIDlet() {
		return mainMIDlet;
	}
	
	/**
	 * Render loop: while pause is set it blocks in wait() until requestStart notifies it, and it
	 * ends once stop is seen. The started flag matters because a Thread may be started only once.
	 */
	static class GameThread extends Thread {
		final StateMachine stateMachine;
		private boolean pause;
		private boolean stop;
		private boolean started;

		public GameThread(StateMachine stateMachine) {
			this.stateMachine = stateMachine;
			pause = true;
			stop = false;
			started = false;
			
			Log.log("GameThread()");
		}

		public void requestStart() {
			// pause is cleared before notify, so the woken loop goes on to render instead of
			// waiting again.
			pause = false;

			if (!started) {
				start();
				started = true;
			} else {
				synchronized (this) {
					this.notify();
				}
			}
		}

		/**
		 * Only sets the flag; the loop blocks at its next iteration.
		 */
		public void requestPause() {
			pause = true;
		}

		public void requestStop() {
			stop = true;
		}

		public void run() {
			System.out.println("Run start");
			long timestamp = 0;
			while (!stop) {
				// Any exception, including an interrupt during wait or sleep, is swallowed and the
				// loop continues.
				try {
					if (pause) {
						synchronized (this) {
							this.wait();	
						}
						
					} else {
						timestamp = System.currentTimeMillis();
						stateMachine.render();
						// With INTERVAL at 100, a 30 ms render leaves a 70 ms sleep. A 120 ms
						// render gives -20, so the sleep is clamped to 0.
						timestamp = INTERVAL - (System.currentTimeMillis() - timestamp);
						Thread.sleep(timestamp < 0 ? 0 : timestamp);
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
