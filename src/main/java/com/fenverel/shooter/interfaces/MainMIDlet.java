/*
 * Abstract MIDlet base that requires exit and offers an empty constructorMainApp hook.
 */
package com.fenverel.shooter.interfaces;

import javax.microedition.midlet.MIDlet;

public abstract class MainMIDlet extends MIDlet {

    public abstract void exit();

    public void constructorMainApp() {}
}
