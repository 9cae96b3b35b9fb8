/*
 * Checks the splash screen. It shows the splash image and, 3 seconds after start, finishes and
 * starts the names screen. A tap on the image instead opens a web page and the names screen at
 * once, and the timed start no longer follows.
 */
package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppFlow {

	@Test
	public void splashOpensNamesScreenAfterThreeSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(R.drawable.splash, image(splash.getWindow().getDecorView(), R.id.imageBg));

		// At 2900 ms nothing has started yet, and the next 100 ms reach the 3-second mark.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(nextIntent());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		follow(NamesActivity.class);
	}

	@Test
	public void tapOnSplashOpensNamesScreenAndWebPageOnce() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.imageBg).performClick();
		assertTrue(splash.isFinishing());
		Intent web = nextIntent();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith("http"));
		follow(NamesActivity.class);

		// Idling past the 3 seconds after the tap starts no second names screen.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(nextIntent());
	}
}
