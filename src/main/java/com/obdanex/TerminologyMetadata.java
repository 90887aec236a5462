/*
 * Holds the string keys used for terminology metadata fields: author roles for creation,
 * modification and vetting, and name and data pairs for supporting and indexing schemas.
 */
package com.obdanex;

/**
 * Contains specific values for the terminology metadata fields.
 */
public final class TerminologyMetadata {
	
	/**
	 * Each value is the constant's name in lowercase.
	 */
	public static String TERMINOLOGY_ORIGINAL_AUTHOR = "terminology_original_author";
	public static String TERMINOLOGY_MODIFICATION_AUTHOR = "terminology_modification_author";
	public static String TERMINOLOGY_VETTING_AUTHOR = "terminology_vetting_author";
	
	public static String TERMINOLOGY_SUPPORTING_SCHEMA_NAME = "terminology_supporting_schema_name";
	public static String TERMINOLOGY_SUPPORTING_SCHEMA_DATA = "terminology_supporting_schema_data";
	
	public static String TERMINOLOGY_SUPPORTING_INDEXING_SCHEMA_NAME = "terminology_supporting_indexing_schema_name";
	public static String TERMINOLOGY_SUPPORTING_INDEXING_SCHEMA_DATA = "terminology_supporting_indexing_schema_data";
}
