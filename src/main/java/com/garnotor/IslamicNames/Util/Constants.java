/*
 * Shared dialog ids and the keys that link settings rows to their XML entries and stored values.
 */
package com.garnotor.IslamicNames.Util;

public class Constants {
	public static final int DIALOG_FAVOURITE_NAME_ID = 1;
	public static final int DIALOG_NAME_DETAIL_ID = 2;
	
	// The Keys are listed here for the Settings activity
		public static String KEY_TEXT_SIZE_PREF = "textSizePref";
		public static String KEY_TEXT_COLOR_PREF = "textColorPref";
		public static String KEY_TERMS_PREF = "termsPref";
		public static String KEY_ABOUT_PREF = "aboutPref";
		public static String KEY_TELL_FRIEND_PREF = "tellFriendPref";
}
