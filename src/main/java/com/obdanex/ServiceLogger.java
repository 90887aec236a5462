package com.obdanex;

import com.obdanex.util.StringUtil;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Appender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Service Logger
 */
public class ServiceLogger {

	/** Service Logger */
	private Logger logger;

	/** Set of service logs */
	private Set<String> serviceLogs;

	/** Name of SL log4J object */
	private String loggerName;

	/** Location of SL log4J configuration file */
	private String log4jConfigurationLocation;

	/**
	 * The logger stays null until init() succeeds, so any log call made before that throws
	 * NullPointerException.
	 */
	public ServiceLogger() {
	}

	/**
	 * Instantiate the service logger utility with the name of the service
	 * logger/log4j appender to use
	 * 
	 * @param loggerName
	 */
	public ServiceLogger(String loggerName) {
		this.loggerName = loggerName;
		this.logger = Logger.getLogger(this.loggerName);
	}

	/**
	 * Set the name of the service logger
	 * 
	 * @param loggerName
	 */
	public void setLoggerName(String loggerName) {
		// This does not replace the current logger; the new name takes effect only when init()
		// runs.
		this.loggerName = loggerName;
	}

	/**
	 * Set the file location of log4j configuration
	 * 
	 * @param fileLocation
	 */
	public void setLog4jConfigurationLocation(String fileLocation) {
		this.log4jConfigurationLocation = fileLocation;
	}

	/**
	 * Init method
	 */
	public void init() {

		// If one of the inputs is empty, or null, print a message
		if (StringUtil.isEmpty(this.loggerName)
				|| StringUtil.isEmpty(this.log4jConfigurationLocation)) {
			// On this path the logger from the constructor is kept and serviceLogs stays null.
			System.out
					.println("Please initialize the Service Logger properly.");
		} else {

			// Get the service logger
			this.logger = Logger.getLogger(this.loggerName);

			// Configure Log4J
			PropertyConfigurator.configure(this.log4jConfigurationLocation);

			// Create a set to hold the log names for the service
			serviceLogs = new HashSet<String>();

			// Return an enum over the collection of loggers
			Enumeration allLoggers = Logger.getRootLogger().getLoggerRepository().getCurrentLoggers();

			/*
			 * Get all logs that are currently listed in the log4j file for
			 * the service.
			 * 
			 * Three levels of enums are being retrieved
			 * 
			 * 1) getCurrentLoggers() returns a list of loggers 2) For each of
			 * the loggers, get the collection of appenders 3) If you are a
			 * daily rolling file appender object, then you are a service log.
			 */

			// Get all of the loggers in the log 4j file:
			while (allLoggers.hasMoreElements()) {
				// This local logger shadows the field, which keeps the service logger from init().
				Logger logger = (Logger) allLoggers.nextElement();

				// Only get loggers from the project that have logger names
				// starting with something that's not org from log4j
				if (!logger.getName().startsWith("org")) {

					// Return the appenders for the current logger
					Enumeration appenderList = logger.getAllAppenders();

					Appender myAppender;

					// Iterate through all of the appenders for this logger
					while (appenderList.hasMoreElements()) {
						myAppender = (Appender) appenderList.nextElement();

						// If the appender is of type DailyRollingFileAppender
						if (myAppender instanceof DailyRollingFileAppender) {

							// Get the appender as a DailyRAF object
							DailyRollingFileAppender appender = (DailyRollingFileAppender) logger
									.getAppender(myAppender.getName());

							// Get the full path name, ie.
							// /var/logs/messagingbuffserviceinfo.log
							String fileName = appender.getFile();

							// Finds the name of the actual log: eg.
							// messagingbufferserviceinfo
							int indexSlash = fileName.lastIndexOf("/") + 1;
							// The search starts after the last slash, so only the first dot of the
							// file name counts. For "/var/logs/svcinfo.log", indexSlash is 10 and
							// indexDot is 17, which gives "svcinfo". A path with no slash starts
							// at 0.
							int indexDot = fileName.indexOf(".", indexSlash);
							// With no dot in the name, the rest of the path is kept.
							if (indexDot < 0) {
								indexDot = fileName.length();
							}
							// The set drops duplicates, so appenders that write to files with the
							// same base name yield one entry.
							fileName = fileName.substring(indexSlash, indexDot);

							// Add the log name to the set of logs
							serviceLogs.add(fileName);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the logger object
	 * 
	 * @return logger
	 */
	public Logger getLoggerObject() {
		return this.logger;
	}

	/**
	 * Get the set of unique log names
	 * 
	 * @return Set<String> serviceLogs
	 */
	public Set<String> getLogNames() {
		// This is null until init() completes with both inputs set, and the caller gets the set
		// held by this object.
		return this.serviceLogs;
	}

	/**
	 * Log Event
	 * 
	 * @param eventName
	 * @param eventData
	 */
	public void logEvent(String eventName, String eventData) {

		StringBuilder eventString = new StringBuilder();

		// Append log event information
		eventString.append(eventName).append(" ")
				.append(ServiceLogConstants.LOG_EVENT_DELIMETER).append(" ")
				.append(eventData);

		// Write to the log
		logger.info(eventString.toString());
	}

	/**
	 * Log error
	 * 
	 * @param eventName
	 * @param eventData
	 */
	public void logError(String eventName, String eventData) {

		StringBuilder eventString = new StringBuilder();

		// Append log error information
		eventString.append(eventName).append(" ")
				.append(ServiceLogConstants.LOG_EVENT_DELIMETER).append(" ")
				.append(eventData);

		// Write to the log
		logger.error(eventString.toString());
	}
	
	/**
	 * Logs exception information at debug level.
	 * 
	 * @param exceptionInfoMap -
	 *            Expects a Map of key/value pairs that provide information
	 *            about the exception or error
	 */
	
	public void logException(Map<String, String> exceptionInfoMap){
		
		StringBuilder eventString = new StringBuilder();

		// Append exception key/value pairs
		eventString.append(ServiceLogConstants.EXCEPTION_INFORMATION)
				.append(" ").append(ServiceLogConstants.LOG_EVENT_DELIMETER)
				.append(" ");

		
		// Entries follow the map's iteration order. A null value is written as "null", e.g.
		// "Class_Name: [ null ] ".
		for (String currentKey : exceptionInfoMap.keySet()) {
			eventString.append(currentKey).append(": ").append("[ ")
					.append(exceptionInfoMap.get(currentKey)).append(" ] ");
		}

		// Write to the log
		logger.debug(eventString.toString());
		
	}

	/**
	 * Writes out an exception message at debug level.
	 * 
	 * @param eventName
	 * @param eventData
	 */

	public void logException(String eventName, String eventData) {
		// This is written at debug level, so it is dropped unless the logger is enabled for debug.
		StringBuilder eventString = new StringBuilder();

		// Append exception information
		eventString.append(eventName)
				.append(" ").append(ServiceLogConstants.LOG_EVENT_DELIMETER)
				.append(" ").append(eventData);


		// Write to the log
		logger.debug(eventString.toString());
	}
	/*
	 * log a fatal error
	 */
	public void logFatal(String eventName, String eventData){
		StringBuilder eventString = new StringBuilder();

		// Append log error information
		eventString.append(eventName).append(" ")
				.append(ServiceLogConstants.LOG_EVENT_DELIMETER).append(" ")
				.append(eventData);

		// Write to the log
		logger.fatal(eventString.toString());
	}

}
