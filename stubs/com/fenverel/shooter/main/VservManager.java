/*
 * Stand-in for the outside ad service's manager: it shows no ad at the start or at the end. At the
 * start it lets Main's startApp run on into the game; at the end it ends the MIDlet.
 */
package com.fenverel.shooter.main;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class VservManager {

	/**
	 * True once the start ad is over and Main may start the game.
	 */
	static boolean startMainApp = false;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		try {
			((Main) midlet).startApp();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
