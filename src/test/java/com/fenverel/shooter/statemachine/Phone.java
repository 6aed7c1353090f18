package com.fenverel.shooter.statemachine;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless phone at 400x240, as the application manager
 * does, and drives its canvas as the emulator does.
 */
public final class Phone {

	private Phone() {
	}

	public static StateMachine start() {
		Headless.main(new String[] { "--resizableDevice", "400", "240", "--rms", "memory",
				"--appclassloader", "system", "com.fenverel.shooter.main.Main", "--propertiesjad",
				"src/main/manifest/MANIFEST.MF" });
		return (StateMachine) Display.getDisplay(midlet()).getCurrent();
	}

	public static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}

	public static void tap(StateMachine sm, int x, int y) {
		sm.pointerPressed(x, y);
		sm.pointerReleased(x, y);
	}

	public static void hide(StateMachine sm) {
		sm.hideNotify();
	}

	public static void show(StateMachine sm) {
		sm.showNotify();
	}

	public static void softKey(StateMachine sm) {
		sm.keyPressed(-6);
	}

	/** The view on screen. */
	public static Object current(StateMachine sm) {
		return field(sm, "currentView");
	}

	/** A field of the program's own state, private or not. */
	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the program's threads to bring the condition about; fails after 5 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
