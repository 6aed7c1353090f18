/*
 * Builds and shows the about screen: a background sprite, a static block of text made from the
 * MIDlet's application properties and localized labels, and, on displays at least 400 pixels wide,
 * a back button that sends EVENT_SHOW_MENU to the listener. initResources must run before paint or
 * any pointer call, because those use multText without a null check. Pointer input is passed first
 * to the base Activity and then to the text block.
 */
package com.fenverel.shooter.views;

import com.fenverel.shooter.components.Activity;
import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.statemachine.StateMachine;
import com.fenverel.shooter.utils.Log;
import com.fenverel.shooter.utils.MultiLineText;
import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AboutView extends Activity implements ActivityInterface {

	private MultiLineText multText;
	private String aboutString;
	private Image bg;
	private Sprite background;
	private NewButton btnBack;
	private ActivityListener listener = null;

	/**
	 * Leaves listener at null, so only a view built by the public constructor can report the back
	 * press.
	 */
	private AboutView(int width, int height) {
		super(width, height);
		Log.log("AboutView()");
	}
	
	public AboutView(ActivityListener alistener, int width, int height) {
		super(width, height);
		listener = alistener;
		Log.log("AboutView()");
	}

	public void initResources() {
		Log.log("AboutView.initResources()");
		// Below 400 pixels wide the smaller background is used and no back button is made, so
		// btnBack stays null and both paint and buttonIsReleased skip it.
		if (StateMachine.displayWidth < 400) {
			bg = ImageHelper.loadCached("/img/back_320.png");
		} else {
			bg = ImageHelper.loadCached("/img/back_400.png");

			// 300 is the button number that buttonIsReleased later compares against. The button is
			// right-aligned on the top edge.
			btnBack = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/btnBack.png"), 300);
			btnBack.setPosition(StateMachine.displayWidth
					- btnBack.getWidth(), 0);
		}
		
		// Joins name and version, then the developer label and vendor, then the feedback label and
		// a contact address. A missing property comes back as null and is written as the text
		// "null", both by String.valueOf and by StringBuffer.append.
		aboutString = new StringBuffer(String.valueOf(StateMachine.getMainMIDlet().getAppProperty("MIDlet-Name"))).append(" v ").append(
				StateMachine.getMainMIDlet().getAppProperty("MIDlet-Version")).append(
						"             ").append(L10n.get("Developer"))
						.append(": ").append(StateMachine.getMainMIDlet().getAppProperty("MIDlet-Vendor"))
						.append(". ").append(L10n.get("Feedback and bugreports")).append(": ")
						.append("contact@mail.example").toString();
		// Scrollbar and dragging are turned off just after creation, so the block is shown as a
		// fixed panel.
		multText = new MultiLineText(aboutString, 250, StateMachine.displayHeight - 30, 0, 30);
		multText.setScrollbarVisible(false);
		multText.setDraggeable(false);
		multText.setTextFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL));
		multText.setTextColor(0x000);
		// Offset -40,-40 is the same resting position the other views give their background.
		background = new Sprite(bg);
		background.setPosition(-40, -40);
		append(background);
	}

	public void paint(Graphics g, int x, int y) {
		// Button and text are drawn after super.paint, so they appear over what the base class
		// draws.
		super.paint(g, x, y);
		if (btnBack != null)
			btnBack.paint(g);
		multText.paint(g);
	}

	public void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		multText.pointerPressed(x, y);
	}
	
	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		multText.pointerDragged(x, y);
	}

	public void refreshResources() {
		Log.log("AboutView.refreshResources()");
		
	}

	public void buttonIsPressed(int btnNum) {
		
	}

	public void buttonIsReleased(int btnNum) {
		Log.log("AboutView.buttonIsReleased()");
		// Any other button number is ignored. The ID printout is console output only.
		if (btnBack != null && btnNum == btnBack.getBtnNum()) {
			System.out.println(btnBack.getID());
			listener.handleEvent(StateMachine.EVENT_SHOW_MENU);
		}
	}

	public boolean isReady() {
		return true;
	}

	public void buttonIsDragged(int btnNum) {
		
	}

	public void setPause() {
		
	}

	public void unsetPause() {
		
	}

}
