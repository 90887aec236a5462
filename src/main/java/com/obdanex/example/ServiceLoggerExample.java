package com.obdanex.example;

import com.obdanex.ServiceLogConstants;
import com.obdanex.ServiceLogger;
import com.obdanex.StackTraceUtil;

import java.io.File;

import org.apache.log4j.FileAppender;

/**
 * Shows the ServiceLogger in use: it configures log4j from a file and writes
 * one line with each of its log methods.
 */
public class ServiceLoggerExample {

	/**
	 * @param args
	 *            the log4j configuration file (default:
	 *            examples/servicelog.properties)
	 */
	public static void main(String[] args) {
		ServiceLogger serviceLogger = new ServiceLogger();
		serviceLogger.setLoggerName("servicelog");
		// The first argument, if any, is the log4j configuration file.
		serviceLogger.setLog4jConfigurationLocation(args.length > 0 ? args[0] : "examples/servicelog.properties");
		// Runs after both setters, since init checks for the configuration location.
		serviceLogger.init();
		System.out.println("Service logs: " + serviceLogger.getLogNames());

		serviceLogger.logEvent(ServiceLogConstants.EVENT_TYPE_SERVICE_INIT, "example service started");
		serviceLogger.logError(ServiceLogConstants.EVENT_TYPE_ERROR, "a request was refused");
		serviceLogger.logException(ServiceLogConstants.EVENT_TYPE_EXCEPTION, "a request failed");
		try {
			// Throws NumberFormatException, so the map below has a real stack frame to report.
			Integer.parseInt("not a number");
		} catch (NumberFormatException exception) {
			serviceLogger.logException(StackTraceUtil.getFuzeInLoggableInfo(exception));
		}
		serviceLogger.logFatal(ServiceLogConstants.EVENT_TYPE_SERVICE_SHUTDOWN, "example service stopped");

		// Assumes the logger has an appender and that its first one is a FileAppender; otherwise
		// nextElement or the cast throws.
		FileAppender appender = (FileAppender) serviceLogger.getLoggerObject().getAllAppenders().nextElement();
		System.out.println("Log file: " + new File(appender.getFile()).getAbsolutePath());

		// The mistake that init() checks: a ServiceLogger with no configuration location
		ServiceLogger unconfigured = new ServiceLogger();
		unconfigured.setLoggerName("servicelog");
		unconfigured.init();
	}
}
