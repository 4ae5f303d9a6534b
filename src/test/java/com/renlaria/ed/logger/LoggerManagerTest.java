/*
 * Tests LoggerManager against real files under DIR. The tests cover the path built from app,
 * category, name and flag suffixes, the line layout with and without line info, and level
 * filtering. They also cover reuse of loggers per config, failure on an unopenable path, the CAT
 * appender switch, and daily rollover through touch(). Every test reads back what it wrote, so it
 * relies on each line reaching the file before the read, and on clean() having emptied DIR once
 * before the class runs.
 */
package com.renlaria.ed.logger;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dianping.cat.log4j.CatAppender;

public class LoggerManagerTest {

	private final static String DIR = "/data/applogs/ed-logger-test/";

	@BeforeClass
	public static void clean() throws IOException {
		File dir = new File(DIR);
		if (dir.exists()) {
			// reverseOrder puts each path after its children, so files and subfolders are deleted
			// before the folder holding them; File.delete fails on a non-empty directory.
			Files.walk(dir.toPath()).map(p -> p.toFile())
					.sorted(Collections.reverseOrder()).forEach(File::delete);
		}
	}

	/**
	 * Every config shares the app ed-logger-test, so all files land under DIR.
	 */
	private static LoggerConfig config(String category, String name) {
		LoggerConfig config = new LoggerConfig();
		config.setApp("ed-logger-test");
		config.setCategory(category);
		config.setName(name);
		return config;
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(DIR + path).toPath()),
				StandardCharsets.UTF_8);
	}

	@Test
	public void writesErrorAndInfoLinesToTheConfiguredFile() throws IOException {
		LoggerConfig config = config("order", "pay");
		// With line info off, each header ends in the message and one trailing space, as the first
		// two assertions expect.
		config.setHasLineInfo(false);
		EDLogger logger = LoggerManager.getLogger(config);
		logger.error("timeout");
		logger.error("broken", new IllegalStateException("boom"));
		logger.info("done");
		logger.info("retry", new IllegalArgumentException("bad"));
		String[] lines = read("order/pay_daily.log").split("\n");
		// A 19-character stamp in brackets, then the ERROR line's (FAILURE) prefix; the INFO lines
		// checked below carry no prefix.
		assertTrue(lines[0].matches("\\[[-0-9: ]{19}\\] \\(FAILURE\\)timeout "));
		assertTrue(lines[1].endsWith("] (FAILURE)broken "));
		// The throwable goes on the lines after the header: its toString, then tab-indented stack
		// frames.
		assertEquals("java.lang.IllegalStateException: boom", lines[2]);
		assertTrue(lines[3].startsWith("\tat "));
		String rest = String.join("\n", lines);
		assertTrue(rest.contains("] done \n"));
		assertTrue(rest.contains("] retry \njava.lang.IllegalArgumentException: bad\n\tat "));
	}

	@Test
	public void suffixesCategoryFolderAndLineInfo() throws IOException {
		// A blank category adds no folder; with daily off, error and perm give the suffix
		// _err_perm, and line info, on by default, appends (class.method(File:line)) to the
		// message.
		LoggerConfig config = config(" ", "all");
		config.setDaily(false);
		config.setError(true);
		config.setPerm(true);
		LoggerManager.getLogger(config).error("x");
		assertTrue(read("all_err_perm.log").contains("] (FAILURE)x (" + getClass().getName()
				+ ".suffixesCategoryFolderAndLineInfo(LoggerManagerTest.java:"));
		// With daily on as well, the suffixes come in the order err, daily, perm.
		config = config("c", "both");
		config.setError(true);
		config.setPerm(true);
		LoggerManager.getLogger(config).info("y");
		assertTrue(read("c/both_err_daily_perm.log").contains("] y ("));
	}

	@Test
	public void errorLevelDropsInfoLines() throws IOException {
		// A null category likewise writes straight into DIR.
		LoggerConfig config = config(null, "level");
		config.setLevel(LoggerLevel.ERROR);
		EDLogger logger = LoggerManager.getLogger(config);
		logger.info("dropped");
		logger.error("kept");
		String text = read("level_daily.log");
		assertFalse(text.contains("dropped"));
		assertTrue(text.contains("(FAILURE)kept"));
	}

	@Test
	public void equalConfigGivesTheSameLogger() {
		EDLogger logger = LoggerManager.getLogger(config("same", "one"));
		// Equal configs return the identical instance, while a different name gives a new one.
		assertSame(logger, LoggerManager.getLogger(config("same", "one")));
		assertNotSame(logger, LoggerManager.getLogger(config("same", "two")));
	}

	@Test
	public void configsDifferingOnlyInAppOrLevelKeepTheirOwnFileAndLevel() throws IOException {
		// Later configs with the same category and name but another app or level must not redirect
		// or refilter the first logger: its INFO line still reaches shared_daily.log.
		EDLogger logger = LoggerManager.getLogger(config(null, "shared"));
		LoggerConfig config = config(null, "shared");
		config.setApp("ed-logger-test-other");
		LoggerManager.getLogger(config);
		config = config(null, "shared");
		config.setLevel(LoggerLevel.ERROR);
		LoggerManager.getLogger(config);
		logger.info("own");
		assertTrue(read("shared_daily.log").contains("] own ("));
	}

	@Test
	public void unopenableFileGivesRuntimeException() throws IOException {
		// A plain file named blocked sits where the category folder would go, so opening the log
		// file fails and getLogger is expected to wrap that IOException in a RuntimeException.
		new File(DIR).mkdirs();
		new File(DIR + "blocked").createNewFile();
		try {
			LoggerManager.getLogger(config("blocked", "file"));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}

	@Test
	public void catEnabledAddsTheCatAppender() {
		// CAT reporting is on unless setCatEnabled(false) is called.
		LoggerConfig config = config(null, "cat");
		assertTrue(Collections.list(LoggerManager.getLogger(config).getInnerLogger()
				.getAllAppenders()).stream().anyMatch(a -> a instanceof CatAppender));
		config = config(null, "nocat");
		config.setCatEnabled(false);
		assertFalse(Collections.list(LoggerManager.getLogger(config).getInnerLogger()
				.getAllAppenders()).stream().anyMatch(a -> a instanceof CatAppender));
	}

	@Test
	public void touchRollsTheDailyFileOverOnceItsDayHasPassed() throws IOException {
		File file = new File(DIR + "roll_daily.log");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
		// 86400000 ms is one day, so the backdated file belongs to yesterday's period and the
		// first event after opening makes the daily appender roll it.
		long yesterday = System.currentTimeMillis() - 86400000;
		file.setLastModified(yesterday);
		EDLogger logger = LoggerManager.getLogger(config(null, "roll"));
		((ExtendedLogger) logger.getInnerLogger()).touch();
		// The rolled file is named with that day's yyyy-MM-dd date appended after a dot, and keeps
		// the old text.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(yesterday));
		assertEquals("old\n", read("roll_daily.log." + day));
		// The fresh file holds only touch()'s empty message: the stamp, a space on each side of
		// the empty text, then line info in parentheses.
		assertTrue(read("roll_daily.log").matches("\\[[-0-9: ]{19}\\]  \\(.*\\)\n"));
		// 定时器线程是守护线程，不会让进程无法退出
		assertEquals(Collections.singleton(true), Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-")).map(Thread::isDaemon)
				.collect(Collectors.toSet()));
	}
}
