/*
 * Supplies log4j with ExtendedLogger instances whenever a new logger is created through this
 * factory.
 */
package com.renlaria.ed.logger;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * 生成ExtendedLogger的LoggerFactory
 */
public class EDCategoryFactory implements LoggerFactory {

	EDCategoryFactory() {
	}

	public Logger makeNewLoggerInstance(String name) {
		return new ExtendedLogger(name);
	}

}
