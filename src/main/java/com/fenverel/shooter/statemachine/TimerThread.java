/*
 * Counts a seconds value down by one each second while it is above zero and not paused; otherwise
 * it just idles in one-second sleeps. Other threads set and read the count and the pause flag
 * through the accessors.
 */
package com.fenverel.shooter.statemachine;

public class TimerThread extends Thread {

	int seconds;
	boolean onPause = false;
	
	public void run() {
		for (;;) {
			if (seconds > 0 && !onPause) {
				synchronized (this) {
					seconds--;
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized void setSeconds(int seconds) {
		this.seconds = seconds;
	}
	
	public int getSeconds() {
		return this.seconds;
	}
	
	public void setPause(boolean paused) {
		this.onPause = paused;
	}
	
	public boolean getPause() {
		return this.onPause;
	}
}
