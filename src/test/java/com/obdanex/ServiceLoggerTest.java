/*
 * Each test writes its own log4j configuration into a fresh temporary folder. The configuration
 * routes logger "servicetest" to one appender, "serviceinfo", which writes "%p %m%n" lines to a
 * file. The tests then read that file back, so each line is the level followed by what
 * ServiceLogger writes. Together they show which level each log method uses, the "type | message"
 * form, the fields written for an exception, and what init leaves when no configuration location
 * is set.
 */
package com.obdanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the ServiceLogger against a log4j configuration in a temporary folder.
 */
public class ServiceLoggerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ServiceLogger serviceLogger;

	private File logFile;

	@Before
	public void configure() throws Exception {
		// Only the path is built here; the appender creates the file when the configuration is
		// loaded.
		logFile = new File(folder.getRoot(), "serviceinfo.log");
		File configuration = folder.newFile("servicelog.properties");
		Files.write(configuration.toPath(), Arrays.asList(
				"log4j.logger.servicetest=DEBUG, serviceinfo",
				"log4j.appender.serviceinfo=org.apache.log4j.DailyRollingFileAppender",
				"log4j.appender.serviceinfo.File=" + logFile.getPath(),
				"log4j.appender.serviceinfo.layout=org.apache.log4j.PatternLayout",
				"log4j.appender.serviceinfo.layout.ConversionPattern=%p %m%n"));
		serviceLogger = new ServiceLogger();
		serviceLogger.setLoggerName("servicetest");
		serviceLogger.setLog4jConfigurationLocation(configuration.getPath());
		// init must follow both setters, since it reads the configuration for the named logger.
		serviceLogger.init();
	}

	@Test
	public void namesTheLogAndWritesEachLevel() throws Exception {
		assertEquals(Collections.singleton("serviceinfo"), serviceLogger.getLogNames());
		serviceLogger.logEvent("request", "started");
		serviceLogger.logError("error", "refused");
		serviceLogger.logException("exception", "failed");
		serviceLogger.logFatal("service_shutdown", "stopped");
		// Shows the level mapping: logEvent writes INFO, logError ERROR, logException DEBUG and
		// logFatal FATAL.
		assertEquals(Arrays.asList("INFO request | started", "ERROR error | refused",
				"DEBUG exception | failed", "FATAL service_shutdown | stopped"),
				Files.readAllLines(logFile.toPath()));
	}

	@Test
	public void logsTheFrameThatThrew() throws Exception {
		// The exception's stack trace is filled in on the next line, so the logged Line_Number is
		// this line plus one. Putting anything between the two lines breaks the check.
		int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		Exception exception = new IllegalStateException("broken");
		serviceLogger.logException(StackTraceUtil.getFuzeInLoggableInfo(exception));
		List<String> lines = Files.readAllLines(logFile.toPath());
		assertEquals(1, lines.size());
		assertTrue(lines.get(0), lines.get(0).startsWith("DEBUG exception_information | "));
		for (String field : new String[] { "Class_Name: [ com.obdanex.ServiceLoggerTest ]",
				"Method_Name: [ logsTheFrameThatThrew ]", "Line_Number: [ " + line + " ]", "Message: [ broken ]" }) {
			assertTrue(lines.get(0), lines.get(0).contains(field));
		}
	}

	@Test
	public void logsTheMessageOfAnExceptionWithoutStackTrace() throws Exception {
		Exception exception = new IllegalStateException("no trace");
		// With an empty stack trace only the Message field is written, with its trailing space.
		exception.setStackTrace(new StackTraceElement[0]);
		serviceLogger.logException(StackTraceUtil.getFuzeInLoggableInfo(exception));
		assertEquals(Arrays.asList("DEBUG exception_information | Message: [ no trace ] "),
				Files.readAllLines(logFile.toPath()));
	}

	@Test
	public void initWithoutConfigurationLeavesNoLogNames() {
		ServiceLogger unconfigured = new ServiceLogger();
		unconfigured.setLoggerName("servicetest");
		unconfigured.init();
		// Without a configuration location init sets up no appenders, so getLogNames returns null
		// rather than an empty set.
		assertNull(unconfigured.getLogNames());
	}
}
