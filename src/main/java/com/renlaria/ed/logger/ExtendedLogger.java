package com.renlaria.ed.logger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * EDCategoryFactory生成的Logger，touch()让按天切分的appender在没有日志的日子也切分文件
 */
public class ExtendedLogger extends Logger {

	private final static String FQCN = ExtendedLogger.class.getName();

	public ExtendedLogger(String name) {
		super(name);
	}

	/**
	 * Passes one empty event through this logger's own appenders, whatever its level, so a
	 * DailyRollingFileAppender whose day has passed rolls its file over.
	 */
	public void touch() {
		callAppenders(new LoggingEvent(FQCN, this, Level.INFO, "", null));
	}
}
