package com.dianping.cat.log4j;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * Stand-in for the CAT client's log4j appender: instead of reporting to a CAT server, it writes
 * each event at ERROR or above, or carrying a throwable, as one line to standard error.
 */
public class CatAppender extends AppenderSkeleton {

	public CatAppender() {
	}

	@Override
	protected void append(LoggingEvent event) {
		ThrowableInformation info = event.getThrowableInformation();
		Throwable t = info == null ? null : info.getThrowable();
		if (t == null && !event.getLevel().isGreaterOrEqual(Level.ERROR)) {
			return;
		}
		StringBuilder line = new StringBuilder("[CAT] ").append(event.getLevel())
				.append(" ").append(event.getLoggerName()).append(": ")
				.append(event.getRenderedMessage());
		if (t != null) {
			line.append(" ").append(t.getClass().getName()).append(": ")
					.append(t.getMessage());
		}
		System.err.println(line);
	}

	public void close() {
		closed = true;
	}

	public boolean requiresLayout() {
		return false;
	}
}
