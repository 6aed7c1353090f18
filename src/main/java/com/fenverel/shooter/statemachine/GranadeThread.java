/*
 * Thread subclass that adds no fields or methods.
 */
package com.fenverel.shooter.statemachine;

public class GranadeThread extends Thread {

}
