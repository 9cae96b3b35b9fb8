/*
 * Settings screen that loads its preference rows from XML and saves the user's text size and text
 * colour into the default SharedPreferences. Size changes are saved by an inline change listener.
 * Clicks on the colour, terms, about and share rows all go to onPreferenceClick, which picks an
 * action by preference key. The colour row opens a ColorPickerDialog; its Ok button saves the
 * colour and repaints the swatch. Every saved change sets the static bSettingsFocus flag to true,
 * and nothing in this class sets it back to false.
 */
package com.garnotor.IslamicNames;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.garnotor.IslamicNames.Util.Constants;
import com.garnotor.IslamicNames.view.ColorPickerDialog;
import com.garnotor.IslamicNames.view.CustomPreference;

public class TextSettings extends PreferenceActivity implements OnPreferenceClickListener {
	private ListPreference textSize;
	private CustomPreference textColor;
	Preference tellFriendPref;
	Preference aboutPref;
	Preference termsPref;

	private SharedPreferences sPref;
	private Editor editor;

	/**
	 * Set to true whenever a size or colour is saved here; this class never sets it back to false.
	 */
	public static boolean bSettingsFocus = false;

	/**
	 * Ids passed to showDialog; onCreateDialog builds only DIALOG_TERMS_ID, and any other id goes
	 * to the superclass.
	 */
	private static final int DIALOG_TIP_ID = 1;
	private static final int DIALOG_TERMS_ID = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findPreference call, which finds nothing until the XML hierarchy is
		// loaded; each cast below assumes the XML declares that type for the key.
		addPreferencesFromResource(R.xml.settings_prefrences);

