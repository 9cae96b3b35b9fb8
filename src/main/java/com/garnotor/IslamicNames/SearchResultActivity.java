/*
 * Reads the query saved under "SearchPref" and matches it, ignoring case, as a substring of the
 * name part (text before the first "_") of each entry in NamesActivity's boy and girl name arrays.
 * Each match gets "_1" or "_2" appended. A non-empty result appends the query to "searchTags.vm"
 * unless a saved query already contains it, and an empty result hides the list and shows
 * suggestions. Tapping a row stores its position in nameID and rebuilds a dialog showing the name
 * and meaning, with actions to share the name or add it to NamesActivity's favourites. The static
 * listSearched is filled by searchResult before showNames wraps it, and the dialog reads it by
 * nameID.
 */
package com.garnotor.IslamicNames;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnotor.IslamicNames.Util.Constants;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SearchResultActivity extends Activity {

	private ListView listNames;
	private FavListAdapter mLisAdpater;
	private TextView textSearchTitle, textEmpty, txtUser;
	private ProgressDialog pDialog;
	private ImageView imgSearch;
	private String searchText;
	/**
	 * Replaced by getSearchItems in each onCreate. The adapter and the dialog both index into it,
	 * so row positions and nameID refer to the same entries.
	 */
	private static ArrayList<String> listSearched;
	private String strSuggstions = "-Make sure that all words are spelled correctly.\n-Try different search words.\n-Try more general search words.";
	int itemsPerPage = 15;
	private boolean loadingMore = false;
	private int startList = 0;
	private int endList = 0;
	/**
	 * Set to the tapped row's position before showDialog, so onCreateDialog and the dialog's click
	 * handlers read that row's entry.
	 */
	int nameID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		listNames = (ListView) findViewById(R.id.listResults);
		textSearchTitle = (TextView) findViewById(R.id.textSearch);
		textEmpty = (TextView) findViewById(R.id.list_empty);
		textEmpty.setVisibility(View.GONE);

		AdView adview = (AdView) findViewById(R.id.adView);
		adview.loadAd(new AdRequest());

		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(SearchResultActivity.this);
		searchText = sharepref.getString("SearchPref", "");
		textSearchTitle.setText("Search - " + "\"" + searchText + "\"");
			
		// searchResult must fill listSearched first, because showNames wraps it in the adapter.
		searchResult();
		showNames();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)  // if back is pressed closes this
												// screen
			finish();

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.index_optionmenu, menu);
		return true;
	}

	/**
	 * Handles share, settings and more-apps items and returns true for them. Any other item goes
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.share_App:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			String msg = "https://play.google.com/store/apps/details?id="
					+ getApplicationContext().getPackageName();
			intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names");
			startActivity(Intent.createChooser(intent, "Share App"));
			break;
		case R.id.settings:
			startActivity(new Intent(SearchResultActivity.this,
					TextSettings.class));
			break;

		case R.id.more_apps:

			Intent mintent = new Intent(Intent.ACTION_VIEW);
			mintent
					.setData(Uri
							.parse("market://search?q=exampledev"));
			startActivity(mintent);
			break;

		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	private void searchResult() {

		getSearchItems();
		// No matches: the empty-text view is shown and the title, suggestions and list visibility
		// are changed by updateText.
		if (listSearched.size() < 1) {
			textEmpty.setVisibility(View.VISIBLE);
			// This is called from onCreate on the UI thread, so runOnUiThread runs the Runnable at
			// once rather than queueing it.
			runOnUiThread(updateText);

		} else {
			// Saves a query only when no saved query already contains it, so the file does not
			// grow with repeats.
			if (!isAlreadySearched()) {
				writeSearchTags();
			}
			mLisAdpater = new FavListAdapter(getApplicationContext(),
					listSearched);

		}
	}
	/**
	 * Boy matches are added before girl matches, so they come first in the list.
	 */
	private void getSearchItems() {

		listSearched = new ArrayList<String>();
		findName(NamesActivity.listBoyNames);
		findName(NamesActivity.listGirlNames);

	}
	/**
	 * Only the text before the first "_" is searched, never the meaning. For example, query "ali"
	 * matches "Khalil_..." because "khalil" contains "ali".
	 */
	private void findName(ArrayList<String>[] arrListNames) {

		for (int i = 0; i < arrListNames.length; i++) {
			for (int j = 0; j < arrListNames[i].size(); j++) {
				if (arrListNames[i].get(j).split("_")[0].toLowerCase()
						.contains(searchText.toLowerCase())) {
					// Arrays do not override equals, so this is an identity check against the
					// array passed from listBoyNames. That array's matches get suffix 1, and every
					// other array's matches get 2.
					if (arrListNames.equals(NamesActivity.listBoyNames)) {
						listSearched.add(arrListNames[i].get(j) + "_" + 1);
					} else {
						listSearched.add(arrListNames[i].get(j) + "_" + 2);
					}

				}
			}
		}

	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// TextSettings sets the flag. When this window regains focus the adapter is rebuilt once,
		// and the flag is cleared so later focus changes do not rebuild it again.
		if (hasFocus == true && TextSettings.bSettingsFocus == true) {
			TextSettings.bSettingsFocus = false;
			showNames();

		}

	}

	private void showNames() {
		// initiate the listadapter
		mLisAdpater = new FavListAdapter(getApplicationContext(), listSearched);
		listNames.setAdapter(mLisAdpater);

		listNames.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				nameID = arg2;
				// showDialog reuses a managed dialog for an id once it exists, so removing it
				// first makes onCreateDialog run again with the current nameID.
				removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
				showDialog(Constants.DIALOG_NAME_DETAIL_ID);
			}
		});
	}

	private Runnable updateText = new Runnable() {

		public void run() {

			textSearchTitle.setText("Search - No matches found " + "\""
					+ searchText + "\"");
			textEmpty.setText(strSuggstions);
			listNames.setVisibility(View.GONE);

		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case Constants.DIALOG_NAME_DETAIL_ID:
			try {

				LayoutInflater factory = LayoutInflater.from(this);
				final View textEntryView = factory.inflate(
						R.layout.custom_detail_dialog, null);
				AlertDialog.Builder favBuilder = new AlertDialog.Builder(this);
				favBuilder.setTitle("Meaning Details");
				favBuilder.setView(textEntryView);
				dialog = favBuilder.create();
				TextView textName = (TextView) textEntryView
						.findViewById(R.id.textName);
				TextView TextMeaning = (TextView) textEntryView
						.findViewById(R.id.textMeaning);
				ImageView imgShare = (ImageView) textEntryView
						.findViewById(R.id.imageShare);
				ImageView imgFav = (ImageView) textEntryView
						.findViewById(R.id.imageFavourite);

				// An entry such as "Ali_Exalted" becomes "Ali_Exalted_1" after the suffix is
				// added, which splits into ["Ali", "Exalted", "1"]. Index 0 is the name and index
				// 1 is the meaning.
				final String[] arrNames = listSearched.get(nameID).split("_");
				textName.setText(arrNames[0]);
				textName.setTextColor(Color.argb(255, 6, 232, 40));
				TextMeaning.setText(arrNames[1]);
				TextMeaning.setTextColor(Color.WHITE);

				imgShare.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent intent = new Intent(
								android.content.Intent.ACTION_SEND);
						intent.setType("text/plain");
						final String[] arrNames = listSearched
								.get(nameID).split("_");
						intent.putExtra(android.content.Intent.EXTRA_TEXT,
								"Name : " + arrNames[0] + "\n" + "Meaning : "
										+ arrNames[1]);
						intent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names");
						startActivity(Intent.createChooser(intent, "Share App"));
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);

					}
				});
				imgFav.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Favourites store the full entry including the _1 or _2 suffix, so the
						// same name counts as a duplicate only when it comes from the same array.
						final String name = listSearched.get(nameID);
						if (NamesActivity.listFavNames.contains(name)) {
							Toast.makeText(SearchResultActivity.this,
									"Name already present in Favourite list",
									Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(SearchResultActivity.this,
									"Name added in Favourite list",
									Toast.LENGTH_SHORT).show();

							synchronized (NamesActivity.class) {
								NamesActivity.listFavNames.add(name);
							}
							NamesActivity.WriteFavNames(SearchResultActivity.this);

						}
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while building the dialog makes this id return null.
				dialog = null;
			}
			break;

		}
		return dialog;
	}

	/**
	 * The check is a case-insensitive substring test, not equality. A saved "Fatima" makes "fat"
	 * count as already searched, but a saved "fat" does not block "Fatima".
	 */
	private boolean isAlreadySearched() {
		boolean isSearched = false;
		for (int i = 0; i < SearchActivity.listSearch.size(); i++) {
			if (SearchActivity.listSearch.get(i).toLowerCase().contains(
					searchText.toLowerCase())) {
				isSearched = true;
				break;

			}
		}
		return isSearched;
	}

	/**
	 * MODE_APPEND adds one line per call and creates the file on the first write. Each query goes
	 * on its own line because ReadSearchTags reads one entry per line.
	 */
	void writeSearchTags() {
		try {
			OutputStream out = openFileOutput("searchTags.vm",
					MODE_APPEND);
			OutputStreamWriter writer = new OutputStreamWriter(out);
			writer.write(searchText + "\n");
			writer.flush();
			writer.close();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
