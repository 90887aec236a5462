package com.obdanex;

/**
 * Contains specific values for the terminology status fields.
 *
 */
public final class TerminologyStatus {

	public static enum status {NEW_TERMINOLOGY, UPDATED_TERMINOLOGY, SUBMITTED_TERMINOLOGY, REJECTED_TERMINOLOGY, APPROVED_TERMINOLOGY};
	/**
	 * Field name string, separate from the enum values above.
	 */
	public static String TERMINOLOGY_STATUS = "terminology_status";

}
