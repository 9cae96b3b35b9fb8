/*
 * Drives the More Apps screen that Back on the names screen opens: a list of eleven apps, each
 * opening a store details link, and the dialog that Back shows there. The rate_app and buy_app
 * preferences choose what Back does: the rate dialog before rating, the buy dialog once rated, and
 * only the smart wall toast once bought. Every choice finishes More Apps, so each step starts the
 * app again from the splash.
 */
package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreAppsTest extends AppFlow {

	/** Back on the started app's names screen opens More Apps. */
	MoreApps openMoreApps() {
		pressBack(startNames().get());
		return follow(MoreApps.class).get();
	}

	/** Back on More Apps, then the dialog that it shows, if any. */
	static AlertDialog back(MoreApps screen) {
		// Clearing first makes getLatestAlertDialog return null when Back shows no dialog, instead
		// of a dialog left from an earlier step.
		ShadowAlertDialog.reset();
		pressBack(screen);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void assertStoreLink(String packageName) {
		// nextIntent removes the intent it returns, so each call checks a different started
		// activity.
		assertEquals("market://details?id=" + packageName, nextIntent().getDataString());
	}

	@Test
	public void listsElevenAppsAndTapOpensStoreLink() {
		MoreApps screen = openMoreApps();
		ListView list = (ListView) screen.findViewById(R.id.listMoreApps);

		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Wallpaper Designs", rowText(list, 10));
		assertEquals(R.drawable.wdesigns, image(row(list, 10), R.id.imageApp));
		// Position 2 is the third app in the list.
		list.performItemClick(null, 2, 2);
		assertStoreLink("com.GarnoTor.hadith_terpilih_free");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rateDialogRatesExitsOrStopsAsking() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		MoreApps screen = openMoreApps();
		AlertDialog rate = back(screen);
		assertEquals("Rate Islamic Names", shadowOf(rate).getTitle());
		// Positive opens this app's own store page.
		press(rate, AlertDialog.BUTTON_POSITIVE);
		assertStoreLink("com.garnotor.IslamicNames");
		assertTrue(screen.isFinishing());

		screen = openMoreApps();
		press(back(screen), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		// Negative only exits and leaves rate_app false, so the rate dialog comes back next time.
		assertFalse(prefs.getBoolean("rate_app", false));

		screen = openMoreApps();
		// Neutral stores rate_app and shows the smart wall toast.
		press(back(screen), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen.isFinishing());
		assertTrue(prefs.getBoolean("rate_app", false));
		assertEquals("Smart wall ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onceRatedBackOffersBuyAndOnceBoughtShowsSmartWall() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Committed before the activity is built, so Back offers the buy dialog at once.
		prefs.edit().putBoolean("rate_app", true).commit();
		MoreApps screen = openMoreApps();
		AlertDialog buy = back(screen);
		assertEquals("Buy Ad-Free Version", shadowOf(buy).getTitle());
		press(buy, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		// Positive on the buy dialog only finishes the screen, and buy_app stays unset.
		assertFalse(prefs.getBoolean("buy_app", false));

		screen = openMoreApps();
		press(back(screen), AlertDialog.BUTTON_NEGATIVE);
		// Negative stores buy_app and opens the paid app's store link.
		assertTrue(prefs.getBoolean("buy_app", false));
		assertStoreLink("com.garnotor.IslamicNamesPaid");
		assertTrue(screen.isFinishing());

		prefs.edit().putBoolean("buy_app", false).commit();
		// With checkActivities on, starting an intent that no activity resolves throws, so the
		// market link fails as on a device without a store.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		screen = openMoreApps();
		press(back(screen), AlertDialog.BUTTON_NEGATIVE);
		// The failed link is caught and reported as a toast, and the screen still finishes.
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		screen = openMoreApps();
		// The Buy press above stored buy_app again even though its link failed, so Back now skips
		// the dialog.
		assertNull(back(screen));
		assertEquals("Smart wall ad", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
