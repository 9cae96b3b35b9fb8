/*
 * Runs the app's main tabbed screen: boy and girl names are read from asset folders into
 * per-letter lists, favourites are read from and saved to a private file, and tapping a name opens
 * a dialog showing its meaning. The boy, girl and favourite tabs all return the same ListView, and
 * showBoyNames, showGirlNames or showFavNames set listNames and category and attach a new adapter
 * to it. Tab changes and letter-gallery clicks pick what is shown, and list clicks store nameID
 * before the dialog is rebuilt. Changes to favourites take the class lock, and the file is
 * rewritten on a background thread.
 */
package com.garnotor.IslamicNames;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;
import android.widget.Toast;

import com.airpush.android.Airpush;
import com.garnotor.IslamicNames.Util.Constants;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class NamesActivity extends TabActivity implements OnClickListener{
	/**
	 * One slot per file in the "Boys Names" asset folder, filled in the order the asset listing
	 * returns. Each string is one line of that file, which the dialogs split on "_" into name and
	 * meaning. Slots with no file stay null.
	 */
	public static ArrayList<String>[] listBoyNames = new ArrayList[26]; 
	public static ArrayList<String>[] listGirlNames = new ArrayList[26]; 
	/**
	 * Each entry is a name line with "_" and the category number added, so "Adam_Earth" saved from
	 * the boy tab becomes "Adam_Earth_1". The list is static so that the static WriteFavNames can
	 * reach it without an activity instance.
	 */
	public static ArrayList<String> listFavNames = new ArrayList<String>(); 
	
	/**
	 * The same list object as the boy or girl slot shown last, not a copy; the detail dialog and
	 * its buttons index into it with nameID.
	 */
	ArrayList<String> listNames = new ArrayList<String>(); 
	
	private TextView txtBoy;
	private TextView txtGirl;
	private TextView txtFavourite; 
	private ImageView imgSearch;
	
	ListView listViewNames;
	
	/**
	 * Position of the last tapped row in the current ListView; it is an index into listNames or
	 * listFavNames, depending on category.
	 */
	int nameID = 0;
	/**
	 * Gallery position, used directly as the index into listBoyNames or listGirlNames, so 0 means
	 * the first letter file.
	 */
	int letterID = 0;
	
	String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P",
									"Q","R","S","T","U","V","W","X","Y","Z"};

	private Gallery galleryLetters;
	
	private int category = 1; // 1 = Boy, 2 = Girl, 3 = Favourite
	private Airpush airpush;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_main);
        
        // Starts the push and icon ads from the ad library, then loads a banner into the layout's
        // AdView.
        airpush = new Airpush(this);
        airpush.startPushNotification(false);
        airpush.startIconAd();

        
        AdView adview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adview.loadAd(adRequest);
        
        listViewNames = (ListView)findViewById(R.id.listViewNames);
        galleryLetters = (Gallery)findViewById(R.id.galleryNames);
        
        // Both name arrays must be filled before any tab content is created, because the tab
        // factories call showBoyNames and showGirlNames, which read them.
        loadGirlNames();
        loadBoyNames();
        
        // Favourites are loaded here so the favourite tab and the duplicate check in the detail
        // dialog see the saved entries.
        ReadFavNames();

        getResources(); 
		
        // Tab indices follow the order of addTab: boy 0, girl 1, favourite 2, search 3.
        final TabHost tabHost = getTabHost();

        // Boy Spec setIndicator() and setContent()
        tabHost.addTab(tabHost.newTabSpec("boy")
                .setIndicator(prepareTabView("Boy",R.drawable.male_icon))
                .setContent(new TabContentFactory() {					

					@Override
					public View createTabContent(String tag) {
						// Each factory fills the shared ListView and returns it, so switching tabs
						// only swaps that view's adapter.
						showBoyNames();
						return listViewNames;
					}
                }));

        tabHost.addTab(tabHost.newTabSpec("girl")
                .setIndicator(prepareTabView("Girl",R.drawable.female_icon))
                .setContent(new TabContentFactory() {
                    public View createTabContent(String tag) {
                		showGirlNames();
						return listViewNames;
                    }
                }));

        tabHost.addTab(tabHost.newTabSpec("favourite")
                .setIndicator(prepareTabView("Favourite",R.drawable.favourites))
                .setContent(new TabContentFactory() {
                    public View createTabContent(String tag) {
                		showFavNames();
						return listViewNames;
                    }
                }));

        // The search tab hosts a separate activity instead of the shared list.
        Intent intent = new Intent().setClass(this, SearchActivity.class);
        tabHost.addTab(tabHost.newTabSpec("search")
                .setIndicator(prepareTabView("Search",R.drawable.search))
                .setContent(intent));

        tabHost.setOnTabChangedListener(new OnTabChangeListener() { 

			@Override
			public void onTabChanged(String tabId) {
				
				// Hides the soft keyboard, which may still be open from the search tab.
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(),0);
				
				// Switching to boy or girl always starts at the first letter; the favourite tab
				// keeps letterID, so a later settings refresh can restore the gallery position.
				if (tabId.equals("boy")) {
					letterID = 0;
					showBoyNames();
				}
				else if (tabId.equals("girl")) {
					letterID = 0;
					showGirlNames();
				}
				else if (tabId.equals("favourite")) {
					showFavNames();
				} else if (tabId.equals("search")) {
					// The gallery sits outside the tab content, so it is hidden here; index 3 is
					// the search tab per the addTab order.
					galleryLetters.setVisibility(View.GONE);
					tabHost.setCurrentTab(3);
				}
			}
        });
        
        tabHost.setCurrentTab(0);
        
		galleryLetters.setAdapter(new ImageAdapter(this));
		galleryLetters.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				// Only the boy and girl categories reload on a letter click; with favourites shown
				// the gallery is hidden, and a click changes only letterID.
				letterID = position;
				
		        if (category == 1) {
	        		showBoyNames();
		        } else if (category == 2)
	        		showGirlNames();
			}
        });

        listViewNames.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            	
            	// nameID must be set before showDialog, because onCreateDialog reads it to choose
            	// the entry.
            	nameID = position;
				if (category == 3) {
		            // Removing the cached dialog first makes the activity call onCreateDialog
		            // again, so the dialog shows the row just tapped instead of the one built
		            // earlier.
		            removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
		            showDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
				} else {
		            removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
		            showDialog(Constants.DIALOG_NAME_DETAIL_ID);
				}
			}
          });
        
    }
	

    /**
     * Inflates the tab indicator layout and sets its icon resource and label text.
     */
    private View prepareTabView(String text, int id) {
        View tabview = LayoutInflater.from(NamesActivity.this).inflate(R.layout.tabs, null);
        ImageView iv = (ImageView) tabview.findViewById(R.id.TabImageView);
        TextView tv = (TextView) tabview.findViewById(R.id.TabTextView);
        iv.setImageResource(id);
        tv.setText(text);
        return tabview;
    }
	    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = false;
	    switch(keyCode) {
	      case KeyEvent.KEYCODE_BACK:
	        finish();
			Intent myintent = new Intent(getApplicationContext(), MoreApps.class);
			startActivity(myintent); 
	        break;
	      default:
              result = super.onKeyDown(keyCode, event);
	        break;
	    }
	    return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.index_optionmenu, menu);
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	            case R.id.share_App:
	                // Shares a store link built from this app's package name as plain text through
	                // the system chooser.
	                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	                intent.setType("text/plain");
	                String message = "https://play.google.com/store/apps/details?id="+
	                		getApplicationContext().getPackageName();
	                intent.putExtra(android.content.Intent.EXTRA_TEXT,message);
	                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Islamic Names");
	                NamesActivity.this.startActivity(Intent.createChooser(intent, "Share App"));            
	            return true;
	            case R.id.settings:
	            	Intent myIntent = new Intent(NamesActivity.this,TextSettings.class);
	            	startActivity(myIntent);
	            	return true;
	            case R.id.more_apps:
					// Opens a market search for the developer's other apps.
					Intent mintent = new Intent( Intent.ACTION_VIEW , Uri.parse( "market://search?q=sampledev" ) );
					startActivity( mintent );
	            	return true;
            default:
                return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Runs when the window regains focus while TextSettings.bSettingsFocus is set; clearing
		// the flag first means one rebuild per time it is set. The current category's list gets a
		// new adapter, and the gallery is shown at letterID for boy or girl, or hidden for
		// favourites.
		if (hasFocus && TextSettings.bSettingsFocus) {
			TextSettings.bSettingsFocus = false;
			if (category == 1) {
				showBoyNames();
			    galleryLetters.setVisibility(View.VISIBLE);
				galleryLetters.setSelection(letterID);
			} else if (category == 2) {
				showGirlNames();
			    galleryLetters.setVisibility(View.VISIBLE);
				galleryLetters.setSelection(letterID);
	    	} else if (category == 3) {
	    		showFavNames();
			    galleryLetters.setVisibility(View.GONE);
	    	}
		}
	}

	
	/**
	 * The i-th file listed in the "Girls Names" asset folder fills slot i, so the folder listing's
	 * order decides which gallery position maps to which file. A folder with more than 26 entries
	 * would index past the array and throw, which the IOException catch does not handle.
	 */
	private void loadGirlNames()
	{
		try {
	    		String[] arrNames = getAssets().list("Girls Names");
	    		for (int i=0; i<arrNames.length; i++) {
	    			listGirlNames[i] = getNamesList("Girls Names/"+arrNames[i]);
	    		}
			} catch (IOException e) {
				e.printStackTrace();
			}

	}
	
	private void loadBoyNames()
	{
		try {
	    		String[] arrNames = getAssets().list("Boys Names");
	    		for (int i=0; i<arrNames.length; i++) {
	    			listBoyNames[i] = getNamesList("Boys Names/"+arrNames[i]);
	    		}
			} catch (IOException e) {
				e.printStackTrace();
			}
	}


    /**
     * Builds one of two dialogs from the current nameID and category state; any exception is
     * printed and null is returned instead of a dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	
    	AlertDialog alertDialog = null;
        
    	try {
    		
    		LayoutInflater inflater = null; 
    		View superView = null;
    		AlertDialog.Builder builder = null;
    		TextView textName = null;
    		TextView TextMeaning = null;
    		
    		ImageView imgShare = null;
    		ImageView imgFav = null;

    		String[] arrNames = null;
    		
    		switch (id) {
    		
    		case Constants.DIALOG_FAVOURITE_NAME_ID:
    			
            	inflater = LayoutInflater.from(this);
        		superView = inflater.inflate(R.layout.custom_fav_list_dialog, null);
        		builder = new AlertDialog.Builder(this);
        		

        		builder.setTitle("Meaning Details");
        		builder.setView(superView);
        		
        		alertDialog = builder.create();
        		
        		textName = (TextView)superView.findViewById(R.id.textFavName);
        		TextMeaning = (TextView)superView.findViewById(R.id.textFavMeaning);
        		ImageView imageShare = (ImageView)superView.findViewById(R.id.imageFavShare);
        		ImageView imgDelete = (ImageView)superView.findViewById(R.id.imageFavDelete);
        		
                // A favourite entry splits into name, meaning and the category number; only the
                // first two parts are displayed.
                final String[] names = listFavNames.get(nameID).split("_");
        		
        		textName.setText(names[0]);
        		textName.setTextColor(Color.argb(255, 6, 232, 40));
        		
        		TextMeaning.setText(names[1]);
        		TextMeaning.setTextColor(Color.WHITE);
        		
        		imageShare.setOnClickListener(new OnClickListener()
        		{
					@Override
					public void onClick(View arg0) 
					{
		                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		                intent.setType("text/plain");
		                String message = "Name : "+ names[0]+ "\n"+
		                		"Meaning : " + names[1];
		                intent.putExtra(android.content.Intent.EXTRA_TEXT,message);
		                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Islamic Names");
		                NamesActivity.this.startActivity(Intent.createChooser(intent, "Share App"));
		                removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
					}
        		});

        		imgDelete.setOnClickListener(new OnClickListener()
        		{
					@Override
					public void onClick(View arg0) 
					{
						synchronized (NamesActivity.class) {
							// Removes by position, so nameID must still index listFavNames as
							// shown by the favourite adapter.
							listFavNames.remove(nameID);
						}
						// mFavAdapter is the adapter attached by showFavNames, which is current
						// here because this dialog opens only when category is 3.
						mFavAdapter.notifyDataSetChanged();
						// The file is rewritten off the UI thread; WriteFavNames and every change
						// of the list hold the class lock, so writes never overlap a change.
						new Thread(new Runnable(){
							@Override
							public void run() {
								WriteFavNames(NamesActivity.this);
							}
						}).start();
		                removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
					}
        		});

    			break;
    			
    				
    		case Constants.DIALOG_NAME_DETAIL_ID:
				try
				{
	        		inflater = LayoutInflater.from(this);
	        		superView = inflater.inflate(R.layout.custom_detail_dialog, null);
	        		builder = new AlertDialog.Builder(this);
	        		

	        		builder.setTitle("Meaning Details");
	        		builder.setView(superView);
	        		
	        		alertDialog = builder.create();
	        		
	        		textName = (TextView)superView.findViewById(R.id.textName);
	        		TextMeaning = (TextView)superView.findViewById(R.id.textMeaning);
	        		imgShare = (ImageView)superView.findViewById(R.id.imageShare);
	        		imgFav = (ImageView)superView.findViewById(R.id.imageFavourite);
	        		
                    // listNames is whichever boy or girl letter list was shown last, so nameID
                    // must be a position in that list, as set by the list click listener just
                    // before showDialog(DIALOG_NAME_DETAIL_ID).
                    arrNames = listNames.get(nameID).split("_");
	        		
	        		textName.setText(arrNames[0]);
	        		textName.setTextColor(Color.argb(255, 6, 232, 40));
	        		
	        		TextMeaning.setText(arrNames[1]);
	        		TextMeaning.setTextColor(Color.WHITE);
	        		
	        		imgShare.setOnClickListener(new OnClickListener()
	        		{
						@Override
						public void onClick(View arg0) 
						{
			                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			                intent.setType("text/plain");
			                // The entry is read again when the button is tapped, using the current
			                // listNames and nameID.
			                String[] arrNames = listNames.get(nameID).split("_");
			                String message = "Name : "+ arrNames[0]+ "\n"+
			                		"Meaning : " + arrNames[1];
			                intent.putExtra(android.content.Intent.EXTRA_TEXT,message);
			                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Islamic Names");
			                NamesActivity.this.startActivity(Intent.createChooser(intent, "Share App"));
			                removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
						}
	        		});
	        		
	        		imgFav.setOnClickListener(new OnClickListener()
	        		{
						@Override
						public void onClick(View arg0) 
						{
				            // The category is added so the same line saved from the boy tab
				            // ("x_y_1") and from the girl tab ("x_y_2") count as two different
				            // favourites.
				            String name = listNames.get(nameID) + "_"+category;
					        
				            // Duplicate check is an exact string match on the full entry,
				            // including the category number.
				            if (listFavNames.contains(name))
				            	Toast.makeText(NamesActivity.this, "Name already present in Favourite list", Toast.LENGTH_SHORT).show();
					        else
					        {
					            Toast.makeText(NamesActivity.this, "Name added in Favourite list", Toast.LENGTH_SHORT).show();
					            synchronized (NamesActivity.class) {
					            	listFavNames.add(name);
					            }
					            // The file is rewritten with the full list after the add, off the
					            // UI thread, in the same way as after a delete.
					            new Thread(new Runnable(){
									@Override
									public void run() {
										WriteFavNames(NamesActivity.this);
									}
					            }).start();
					        }
			                removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
						}
	        		});

	        		

				} catch(Exception e) {
					 e.printStackTrace();
					 // A null dialog is returned for this id when building it failed.
					 alertDialog = null;
				}
    			break;
    		 }
	         } catch(Exception e) { 
    			 e.printStackTrace();
    			 alertDialog = null;
    		 }
    		  
    		 return alertDialog;

    }	    
    
    /**
     * Reads an asset file as UTF-8, one list entry per line, blank lines included; if reading
     * fails partway, the lines read so far are returned, and a missing file gives an empty list.
     */
    private ArrayList<String> getNamesList(String name){
        ArrayList<String> list = new ArrayList<String>();
        
        try {
            InputStream is = getAssets().open(name);
            InputStreamReader reader = new InputStreamReader(is,"UTF-8");
            
            BufferedReader buffreader = new BufferedReader(reader);

            if (reader != null) {
                while (true) {
                    String line = buffreader.readLine();
                    if (line == null) break;
                    list.add(line);
                }
 
                reader.close();
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

	/**
	 * Points listNames at the boy list for letterID and sets category to 1, which the dialog and
	 * gallery listeners check. It then shows the gallery at that letter and attaches a new
	 * adapter.
	 */
	private void showBoyNames(){
		listNames = listBoyNames[letterID];
		category = 1;
	    galleryLetters.setVisibility(View.VISIBLE);
		galleryLetters.setSelection(letterID);
		
		NameListAdapter mAdapter = new NameListAdapter(this,listNames);
		listViewNames.setAdapter(mAdapter);
	}

	/**
	 * Same steps as showBoyNames, for the girl list and category 2.
	 */
	private void showGirlNames(){
		listNames = listGirlNames[letterID];
		category = 2;
	    galleryLetters.setVisibility(View.VISIBLE);
		galleryLetters.setSelection(letterID);
		
		NameListAdapter mAdapter = new NameListAdapter(this,listNames);
		listViewNames.setAdapter(mAdapter);
	}


    private FavListAdapter mFavAdapter;
    
	/**
	 * Hides the letter gallery, since favourites are one flat list, and keeps the adapter in
	 * mFavAdapter so the delete button can refresh it.
	 */
	private void showFavNames(){
		category = 3;
	    galleryLetters.setVisibility(View.GONE);
		
		mFavAdapter = new FavListAdapter(this,listFavNames);		
		listViewNames.setAdapter(mFavAdapter);
	}


	/**
	 * Puts the highlight background on the label for category 1, 2 or 3 and clears the other two;
	 * any other value changes nothing.
	 */
	private void hilightSortCategory(int category){
		switch(category) {
		case 1:
			txtGirl.setBackgroundDrawable(null);
			txtFavourite.setBackgroundDrawable(null);
			txtBoy.setBackgroundResource(R.drawable.on_cate_bg);	    
			break;
		case 2:
			txtGirl.setBackgroundResource(R.drawable.on_cate_bg);	    
			txtFavourite.setBackgroundDrawable(null);
			txtBoy.setBackgroundDrawable(null);
			break;
		case 3:
			txtGirl.setBackgroundDrawable(null);
			txtBoy.setBackgroundDrawable(null);
			txtFavourite.setBackgroundResource(R.drawable.on_cate_bg);	    
			break;
		}		
	}

    // Read Favourite Names Array
    void ReadFavNames()
    {
    	// openFileInput throws when the file does not exist yet (first run), and the catch then
    	// leaves listFavNames as it was. The list is cleared only after the file has opened, so a
    	// failed open never empties it.
    	try {
	        String istr;
    		FileInputStream instream = openFileInput("FavNames.vm");
    		BufferedReader reader = new BufferedReader(new InputStreamReader(instream,"UTF-8"));

    		if (reader != null) {
        		listFavNames.clear();
        		
	    		while ((istr = reader.readLine()) != null) {
	    			listFavNames.add(istr);
	    		}

	    		System.gc();
	    		reader.close();
    			instream.close();
    		}
    		
    	} catch (Exception e) {
            e.printStackTrace();
    		}
 	
    }
    
    /**
     * If "rate_app" is already true, goes straight to the buy dialog; otherwise it asks for a
     * rating with three choices, and each choice ends this activity.
     */
    private void ShowRateDialog() {
  
      	// SHow Rate Dialog
      	final SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
      	if (sPref.getBoolean("rate_app", false))
      		showBuyAppDialog();
      	else 
      	{
      		
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate Islamic Names");
            builder.setMessage("Please support us by rating Islamic Names");

            builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
            
                public void onClick(DialogInterface dialog, int id) {
      
                	try
                	{
	                      // Opens this app's page in the market app; if no activity can handle the
	                      // market link, the catch tries the web store page instead.
	                      Intent mintent = new Intent( Intent.ACTION_VIEW , Uri.parse( "market://details?id="
	                      		+ getApplicationContext().getPackageName()) );
					      startActivity(mintent);
					      finish();
     	
                	}catch(Exception e){
                		// The fallback opens the store's web page, finishing before it starts; if
                		// that also throws, a toast is shown.
                		try
                		{
		                    Uri uriUrl = Uri.parse(  "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() );
		                    Intent launchBrowser = new Intent( Intent.ACTION_VIEW, uriUrl );
		            		finish();
		                    startActivity( launchBrowser );

                		}catch(Exception e2){
                			Toast.makeText(NamesActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();;
                		}
                	}
                	
                    dialog.cancel();
                }
            });

            // Saves "rate_app" as true so later calls skip this dialog, shows the wall ad and
            // finishes.
            builder.setNeutralButton("Don't Show Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    SharedPreferences.Editor editor = sPref.edit();
                    airpush.startSmartWallAd();
                    finish();
                    editor.putBoolean("rate_app", true);
                    editor.commit();
                    dialog.dismiss();
                }
            });

            
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) 
                {
                	dialog.dismiss();
                	finish();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
      	}
    }


    /**
     * If "buy_app" is already true, only the wall ad is shown before finishing; otherwise it shows
     * a buy prompt whose two buttons both finish this activity.
     */
    private void showBuyAppDialog() {

   	final SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
   	if (sPref.getBoolean("buy_app", false)) {
   		airpush.startSmartWallAd();
   		finish();
   	}
   	else 
   	{
   		
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Buy Ad-Free Version");
         builder.setMessage("Please support us by Buying Ad-Free Holy Quran");

         builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         
             public void onClick(DialogInterface dialog, int id) {
   
             	finish();
             }
         });

         builder.setNegativeButton("Buy App", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {

                 SharedPreferences.Editor editor = sPref.edit();
                 // The flag is saved before the store is opened, so the prompt does not come back
                 // even if opening the store fails.
                 editor.putBoolean("buy_app", true);
                 editor.commit();
                 dialog.dismiss();
	        	 
		          Intent mintent = new Intent( Intent.ACTION_VIEW , Uri.parse( "market://details?id="
		          		+ "com.garnotor.IslamicNamesPaid") );
		          try {
				      startActivity(mintent);
		          } catch(Exception e) {
		              Toast.makeText(NamesActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
		          }
		          finish();
             }
         });

         
         AlertDialog alertDialog = builder.create();
         alertDialog.show();
   	}
 }


	@Override
	public void onClick(View v) 
	{
		// Handles clicks on the three category labels: each sets the category and gallery state,
		// updates the highlight and fills the list; the boy branch keeps letterID, while the girl
		// branch resets it to 0.
		if (v.equals(txtBoy))
	    {
	    	showBoyNames();
		    galleryLetters.setVisibility(View.VISIBLE);
			galleryLetters.setSelection(letterID);
			hilightSortCategory(category);
	    }
	    else if (v.equals(txtGirl))
	    {
	    	letterID = 0;
	    	category = 2;
		    galleryLetters.setVisibility(View.VISIBLE);
			galleryLetters.setSelection(letterID);
			hilightSortCategory(category);
			showGirlNames();
	    }
	    else if (v.equals(txtFavourite))
	    {
	    	category = 3;
		    galleryLetters.setVisibility(View.GONE);
	    	hilightSortCategory(category);
	    	showFavNames();
	    }
	}

	/**
	 * Static synchronized, so it holds the same NamesActivity.class lock as the add and delete
	 * blocks; it replaces the file with the whole current list.
	 */
	static synchronized void WriteFavNames(Context context)
    {
    	try {
    		OutputStream outstream = context.openFileOutput("FavNames.vm", Context.MODE_PRIVATE);
    		OutputStreamWriter writer = new OutputStreamWriter(outstream);

    		
   		    // Entries are joined with "\n" and no newline after the last, so ["a_b_1","c_d_2"] is
   		    // written as "a_b_1\nc_d_2" and read back as two lines; an empty list writes an empty
   		    // file.
   		    for (int i=0; i<listFavNames.size(); i++){
   		    	if (i == listFavNames.size()-1)
   		    		writer.append(listFavNames.get(i));
   		    	else
   		    		writer.append(listFavNames.get(i) + "\n");
   		    }

    		writer.flush();
    		writer.close();
    		outstream.close();

    	} catch (Exception e) {
            e.printStackTrace();
    	}
    }
	
}
