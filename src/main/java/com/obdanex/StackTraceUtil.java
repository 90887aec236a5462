package com.obdanex;

import java.util.HashMap;
import java.util.Map;

public final class StackTraceUtil {

	/**
	 * Returns a map containing loggable information from the throwable.
	 * 
	 * @param aThrowable
	 * 
	 * @return Map<String, String> - key/value pairs of the exception data that
	 *         is useful for logging.
	 */
	public static Map<String, String> getFuzeInLoggableInfo(Throwable aThrowable) {
		Map<String, String> result = new HashMap<String, String>();

		StackTraceElement[] elements = aThrowable.getStackTrace();
		// The JVM may leave the stack trace empty; then only the message is put, with no class,
		// method or line keys.
		if (elements.length > 0) {
			result.put(ServiceLogConstants.EXCEPTION_CLASS_NAME,
					elements[0].getClassName());
			result.put(ServiceLogConstants.EXCEPTION_METHOD_NAME,
					elements[0].getMethodName());
			result.put(ServiceLogConstants.EXCEPTION_LINE_NUMBER,
					Integer.toString(elements[0].getLineNumber()));
		}
		// getMessage can return null, which the HashMap keeps as the value.
		result.put(ServiceLogConstants.EXCEPTION_MESSAGE,
				aThrowable.getMessage());
		return result;
	}
}
