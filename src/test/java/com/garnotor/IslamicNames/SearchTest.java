/*
 * Covers the search tab and its result screen. Earlier queries sit one per line in searchTags.vm
 * and are listed under the search field. A query of at least 3 characters is saved in SearchPref
 * and opens SearchResultActivity. There the boy and girl names containing it, ignoring case, are
 * listed. A query with matches that is not yet stored, ignoring case, is appended to the file.
 * Result details, share and favourite work as on the names screen.
 */
package com.garnotor.IslamicNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppFlow {

	/** Opens the Search tab of the started app. */
	SearchActivity openSearchTab() {
		NamesActivity names = startNames().get();
		names.getTabWidget().getChildTabViewAt(3).performClick();
		assertEquals(View.GONE, names.findViewById(R.id.galleryNames).getVisibility());
		// The Search tab runs SearchActivity inside the TabActivity, under the tag search in its
		// LocalActivityManager, so it is fetched there rather than followed from a started intent.
		return (SearchActivity) names.getLocalActivityManager().getActivity("search");
	}

	/** Types the query and presses the keyboard's search key. */
	static void search(SearchActivity screen, String query) {
		EditText field = (EditText) screen.findViewById(R.id.editSearch);
		field.setText(query);
		// Runs the field's editor action listener, as the keyboard's search key would.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void searchTabChecksQueryAndRunsEarlierSearches() throws Exception {
		// Two earlier queries written before the tab opens, which the tab lists.
		writeFile("searchTags.vm", "Ali\nzai\n");
		SearchActivity screen = openSearchTab();
		ListView tags = (ListView) screen.findViewById(R.id.listSearch);
		assertEquals(2, tags.getAdapter().getCount());

		// An empty query shows no toast.
		search(screen, "");
		assertNull(ShadowToast.getLatestToast());
		search(screen, "al");
		assertEquals("Your Search Text should contain atleast 3 characters", ShadowToast.getTextOfLatestToast());
		// A 2-character query is rejected, and nothing is started.
		assertNull(nextIntent());

		((EditText) screen.findViewById(R.id.editSearch)).setText("ami");
		// The search image is a second way to submit the typed query.
		screen.findViewById(R.id.imageSearch).performClick();
		follow(SearchResultActivity.class);
		assertEquals("ami", PreferenceManager.getDefaultSharedPreferences(app).getString("SearchPref", ""));

		// Tapping the tag at position 1 reruns zai and stores it in SearchPref.
		tags.performItemClick(null, 1, 0);
		follow(SearchResultActivity.class);
		assertEquals("zai", PreferenceManager.getDefaultSharedPreferences(app).getString("SearchPref", ""));
	}

	@Test
	public void resultsListBoysAndGirlsAndStoreNewQuery() throws Exception {
		// Upper-case AMI still matches, and it matches inside a name too, as in Jamila.
		search(openSearchTab(), "AMI");
		SearchResultActivity results = follow(SearchResultActivity.class).get();
		ListView list = (ListView) results.findViewById(R.id.listResults);

		assertEquals("Search - \"AMI\"", text(results.getWindow().getDecorView(), R.id.textSearch));
		assertEquals(4, list.getAdapter().getCount());
		// Boys are listed before girls, and the numbering runs on across both, so the fourth row
		// is the girl Jamila.
		assertEquals("1. Amir", rowText(list, 0));
		assertEquals("4. Jamila", rowText(list, 3));
		assertEquals(R.drawable.male_icon, image(row(list, 1), R.id.imageGender));
		assertEquals(R.drawable.female_icon, image(row(list, 2), R.id.imageGender));
		// The query is stored as typed, with a line break after each entry.
		assertEquals("AMI\n", readFile("searchTags.vm", "AMI\n"));

		search(openSearchTab(), "mir");
		follow(SearchResultActivity.class);
		assertEquals("AMI\nmir\n", readFile("searchTags.vm", "AMI\nmir\n"));
		search(openSearchTab(), "Ami");
		follow(SearchResultActivity.class);
		// Ami is not appended, since AMI is already stored when case is ignored.
		assertEquals("AMI\nmir\n", readFile("searchTags.vm", "AMI\nmir\n"));
	}

	@Test
	public void queryWithoutMatchesShowsSuggestionsAndIsNotStored() throws Exception {
		search(openSearchTab(), "xyz");
		SearchResultActivity results = follow(SearchResultActivity.class).get();
		View screen = results.getWindow().getDecorView();

		assertEquals("Search - No matches found \"xyz\"", text(screen, R.id.textSearch));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.listResults).getVisibility());
		// readFile gives an empty string for a missing file, so this holds whether the file is
		// absent or empty.
		assertEquals("", readFile("searchTags.vm", ""));
	}

	@Test
	public void resultDetailsShareAndFavouriteSurviveRestart() throws Exception {
		// A lower-case query finds Zainab.
		search(openSearchTab(), "zainab");
		SearchResultActivity results = follow(SearchResultActivity.class).get();
		ListView list = (ListView) results.findViewById(R.id.listResults);

		list.performItemClick(null, 0, 0);
		View dialog = dialogView();
		assertEquals("Fragrant flower", text(dialog, R.id.textMeaning));
		dialog.findViewById(R.id.imageShare).performClick();
		assertEquals("Name : Zainab\nMeaning : Fragrant flower", chooserText());
		list.performItemClick(null, 0, 0);
		dialogView().findViewById(R.id.imageFavourite).performClick();
		assertEquals("Name added in Favourite list", ShadowToast.getTextOfLatestToast());

		// Emptying the static list means the favourites tab can show Zainab only by reading
		// FavNames.vm again at start.
		NamesActivity.listFavNames.clear();
		NamesActivity names = startNames().get();
		names.getTabWidget().getChildTabViewAt(2).performClick();
		assertEquals("1. Zainab", rowText((ListView) names.findViewById(R.id.listViewNames), 0));
	}

	@Test
	public void resultsOptionsMenuSharesAppOpensSettingsAndStoreSearch() {
		search(openSearchTab(), "ali");
		checkOptionsMenu(follow(SearchResultActivity.class).get());
	}
}
