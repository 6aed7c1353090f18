/*
 * Writes messages to standard output while LOGGING is true.
 */
package com.fenverel.shooter.utils;

public final class Log {
	
	private static final boolean LOGGING = true;
	
	
	public static void log(String logStr) {
		if (LOGGING) {
			System.out.println(logStr);
		}
	}
	
}
