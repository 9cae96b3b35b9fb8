package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user's steps through the app, as its host Robolectric runs them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {

	Context app = RuntimeEnvironment.getApplication();

	/** The app's static lists and flags outlive one test's activities. */
	@Before
	public void clearStaticState() {
		// The favourites live in a static list and would carry over into the next test.
		NamesActivity.listFavNames.clear();
		TextSettings.bSettingsFocus = false;
	}

	/** Starts the app from its launcher: the splash, its 3 seconds, then the names screen. */
	ActivityController<NamesActivity> startNames() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// At 2.9 s the splash has started nothing yet. The full 3 s is needed before the names
		// screen is started.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return follow(NamesActivity.class);
	}

	/** Builds the activity that the app started last, as the host does. */
	<T extends Activity> ActivityController<T> follow(Class<T> type) {
		// This removes the intent from the queue, so each started activity can be followed only
		// once. With none started it is null and the next line fails.
		Intent intent = nextIntent();
		// Checking the class first makes a wrong screen fail by name instead of building the wrong
		// activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The text that the app sent through the chooser it started last. */
	String chooserText() {
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent, so the text sits in the intent held under
		// EXTRA_INTENT.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** Picks an item of a screen's options menu, as inflated from index_optionmenu. */
	static void select(Activity screen, int itemId) {
		Menu menu = new MenuBuilder(screen);
		// A false here would mean the menu is never shown, so the item lookup below would be
		// meaningless.
		assertTrue(screen.onCreateOptionsMenu(menu));
		screen.onOptionsItemSelected(menu.findItem(itemId));
	}

	void checkOptionsMenu(Activity screen) {
		select(screen, R.id.share_App);
		assertTrue(chooserText().endsWith("id=com.garnotor.IslamicNames"));
		select(screen, R.id.settings);
		// Following the settings screen takes its intent off the queue, so the next nextIntent is
		// the store search.
		follow(TextSettings.class);
		select(screen, R.id.more_apps);
		Intent store = nextIntent();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://search?q="));
	}

	/** The custom view of the dialog that the app showed last. */
	static View dialogView() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets the click's posted work, such as dismissing the dialog and its listeners, run
		// before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	static void pressBack(Activity screen) {
		// Only the down event is sent, so back must be handled in onKeyDown. Without a key up the
		// framework's default back handling never runs.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The drawable resource that an image view of the parent shows. */
	static int image(View parent, int id) {
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static View row(ListView list, int position) {
		// A fresh row is built each time, since convertView is null, not the one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(ListView list, int position) {
		return text(row(list, position), R.id.textName);
	}

	void writeFile(String name, String content) throws Exception {
		try (FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(content.getBytes("UTF-8"));
		}
	}

	/** Reads a file of the app, waiting up to 5 s for the expected content that a thread writes. */
	String readFile(String name, String expected) throws Exception {
		File file = new File(app.getFilesDir(), name);
		String content;
		int tries = 0;
		do {
			// The first try reads at once. Then up to 49 more tries 100 ms apart make about 5 s.
			Thread.sleep(tries == 0 ? 0 : 100);
			// A missing file reads as "", so "" can be expected for a file never written.
			content = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
		} while (!content.equals(expected) && ++tries < 50);
		return content;
	}
}
