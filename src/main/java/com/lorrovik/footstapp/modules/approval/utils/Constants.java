package com.lorrovik.footstapp.modules.approval.utils;

/**
 * Constants class which holds constants for the Approval module.
 */
public class Constants {
	/**
	 * Tag used for the approval shift guid.
	 */
	public final static String TAG_APPROVAL_SHIFT_GUID = "APPROVAL_SHIFT_GUID";
}
