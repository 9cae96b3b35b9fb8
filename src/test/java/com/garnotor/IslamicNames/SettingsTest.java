/*
 * Covers the TextSettings list opened from the names screen's options menu, with rows for size,
 * colour, terms, about and tell a friend. Size picks from a list dialog into textSizePref. Colour
 * opens ColorPickerDialog: the positive button stores the picked colour in textColorPref, and the
 * negative button keeps the old one. The names list shows new values once its window regains
 * focus.
 */
package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnotor.IslamicNames.view.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class SettingsTest extends AppFlow {

	/**
	 * Positions of the rows in the settings list.
	 */
	static final int SIZE_ROW = 0, COLOR_ROW = 1, TERMS_ROW = 2, ABOUT_ROW = 3, TELL_ROW = 4;

	TextSettings openSettings(NamesActivity names) {
		select(names, R.id.settings);
		return follow(TextSettings.class).get();
	}

	ColorPickerDialog openPicker(ListView rows) {
		rows.performItemClick(null, COLOR_ROW, 0);
		return (ColorPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The channel is the slider's index: 0 alpha, 1 red, 2 green, 3 blue. setProgress fires the
	 * picker's onProgressChanged.
	 */
	static void slide(ColorPickerDialog picker, int channel, int value) {
		((SeekBar) ((ViewGroup) picker.findViewById(R.id.color_picker_view)).getChildAt(channel)).setProgress(value);
	}

	@Test
	public void newSizeAndColourShowOnNamesListOnReturn() {
		ActivityController<NamesActivity> controller = startNames();
		TextSettings settings = openSettings(controller.get());
		ListView rows = settings.getListView();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

		rows.performItemClick(null, SIZE_ROW, 0);
		// Idles so that the size dialog is showing before the latest dialog is read.
		ShadowLooper.idleMainLooper();
		// Item 3 of the size list stores 22.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
		ShadowLooper.idleMainLooper();
		assertEquals("22", prefs.getString("textSizePref", ""));

		ColorPickerDialog picker = openPicker(rows);
		// With no colour stored yet, the picker opens on white.
		assertEquals(Color.WHITE, picker.getColor());
		// Blue to 0 turns 0xFFFFFFFF into 0xFFFFFF00, which is Color.YELLOW.
		slide(picker, 3, 0);
		press(picker, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.YELLOW, prefs.getInt("textColorPref", 0));
		ColorDrawable swatch = (ColorDrawable) row(rows, COLOR_ROW).findViewById(R.id.lLayoutBgColor).getBackground();
		assertEquals(Color.YELLOW, swatch.getColor());

		picker = openPicker(rows);
		assertEquals(Color.YELLOW, picker.getColor());
		// Red to 0 turns yellow into 0xFF00FF00, green. getColor changes before any button is
		// pressed.
		slide(picker, 1, 0);
		assertEquals(Color.GREEN, picker.getColor());
		press(picker, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.YELLOW, prefs.getInt("textColorPref", 0));

		settings.finish();
		// Regaining window focus is when the names screen reads the stored size and colour again.
		controller.windowFocusChanged(true);
		TextView name = (TextView) row((ListView) controller.get().findViewById(R.id.listViewNames), 0).findViewById(R.id.textName);
		assertEquals(22f, name.getTextSize(), 0.01);
		assertEquals(Color.YELLOW, name.getCurrentTextColor());
	}

	@Test
	public void termsAboutAndTellAFriend() {
		ListView rows = openSettings(startNames().get()).getListView();

		rows.performItemClick(null, TERMS_ROW, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Terms", shadowOf(dialog).getTitle());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// Each positive button only dismisses its dialog.
		assertEquals(false, dialog.isShowing());

		rows.performItemClick(null, ABOUT_ROW, 0);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(dialog).getTitle());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(false, dialog.isShowing());

		rows.performItemClick(null, TELL_ROW, 0);
		assertEquals("Islamic Names with many features", chooserText());
	}
}
