/*
 * Shared string keys and values that tag service log entries; ServiceLogger and StackTraceUtil
 * read them to build log text and exception maps.
 */
package com.obdanex;

/*
 * Service Log constants
 */
public class ServiceLogConstants {

	/* Log event item types */
	public static String EVENT_TYPE = "type";
	
	public static String USER_ID = "user_id";
	
	public static String APPLICATION_NAME = "application_name";

	public static String EVENT_TYPE_REQUEST = "request";

	public static String EVENT_TYPE_ERROR = "error";

	public static String EVENT_TYPE_EXCEPTION = "exception";
	
	public static String EXCEPTION_NAME = "exception_name";

	/**
	 * logException(Map) writes this key first, then the delimiter, then each map entry.
	 */
	public static String EXCEPTION_INFORMATION = "exception_information";
	
	public static String EXCEPTION_SERVICE_ORIGIN = "exception_service_origin";

	public static String EXCEPTION_PRINT_OUT = "exception_print_out";

	/**
	 * StackTraceUtil sets this and the next two keys from the top stack frame, only when the trace
	 * has one.
	 */
	public static String EXCEPTION_CLASS_NAME = "Class_Name";
	
	public static String EXCEPTION_METHOD_NAME = "Method_Name";

	public static String EXCEPTION_LINE_NUMBER = "Line_Number";
	
	public static String EXCEPTION_MESSAGE = "Message";

	/**
	 * Each ServiceLogger write puts this between spaces after the event name, giving "name |
	 * data".
	 */
	public static String LOG_EVENT_DELIMETER = "|";
	
	/*Specific Events that can occur*/
	public static String EVENT_TYPE_ACTION = "service_action";
	
	public static String EVENT_TYPE_ADAPTER_INIT = "adapter_initialization";

	public static String EVENT_TYPE_SERVICE_INIT = "service_initialization";

	public static String EVENT_TYPE_SERVICE_SHUTDOWN = "service_shutdown";
	
	public static String EVENT_TYPE_APPLICATION_INIT = "application_instantiated";
	
	public static String EVENT_TYPE_APPLICATION_SHUTDOWN = "application_shutdown";
	
}