		textSize = (ListPreference) findPreference(Constants.KEY_TEXT_SIZE_PREF);
		textSize.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			// Saves the new size at once and returns true, so the ListPreference also accepts the
			// value and shows it.
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Opens the same default preferences file as sPref, through the application
				// context.
				SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				Editor editor = sPref.edit();
				bSettingsFocus = true;
				editor.putString(Constants.KEY_TEXT_SIZE_PREF, (String) newValue);
				editor.commit();
				return true;
			}
		});

		// textColor style start here
		textColor = (CustomPreference) findPreference(Constants.KEY_TEXT_COLOR_PREF);
		// All four click listeners point at this activity, and onPreferenceClick tells them apart
		// by key.
		textColor.setOnPreferenceClickListener(this);

		// Misc style start here
		termsPref = findPreference(Constants.KEY_TERMS_PREF);
		termsPref.setOnPreferenceClickListener(this);

		aboutPref = findPreference(Constants.KEY_ABOUT_PREF);
		aboutPref.setOnPreferenceClickListener(this);

		tellFriendPref = findPreference(Constants.KEY_TELL_FRIEND_PREF);
		tellFriendPref.setOnPreferenceClickListener(this);

		// sPref and editor are set before any click can reach colorChangePrefrence, which needs
		// both.
		sPref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = sPref.edit();

		// Seeds the widgets from stored values; with nothing stored, the list selects "18" and the
		// swatch turns white.
		textSize.setValue(String.valueOf(sPref.getString(Constants.KEY_TEXT_SIZE_PREF, "18")));
		textColor.setColor(sPref.getInt(Constants.KEY_TEXT_COLOR_PREF, Color.WHITE));
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Tells the framework whether the click was handled; showAboutDialog always returns true,
		// so every branch reports handled.
		boolean isPrefProcess = true;

		final String key = preference.getKey();

		// A key that matches no branch does nothing and still returns true.
		if (key.equals(Constants.KEY_TEXT_COLOR_PREF)) {
			colorChangePrefrence(key, textColor);
		} else if (key.equals(Constants.KEY_TERMS_PREF)) {
			// The activity builds the terms dialog through onCreateDialog the first time and
			// reuses it on later calls.
			showDialog(DIALOG_TERMS_ID);
		} else if (key.equals(Constants.KEY_ABOUT_PREF)) {
			isPrefProcess = showAboutDialog();
		} else if (key.equals(Constants.KEY_TELL_FRIEND_PREF)) {
			// Plain-text ACTION_SEND inside a chooser, so the user picks the sharing app each
			// time.
			Intent searchIntent = new Intent(Intent.ACTION_SEND);
			searchIntent.setType("text/plain");
			String shareBody = "Islamic Names with many features";
			searchIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			searchIntent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names");
			startActivity(Intent.createChooser(searchIntent, "Select an Action"));
		}

		return isPrefProcess;

	}

	private void colorChangePrefrence(final String key, final CustomPreference prefName) {

		// The picker starts at the stored colour for this key, or white when none is stored, the
		// same default onCreate uses.
		final ColorPickerDialog colorDialog = new ColorPickerDialog(this, sPref.getInt(key, Color.WHITE));

		// With the alpha slider shown, the saved int can carry a transparency as well as RGB.
		colorDialog.setAlphaSliderVisible(true);
		// Reads the colour from the dialog when Ok is pressed, repaints the swatch, then saves
		// that colour through the shared editor.
		colorDialog.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				bSettingsFocus = true;

				prefName.setColor(colorDialog.getColor());
				editor.putInt(key, colorDialog.getColor());
				editor.commit();
			}
		});

		// Cancel leaves both the saved colour and the swatch as they were.
		colorDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		colorDialog.show();

	}

	/**
	 * Has the same effect as the size list listener: sets the flag, then saves the size under the
	 * given key.
	 */
	private void listPrefrencePrefrence(String key, String size) {

		bSettingsFocus = true;
		editor.putString(key, size);
		editor.commit();
	}

	/**
	 * Linear search that returns the first index whose element equals specificValue, or -1; e.g.
	 * {"14","18","22"} with "18" gives 1, and an empty array gives -1. A null element throws
	 * NullPointerException.
	 */
	public int getIndex(String[] myArray, String specificValue) {

		for (int i = 0; i < myArray.length; i++) {
			if (myArray[i].equals(specificValue)) {
				return i;
			}
		}

		return -1;

	}

	/**
	 * Used by both the about and terms dialogs; each Dismiss listener dismisses whatever this
	 * field refers to when the button is pressed.
	 */
	AlertDialog alertDialog;
	/**
	 * Message body of the terms dialog built in onCreateDialog.
	 */
	String terms = "By downloading, installing or using this Application, you indicate that you have read and understood this agreement and agree to all of the following terms and conditions.\n\n"
			+ "1. Brightleaf Apps grants you the non-exclusive, non-transferable, limited right and license to install and use this Application solely and exclusively for your personal use.\n"
			+ "2. You agree that you assume all the responsibility for that Brightleaf Apps no responsibility to you or to any third party for your use of the Application.\n"
			+ "3. You agree that you will not, and will not allow any third party to (i) copy, modify or distribute the Application for any purpose; (ii) transfer, sublicense, sell, lease, lend, rent or otherwise distribute the Application; "
			+ "(iii) decompile, reverse engineer, disassemble, translate, create derivative works from or otherwise attempt to derive source code from the Application or content "
			+ "that may be presented or accessed through the Application for any purpose unless otherwise permitted; (iv) make the functionality of the Application available to multiple users through any means; "
			+ "(v) use the Application in any unlawful manner, for any unlawful purpose, or in any manner inconsistent with these Terms and Conditions.";
	private String about = "Brightleaf Apps started development work in 2011 for Android Operating System and provided very nice and helpful apps to android users, "
			+ "mostly we have worked on Islamic application and also we are working on General apps for our users. "
			+ "Our Aim is to providing a valuable and useful apps to android users and for that vision we are working hard to develop something that required our users need and also help them. "
			+ "For suggestions and comments on our applications you can write us on contact@brightleaf.example, we will reply you as soon as possible and will try to improve & develop something that you will require from us.";

	/**
	 * Builds a fresh about dialog on every call instead of going through showDialog, and always
	 * returns true.
	 */
	private boolean showAboutDialog() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle("About");
		mBuilder.setMessage(about);
		mBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog = mBuilder.create();
		alertDialog.show();
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Called by the activity the first time an id is shown; ids other than terms get the
		// superclass result.
		AlertDialog.Builder mBuilder = null;

		Dialog aboutDialog = null;
		switch (id) {
		case DIALOG_TERMS_ID:
			mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle("Terms");
			mBuilder.setMessage(terms);
			mBuilder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			alertDialog = mBuilder.create();
			// The built terms dialog is both stored in alertDialog and returned.
			aboutDialog = alertDialog;
			break;
		default:
			aboutDialog = super.onCreateDialog(id);
			break;
		}
		return aboutDialog;
	}

}
