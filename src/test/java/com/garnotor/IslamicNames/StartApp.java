package com.garnotor.IslamicNames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: SplashActivity, the 3-second splash, then the NamesActivity that
 * it opens; prints the tab labels and the boy names listed for A. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts the names screen after 3 s.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The splash's own intent is used, so NamesActivity gets whatever it carries.
		NamesActivity names = Robolectric.buildActivity(NamesActivity.class, next).setup().get();

		TabWidget tabs = names.getTabWidget();
		StringBuilder shown = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// Each tab shows its label in the TabTextView of its custom view.
			shown.append(" ").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.TabTextView)).getText());
		}
		shown.append("\nBoy names for A:");
		ListView list = (ListView) names.findViewById(R.id.listViewNames);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row for each name, since convertView is null.
			shown.append("\n  ").append(((TextView) adapter.getView(i, null, list).findViewById(R.id.textName)).getText());
		}
		// Only prints; nothing is asserted, so the test passes whatever the app lists.
		System.out.println(shown);
	}
}
