/*
 * Runs the library end to end from main. A daily file logger is built from a config and gets an
 * info line and an error with a throwable. MobileLogger prints one console line, and an
 * ErrorMessage is turned into bracketed error text.
 */
package com.renlaria.ed.example;

import org.apache.log4j.BasicConfigurator;

import com.renlaria.ed.logger.EDLogger;
import com.renlaria.ed.logger.LoggerConfig;
import com.renlaria.ed.logger.LoggerManager;
import com.renlaria.ed.logger.log.LogType;
import com.renlaria.ed.logger.log.MobileLogger;
import com.renlaria.ed.logger.message.ErrorMessage;
import com.renlaria.ed.logger.message.GenErrMsgUtil;

/**
 * 调用者的例子：EDLogger写文件，MobileLogger写控制台，GenErrMsgUtil拼错误信息
 */
public class Example {

	public static void main(String[] args) {
		LoggerConfig config = new LoggerConfig();
		config.setApp("example");
		config.setCategory("order");
		config.setName("pay");
		// Daily on gives the _daily suffix seen in the file name printed below.
		config.setDaily(true);
		EDLogger logger = LoggerManager.getLogger(config);
		logger.info("order paid");
		logger.error("refund failed", new IllegalStateException("card expired"));
		System.out.println("wrote /data/applogs/example/order/pay_daily.log");

		// MobileLogger logs through plain log4j loggers, so without this console setup on the root
		// its line would have no appender to reach.
		BasicConfigurator.configure();
		MobileLogger.error(LogType.FAILURE, "mobile", "login", "wrong password", "app", "u1", 42);

		ErrorMessage message = new ErrorMessage();
		message.setFlowName("order");
		message.setActionName("refund");
		message.setErrorDesc("card expired");
		System.out.println(GenErrMsgUtil.genErrMsg(message));
	}
}
