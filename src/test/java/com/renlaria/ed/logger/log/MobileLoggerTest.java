/*
 * Captures MobileLogger output by adding a StringWriter appender to the log4j logger named after
 * the module, then checks the text for every call. Each line reads (type)Action=...,
 * Message={...}, Source=..., Operator=..., eventID=n. The overloads taking an exception also show
 * the (FAILURE) prefix, and the exception follows on the next line.
 */
package com.renlaria.ed.logger.log;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class MobileLoggerTest {

	@Test
	public void logsTheFormattedLineAtEveryLevel() {
		StringWriter out = new StringWriter();
		Logger module = Logger.getLogger("mobile");
		module.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		// Level.ALL keeps the debug calls from being filtered out.
		module.setLevel(Level.ALL);
		MobileLogger.info(LogType.FAILURE, "mobile", "login", "ok", "app", "u1", 0);
		MobileLogger.warn(LogType.FAILURE, "mobile", "a", "m", "s", "o", 1);
		MobileLogger.debug(LogType.FAILURE, "mobile", "a", "m", "s", "o", 2);
		MobileLogger.error(LogType.FAILURE, "mobile", "a", "m", "s", "o", 3);
		MobileLogger.fatal(LogType.FAILURE, "mobile", "a", "m", "s", "o", 4);
		Exception e = new Exception("boom");
		MobileLogger.info("mobile", "a", "m", "s", "o", 5, e);
		MobileLogger.warn("mobile", "a", "m", "s", "o", 6, e);
		MobileLogger.debug("mobile", "a", "m", "s", "o", 7, e);
		MobileLogger.error("mobile", "a", "m", "s", "o", 8, e);
		String text = out.toString();
		assertTrue(text.startsWith(
				"INFO (FAILURE)Action=login, Message={ok}, Source=app, Operator=u1, eventID=0\n"));
		// levels[i] is the level expected for eventID i + 1; from i = 4 on the calls pass an
		// exception, so its toString follows the newline.
		String[] levels = { "WARN", "DEBUG", "ERROR", "FATAL", "INFO", "WARN", "DEBUG", "ERROR" };
		for (int i = 0; i < levels.length; i++) {
			assertTrue(text.contains(levels[i]
					+ " (FAILURE)Action=a, Message={m}, Source=s, Operator=o, eventID=" + (i + 1)
					+ (i < 4 ? "\n" : "\njava.lang.Exception: boom\n")));
		}
	}
}
