/*
 * Shows the help screen: a background sprite, a TextArea holding the localized "Help" text, and,
 * on displays at least 400 pixels wide, a back button that sends EVENT_SHOW_MENU to the listener.
 * paint checks multText for null, but the pointer handlers do not, so initResources must run
 * before any touch input. Pointer presses and drags go to the base Activity first and then to the
 * text area, for scrolling or selection.
 */
package com.fenverel.shooter.views;

import com.fenverel.shooter.components.Activity;
import com.fenverel.shooter.components.NewButton;
import com.fenverel.shooter.components.TextArea;
import com.fenverel.shooter.content.L10n;
import com.fenverel.shooter.interfaces.ActivityInterface;
import com.fenverel.shooter.interfaces.ActivityListener;
import com.fenverel.shooter.statemachine.StateMachine;
import com.fenverel.shooter.utils.Log;
import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HelpView extends Activity implements ActivityInterface {
    private NewButton btnBack;
    private ActivityListener listener = null;
    private Sprite background;
    private TextArea multText;
    Image bg;

    /**
     * Leaves listener at null, so only a view built by the public constructor can report the back
     * press.
     */
    private HelpView(int width, int height) {
        super(width, height);
        Log.log("HelpView()");
    }

    public HelpView(ActivityListener alistener, int width, int height) {
        super(width, height);
        listener = alistener;
        Log.log("HelpView()");
    }

    public void initResources() {
        Log.log("HelpView.initResources()");
        // Below 400 pixels wide no back button is created, so btnBack stays null and both paint
        // and buttonIsReleased skip it.
        if (StateMachine.displayWidth < 400) {
            bg = ImageHelper.loadCached("/img/back_320.png");
        } else {
            bg = ImageHelper.loadCached("/img/back_400.png");
            // Button number 510 is what buttonIsReleased matches. The button is right-aligned on
            // the top edge.
            btnBack = NewButton.createButtonWithImage(this, ImageHelper
                    .loadCached("/img/btnBack.png"), 510);
            btnBack.setPosition(StateMachine.displayWidth
                    - btnBack.getWidth(), 0);
        }

        // The text area is given this view and the full display size, plus the offsets 0 and 50.
        // The text comes from the localization table under the key "Help".
        multText = TextArea.CreateMultiLineText(this, L10n.get("Help"),
        		StateMachine.displayWidth, StateMachine.displayHeight, 0 , 50);
        multText.setTextColor(0x000);
        multText.setTextFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        background = new Sprite(bg);
		background.setPosition(-40, -40);
        append(background);
    }

    public void paint(Graphics g, int x, int y) {

        super.paint(g, x, y);
        // The button and text are drawn after super.paint, so they appear over the background that
        // super.paint draws.
        if (btnBack != null) {
            btnBack.paint(g);
        }
        if(multText != null)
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
        Log.log("HelpView.refreshResources()");

    }

    public void buttonIsPressed(int btnNum) {

    }

    public void buttonIsReleased(int btnNum) {
        Log.log("HelpView.buttonIsReleased()");
        // Only the back button navigates. Every other button number is ignored.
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
