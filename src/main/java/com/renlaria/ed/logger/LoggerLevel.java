/*
 * Maps the two supported levels to their log4j Level, returned by value().
 */
package com.renlaria.ed.logger;

import org.apache.log4j.Level;

public enum LoggerLevel {
	INFO(Level.INFO), ERROR(Level.ERROR);

	private Level level;

	LoggerLevel(Level level) {
		this.level = level;
	}

	public Level value() {
		return this.level;
	}
}
