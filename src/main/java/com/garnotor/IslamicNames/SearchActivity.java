/*
 * Lets the user type a name query and lists earlier queries read from the app-private file
 * "searchTags.vm", one per line. A query of at least three characters is saved under "SearchPref"
 * in the default SharedPreferences, and SearchResultActivity is started to read it back. Tapping
 * an earlier query fills the field and runs the same search. The static listSearch is reloaded in
 * onCreate and onResume, and the adapter reads it live, so it must be loaded before
 * showSearchedTags builds the adapter.
 */
package com.garnotor.IslamicNames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements OnClickListener {

	private ListView lvSearch;
	private EditText editSearch;
	private ImageView imageSearch;
	/**
	 * Static so SearchResultActivity can check it for duplicates; it is rebuilt from the file on
	 * every onCreate and onResume.
	 */
	public static List<String> listSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		lvSearch = (ListView) findViewById(R.id.listSearch);
		editSearch = (EditText) findViewById(R.id.editSearch);
		imageSearch = (ImageView) findViewById(R.id.imageSearch);
		imageSearch.setOnClickListener(this);
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		// Must run before showSearchedTags, because the adapter's getCount and getView read
		// listSearch directly.
		ReadSearchTags();
		showSearchedTags();

		// Runs on every focus change, gained or lost, so it asks for the keyboard and rebuilds the
		// adapter each time.
		editSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT);
				showSearchedTags();
			}
		});

		// Only the keyboard's search action is consumed. It returns true even when the field is
		// empty, so nothing else handles the key. Other actions return false and get default
		// handling.
		editSearch.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!editSearch.getText().toString().equals("")) {

						getSearchResult();

					}
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Clicks are accepted only from the search image. Empty text is ignored with no message, while
	 * shorter non-empty text reaches the length check in getSearchResult.
	 */
	public void onClick(View v) {
		if (v.equals(imageSearch)) {
			if (!editSearch.getText().toString().equals("")) {

				getSearchResult();

			}
		}

	}
	/**
	 * Length counts every character, spaces included. For example, "Al" (2) shows the toast and
	 * saves nothing, while "Ali" (3) is saved and searched.
	 */
	private void getSearchResult() {
		if(editSearch.getText().toString().length()<3){
			Toast.makeText(getApplicationContext(), "Your Search Text should contain atleast 3 characters", Toast.LENGTH_LONG).show();
		}else{
		// Hide Soft Keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);

		// Putting search text in Sharedprefrences
		SharedPreferences sPref = PreferenceManager
				.getDefaultSharedPreferences(SearchActivity.this);
		SharedPreferences.Editor editer = sPref.edit();
		editer.putString("SearchPref", editSearch.getText().toString());
		// commit writes before returning, so the value is in place when SearchResultActivity's
		// onCreate reads "SearchPref".
		editer.commit();

		// Opening SearchResultActiviy
		startActivity(new Intent(SearchActivity.this,
				SearchResultActivity.class));
		}
	}

	/**
	 * Builds a new adapter and re-registers both listeners on every call. The listeners themselves
	 * hold no state, so repeated calls only replace them.
	 */
	private void showSearchedTags() {
		ListAdapter mListAdapter = new ListAdapter(SearchActivity.this);
		lvSearch.setAdapter(mListAdapter);

		lvSearch.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position indexes listSearch directly, which matches the rows because the
				// adapter shows listSearch in the same order.
				editSearch.setText(listSearch.get(arg2));
				getSearchResult();
			}

		});
		lvSearch.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm
						.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
				// Returning false lets the list still scroll and deliver item clicks after the
				// keyboard is hidden.
				return false;
			}
		});
	}

	/**
	 * Shows each string of the static listSearch as a row, reading the list at call time rather
	 * than copying it.
	 */
	private class ListAdapter extends BaseAdapter {

		Context context;

		private ListAdapter(Context context) {
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is made for every row and convertView is ignored, so each row is
			// white 18-size text with padding 10.
			TextView txtView = new TextView(context);
			txtView.setText(listSearch.get(position));
			txtView.setPadding(10, 10, 10, 10);
			txtView.setTextColor(Color.WHITE);
			txtView.setTextSize(18);

			return txtView;
		}

		public int getCount() {
			return listSearch.size();
		}

		public Object getItem(int position) {
			return listSearch.get(position);
		}

		/**
		 * Every row reports id 0. The item click handler above uses the position, not the id.
		 */
		public long getItemId(int position) {
			return 0;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A search run from here may have saved a new tag since the list was read.
		ReadSearchTags();
		showSearchedTags();
	}

	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
	}

	/**
	 * The list is replaced before reading, so if opening or reading fails (for example, before any
	 * query has been saved), it stays empty or partly filled and the list shows that. Each line of
	 * the UTF-8 file becomes one entry, in file order, duplicates included.
	 */
	private void ReadSearchTags() {
		listSearch = new ArrayList<String>();
		try {
			FileInputStream in = openFileInput("searchTags.vm");
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			BufferedReader buffreader = new BufferedReader(reader);

			String text;

			while ((text = buffreader.readLine()) != null) {
				listSearch.add(text);
			}
			buffreader.close();
			reader.close();
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
