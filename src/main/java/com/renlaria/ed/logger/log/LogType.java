/*
 * Log types; each constant's value is the word MobileLogger prints in the parentheses that open a
 * line.
 */
package com.renlaria.ed.logger.log;

/**
 * 日志类型，getValue()给出MobileLogger行首括号里的字
 */
public enum LogType {
	FAILURE("FAILURE");

	private String value;

	LogType(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
