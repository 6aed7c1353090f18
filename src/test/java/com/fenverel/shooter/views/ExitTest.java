package com.fenverel.shooter.views;

import static org.junit.Assert.*;

import com.fenverel.shooter.statemachine.Phone;
import com.fenverel.shooter.statemachine.StateMachine;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/**
 * Exit ends the MIDlet, so it has a phone of its own.
 */
public class ExitTest {

	@Test
	public void exitButtonEndsTheMidlet() {
		StateMachine sm = Phone.start();
		final MIDlet main = Phone.midlet();
		Phone.tap(sm, 200, 173);
		Phone.waitFor(() -> Phone.midlet() != main);
	}
}
