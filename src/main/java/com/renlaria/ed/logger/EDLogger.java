package com.renlaria.ed.logger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 第一层封装，是log4j的Logger的一层封装，但是EDLogger成为对外使用的核心。 提供一些扩展方法。
 * 
 */
public class EDLogger {
	private Logger log4j;

	private final static String FAILURE = "FAILURE";
	private final static String FAILURE_FORMAT = "(%s)%s";
	// 行信息指向调用EDLogger的代码
	private final static String FQCN = EDLogger.class.getName();

	/**
	 * 构造函数，采用具体的log4j日志系统的接口
	 * 
	 * @param logger
	 *            使用的log4j日志系统的接口
	 */
	public EDLogger(Logger logger) {
		// There is no null check here; every method delegates, so a null logger fails only when
		// first used.
		this.log4j = logger;
	}

	/**
	 * 输出异常日志级别，简化输出参数
	 * 
	 * @param msg
	 *            ，打印的message
	 */
	public void error(String msg) {
		// Error lines get a prefix. For example, error("timeout") writes "(FAILURE)timeout", and a
		// null msg writes "(FAILURE)null".
		log4j.log(FQCN, Level.ERROR, String.format(FAILURE_FORMAT, FAILURE, msg), null);
	}

	/**
	 * 输出异常日志级别，简化输出参数
	 * 
	 * @param msg
	 *            ，打印的message
	 * @param t
	 *            ，打印的exception
	 */
	public void error(String msg, Throwable t) {
		log4j.log(FQCN, Level.ERROR, String.format(FAILURE_FORMAT, FAILURE, msg), t);
	}

	/**
	 * 输出普通日志级别，简化输出参数
	 * 
	 * @param msg
	 *            ，打印的message
	 */
	public void info(String msg) {
		// Info lines carry no prefix, unlike error.
		log4j.log(FQCN, Level.INFO, msg, null);
	}

	/**
	 * 输出普通日志级别，简化输出参数
	 * 
	 * @param msg
	 *            ，打印的message
	 * @param t
	 *            ，打印的exception
	 */
	public void info(String msg, Throwable t) {
		log4j.log(FQCN, Level.INFO, msg, t);
	}

	// 当继承的时候使用
	protected Logger getInnerLogger() {
		return log4j;
	}
}
