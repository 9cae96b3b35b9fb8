/*
 * Covers the names screen, a TabActivity with boy, girl, favourites and search tabs and a letter
 * gallery above a list of names. The gallery letter and the tab choose what the list shows. Rows
 * take the stored text size and colour. Tapping a row opens a details dialog with share and
 * favourite buttons. Favourites persist in FavNames.vm as name_meaning_gender lines. The options
 * menu and Back are checked as well.
 */
package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NamesTest extends AppFlow {

	static int background(View row) {
		// Rows alternate between two background drawables, so the test compares the resource that
		// the background was created from.
		return shadowOf(row.findViewById(R.id.lLayout).getBackground()).getCreatedFromResId();
	}

	@Test
	public void boyTabListsNamesOfChosenLetterInStoredSizeAndColour() {
		// Committed before startNames so that the rows are built with these values. The size is
		// stored as a string.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("textSizePref", "22").putInt("textColorPref", Color.YELLOW).commit();
		NamesActivity names = startNames().get();
		Gallery gallery = (Gallery) names.findViewById(R.id.galleryNames);
		ListView list = (ListView) names.findViewById(R.id.listViewNames);

		assertEquals(26, gallery.getAdapter().getCount());
		assertEquals(R.drawable.z, shadowOf(((ImageView) gallery.getAdapter().getView(25, null, gallery)).getDrawable()).getCreatedFromResId());
		assertEquals("1. Ahmad", rowText(list, 0));
		// Position 1 is the letter B, which has three boy names.
		gallery.performItemClick(null, 1, 1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("2. Basim", rowText(list, 1));
		assertEquals(R.drawable.name_bg1, background(row(list, 0)));
		// Even positions use name_bg1 and odd positions use name_bg2.
		assertEquals(R.drawable.name_bg2, background(row(list, 1)));
		TextView name = (TextView) row(list, 0).findViewById(R.id.textName);
		assertEquals(22f, name.getTextSize(), 0.01);
		assertEquals(Color.YELLOW, name.getCurrentTextColor());
	}

	@Test
	public void girlTabListsGirlNamesAndChangingTabGoesBackToA() {
		NamesActivity names = startNames().get();
		TabWidget tabs = names.getTabWidget();
		ListView list = (ListView) names.findViewById(R.id.listViewNames);
		Gallery gallery = (Gallery) names.findViewById(R.id.galleryNames);

		// The girl tab starts at A whatever letter the gallery showed before.
		tabs.getChildTabViewAt(1).performClick();
		assertEquals("1. Aisha", rowText(list, 0));
		gallery.performItemClick(null, 25, 25);
		assertEquals("1. Zainab", rowText(list, 0));
		// Changing tab resets the gallery to A: after picking Z on the boy tab, the girl tab shows
		// Aisha, not Zainab.
		tabs.getChildTabViewAt(0).performClick();
		assertEquals("1. Ahmad", rowText(list, 0));
		gallery.performItemClick(null, 25, 25);
		tabs.getChildTabViewAt(1).performClick();
		assertEquals("1. Aisha", rowText(list, 0));
	}

	@Test
	public void nameDetailsShareAndAddToFavouritesOnce() throws Exception {
		NamesActivity names = startNames().get();
		ListView list = (ListView) names.findViewById(R.id.listViewNames);

		// Position 1 is the second row, Ali. The id argument is not what selects the row.
		list.performItemClick(null, 1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Meaning Details", shadowOf(dialog).getTitle());
		assertEquals("Ali", text(dialogView(), R.id.textName));
		assertEquals("Exalted, noble", text(dialogView(), R.id.textMeaning));
		dialogView().findViewById(R.id.imageShare).performClick();
		// The shared text has the form Name : X, a line break, then Meaning : Y.
		assertEquals("Name : Ali\nMeaning : Exalted, noble", chooserText());

		list.performItemClick(null, 1, 0);
		dialogView().findViewById(R.id.imageFavourite).performClick();
		assertEquals("Name added in Favourite list", ShadowToast.getTextOfLatestToast());
		// readFile polls because the file is written off the main thread. The trailing 1 is the
		// gender code that the favourites tab shows with male_icon.
		assertEquals("Ali_Exalted, noble_1", readFile("FavNames.vm", "Ali_Exalted, noble_1"));

		list.performItemClick(null, 1, 0);
		dialogView().findViewById(R.id.imageFavourite).performClick();
		// A second add of the same name is refused, so the list keeps a single entry.
		assertEquals("Name already present in Favourite list", ShadowToast.getTextOfLatestToast());
		assertEquals(1, NamesActivity.listFavNames.size());
	}

	@Test
	public void favouritesAreReadBackShownSharedAndDeleted() throws Exception {
		// Written before startup so that the activity loads these two lines. clearStaticState has
		// emptied listFavNames, so only they appear.
		writeFile("FavNames.vm", "Ali_Exalted, noble_1\nAmina_Trustworthy, faithful_2");
		NamesActivity names = startNames().get();
		ListView list = (ListView) names.findViewById(R.id.listViewNames);

		// Tab 2 is favourites, which hides the gallery.
		names.getTabWidget().getChildTabViewAt(2).performClick();
		assertEquals(View.GONE, names.findViewById(R.id.galleryNames).getVisibility());
		assertEquals("2. Amina", rowText(list, 1));
		assertEquals(R.drawable.male_icon, image(row(list, 0), R.id.imageGender));
		assertEquals(R.drawable.female_icon, image(row(list, 1), R.id.imageGender));

		list.performItemClick(null, 1, 0);
		View dialog = dialogView();
		// The favourites dialog uses its own view ids, not the ones in the names details dialog.
		assertEquals("Amina", text(dialog, R.id.textFavName));
		assertEquals("Trustworthy, faithful", text(dialog, R.id.textFavMeaning));
		dialog.findViewById(R.id.imageFavShare).performClick();
		assertEquals("Name : Amina\nMeaning : Trustworthy, faithful", chooserText());

		list.performItemClick(null, 0, 0);
		// Deleting row 0 (Ali) removes it from the list and rewrites the file with only the
		// remaining line.
		dialogView().findViewById(R.id.imageFavDelete).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Amina_Trustworthy, faithful_2", readFile("FavNames.vm", "Amina_Trustworthy, faithful_2"));
	}

	@Test
	public void optionsMenuSharesAppOpensSettingsAndStoreSearch() {
		checkOptionsMenu(startNames().get());
	}

	@Test
	public void backClosesNamesScreenAndOpensMoreApps() {
		NamesActivity names = startNames().get();
		// Back finishes the names screen and starts More Apps.
		pressBack(names);
		assertTrue(names.isFinishing());
		follow(MoreApps.class);
	}
}
