/*
 * Static helpers that format an event's fields into one line and write it through the plain log4j
 * logger named by module. They use log4j's own configuration, not LoggerManager. The first five
 * methods tag the line with the given LogType. The four methods that take a Throwable always tag
 * it as FAILURE and pass the throwable to log4j, so its stack trace is printed.
 */
package com.renlaria.ed.logger.log;

import org.apache.log4j.Logger;

public class MobileLogger {

	/**
	 * Example: action "create", message "ok", source "app", operator "u1" and eventID 42 give
	 * "(<type>)Action=create, Message={ok}, Source=app, Operator=u1, eventID=42". Null arguments
	 * print as "null".
	 */
	private static String stringFormat = "(%s)Action=%s, Message={%s}, Source=%s, Operator=%s, eventID=%s";
	public static void info(LogType type, String module, String action,
			String message, String source, String operator, Object eventID) {
		// log4j returns the same logger for the same module name, so repeated calls do not create
		// loggers.
		Logger log = Logger.getLogger(module);
		// The message is formatted before log4j checks the level, so the format runs even when the
		// level is disabled.
		log.info(String.format(stringFormat, type.getValue(), action, message,
				source, operator, eventID));
	}

	public static void warn(LogType type, String module, String action,
			String message, String source, String operator, Object eventID) {
		Logger log = Logger.getLogger(module);
		log.warn(String.format(stringFormat, type.getValue(), action, message,
				source, operator, eventID));
	}

	public static void debug(LogType type, String module, String action,
			String message, String source, String operator, Object eventID) {
		Logger log = Logger.getLogger(module);
		log.debug(String.format(stringFormat, type.getValue(), action, message,
				source, operator, eventID));
	}

	public static void error(LogType type, String module, String action,
			String message, String source, String operator, Object eventID) {
		Logger log = Logger.getLogger(module);
		log.error(String.format(stringFormat, type.getValue(), action, message,
				source, operator, eventID));
	}

	public static void fatal(LogType type, String module, String action,
			String message, String source, String operator, Object eventID) {
		Logger log = Logger.getLogger(module);
		log.fatal(String.format(stringFormat, type.getValue(), action, message,
				source, operator, eventID));
	}

	/**
	 * Unlike info above, the type is fixed to FAILURE, so even an info line carrying an exception
	 * is tagged as a failure.
	 */
	public static void info(String module, String action,
			String message, String source, String operator, Object eventID, Throwable e) {
		Logger log = Logger.getLogger(module);
		log.info(String.format(stringFormat, LogType.FAILURE.getValue(), action, message,
				source, operator, eventID), e);
	}

	public static void warn(String module, String action,
			String message, String source, String operator, Object eventID, Throwable e) {
		Logger log = Logger.getLogger(module);
		log.warn(String.format(stringFormat, LogType.FAILURE.getValue(), action, message,
				source, operator, eventID), e);
	}

	public static void debug(String module, String action,
			String message, String source, String operator, Object eventID, Throwable e) {
		Logger log = Logger.getLogger(module);
		log.debug(String.format(stringFormat, LogType.FAILURE.getValue(), action, message,
				source, operator, eventID), e);
	}

	public static void error(String module, String action,
			String message, String source, String operator, Object eventID, Throwable e) {
		Logger log = Logger.getLogger(module);
		log.error(String.format(stringFormat, LogType.FAILURE.getValue(), action, message,
				source, operator, eventID), e);
	}
}
