/*
 * The one logger of the Anncle window, registered with the LogManager so its records reach the
 * root handlers.
 */
package com.telnerix.anncle;

import com.telnerix.util.ELogger;

import java.util.logging.LogManager;

public class AnncleLogger extends ELogger {
	private static final AnncleLogger logger = new AnncleLogger();

	static {
		LogManager.getLogManager().addLogger(logger);
	}

	private AnncleLogger() {
		super("com.telnerix.anncle");
	}

	public static ELogger getLogger() {
		return(logger);
	}
}
