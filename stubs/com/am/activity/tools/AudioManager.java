/*
 * Stand-in for the outside tools library's AudioManager: a small working replacement that plays a
 * sound resource through MMAPI; where the platform cannot play it, it says so and goes on.
 */
package com.am.activity.tools;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class AudioManager {

	public void playSample(String path) {
		try {
			InputStream in = getClass().getResourceAsStream(path);
			Player player = in == null ? null : Manager.createPlayer(in, "audio/mpeg");
			if (player == null) {
				System.out.println("AudioManager: cannot play " + path);
				return;
			}
			player.start();
		} catch (Exception e) {
			System.out.println("AudioManager: cannot play " + path + ": " + e);
		}
	}
}
