package com.obdanex.util;

/**
 * String utilities
 */
public final class StringUtil {

	/**
	 * Tells whether a string is empty
	 * 
	 * @param value
	 * @return true if the value is null or ""
	 */
	public static boolean isEmpty(String value) {
		// A string of only whitespace is not empty.
		return value == null || value.isEmpty();
	}
}
