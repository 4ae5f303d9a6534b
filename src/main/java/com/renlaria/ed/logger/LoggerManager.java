/*
 * Builds and caches one EDLogger per distinct LoggerConfig. generateLogger derives a log4j logger
 * name from the config, creates the logger through EDCategoryFactory, and replaces its appenders
 * with a UTF-8 file appender under /data/applogs plus, if enabled, a CatAppender. Loggers with
 * daily files are recorded in a shared set. A daemon timer started in the static block walks that
 * set once a day from the next midnight and calls touch on each ExtendedLogger.
 */
package com.renlaria.ed.logger;

import com.dianping.cat.log4j.CatAppender;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggerFactory;

/**
 * 自定义封装 生成自定义的EDLogger 可以自定义log的级别和输出目录 按照应用和分类存放日志文件
 * 
 */
public class LoggerManager {

	private static final long ONE_DAY = 86400000;
	private final static String LOG_PATTERN_WITH_LINE_INFO = "[%d{yyyy-MM-dd HH:mm:ss}] %m (%l)%n";
	private final static String LOG_PATTERN = "[%d{yyyy-MM-dd HH:mm:ss}] %m %n";
	private final static String APPLOGS_PATH = "/data/applogs/";
	private final static String FILE_DATE_PATTERN = "'.'yyyy-MM-dd";
	private final static String SEPERATOR = "/";
	private final static String NAME_SEPERATOR = "_";
	private final static String DAILY_SUFFIX = "_daily";
	private final static String PERM_SUFFIX = "_perm";
	private final static String ERROR_SUFFIX = "_err";
	private final static String FILE_SUFFIX = ".log";
	private static Map<LoggerConfig, EDLogger> loggerMap = new ConcurrentHashMap<LoggerConfig, EDLogger>();
	/**
	 * Only generateLogger adds to this set, and only for daily configs; the timer thread reads it,
	 * so it is a concurrent set.
	 */
	private static Set<org.apache.log4j.Logger> dailyFileLoggers = ConcurrentHashMap.newKeySet();
	private static LoggerFactory loggerFactory = new EDCategoryFactory();

	// 每天零点起，每隔一天touch一次按天切分的logger
	static {
		// Computes the next local midnight: the time of day is zeroed and one day is added, so a
		// class loaded at 15:30 first runs the task at 00:00:00 the next day.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.add(Calendar.DATE, 1);
		// 守护线程，不会阻止进程退出
		Timer timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				for (org.apache.log4j.Logger logger : dailyFileLoggers) {
					// log4j returns an existing logger of whatever class when the name is already
					// registered, because the factory is used only on creation, so the cast is
					// guarded.
					if (logger instanceof ExtendedLogger)
						((ExtendedLogger) logger).touch();
				}
			}
		}, cal.getTime(), ONE_DAY);
	}

	/**
	 * The first lookup skips the lock for cached configs. The second check inside the lock stops
	 * two threads that both missed the key from building appenders twice for the same config.
	 */
	public static EDLogger getLogger(LoggerConfig loggerConfig) {
		if (!loggerMap.containsKey(loggerConfig)) {
			synchronized (LoggerManager.class) {
				if (!loggerMap.containsKey(loggerConfig)) {
					loggerMap.put(loggerConfig, generateLogger(loggerConfig));
				}
			}
		}
		return loggerMap.get(loggerConfig);
	}

	private static EDLogger generateLogger(LoggerConfig loggerConfig) {
		// The name includes every field that equals compares, so configs that differ by equals get
		// separate log4j loggers.
		StringBuffer loggerName = new StringBuffer();
		if (loggerConfig.getCategory() != null) {
			loggerName.append(loggerConfig.getCategory())
					.append(NAME_SEPERATOR);
		}
		loggerName.append(loggerConfig.getName()).append(NAME_SEPERATOR);
		// Example: app "shop", category "order" and name "pay", daily only, at INFO gives
		// "order_pay_true_false_false_shop_INFO_".
		loggerName.append(loggerConfig.isDaily()).append(NAME_SEPERATOR);
		loggerName.append(loggerConfig.isError()).append(NAME_SEPERATOR);
		loggerName.append(loggerConfig.isPerm()).append(NAME_SEPERATOR);
		loggerName.append(loggerConfig.getApp()).append(NAME_SEPERATOR);
		loggerName.append(loggerConfig.getLevel()).append(NAME_SEPERATOR);
		org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(
				loggerName.toString(), loggerFactory);
		// log4j loggers are shared process-wide by name, so appenders left from an earlier setup
		// of this name are dropped. Turning additivity off keeps events out of the parent loggers'
		// appenders.
		logger.removeAllAppenders();
		logger.setAdditivity(false);
		PatternLayout layout = new PatternLayout();
		if (loggerConfig.isHasLineInfo()) {
			layout.setConversionPattern(LOG_PATTERN_WITH_LINE_INFO);
		} else {
			layout.setConversionPattern(LOG_PATTERN);
		}
		FileAppender appender = null;
		// Example: app " shop ", category "order", name "pay", with error and daily set, gives
		// /data/applogs/shop/order/pay_err_daily.log. A blank category is left out of the path but
		// still appears in the logger name.
		StringBuffer filePath = new StringBuffer(APPLOGS_PATH);
		filePath.append(loggerConfig.getApp().trim());
		filePath.append(SEPERATOR);
		if (loggerConfig.getCategory() != null
				&& loggerConfig.getCategory().trim().length() > 0) {
			filePath.append(loggerConfig.getCategory().trim());
			filePath.append(SEPERATOR);
		}
		filePath.append(loggerConfig.getName().trim());
		if (loggerConfig.isError()) {
			filePath.append(ERROR_SUFFIX);
		}
		if (loggerConfig.isDaily()) {
			filePath.append(DAILY_SUFFIX);
		}
		if (loggerConfig.isPerm()) {
			filePath.append(PERM_SUFFIX);
		}
		filePath.append(FILE_SUFFIX);
		try {
			if (loggerConfig.isDaily()) {
				// The daily appender renames the current file with a '.'yyyy-MM-dd suffix when the
				// date changes.
				appender = new DailyRollingFileAppender(layout,
						filePath.toString(), FILE_DATE_PATTERN);
				appender.setEncoding("utf-8");
				// activateOptions opens the file, so it must come after setEncoding for UTF-8 to
				// apply.
				appender.activateOptions();
				// 仅记录按天切分的logger
				dailyFileLoggers.add(logger);
			} else {
				appender = new FileAppender(layout, filePath.toString());
				appender.setEncoding("utf-8");
				appender.activateOptions();
			}
		} catch (IOException e) {
			// Nothing is cached when the file cannot be opened, so a later getLogger call with the
			// same config tries again.
			throw new RuntimeException(e);
		}
		logger.addAppender(appender);
		if (loggerConfig.isCatEnabled()) {
			CatAppender catAppender = new CatAppender();
			logger.addAppender(catAppender);
		}
		logger.setLevel(loggerConfig.getLevel().value());
		return new EDLogger(logger);
	}
}
