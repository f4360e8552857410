/*
 * Shared string constants: keys for web responses and the Setting table's column names used by
 * DatabaseHelper.
 */
package com.rentatra.myclass;

public class TagName {
	public static final String TAGWEB_STATUS = "Status";
	public static final String TAGWEB_SUCCESS = "Success";
	public static final String TAGWEB_ERROR = "Error";
	/**
	 * These must match the column names in CREATE_TABLE_SETTING, or lookups by column name fail.
	 */
	public static final String Col_SPCOLOR = "spcolor";
	public static final String Col_NOTIFICATION = "notifications";

}
