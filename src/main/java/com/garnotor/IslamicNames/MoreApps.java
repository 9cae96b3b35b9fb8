/*
 * Shows a list of other store apps, each row an icon and a name, and opens the store page of the
 * tapped one while closing this screen. Three parallel arrays feed both the inner ListAdapter and
 * the click handler by the same position. Pressing back starts a chain of prompts: a rating dialog
 * until the "rate_app" flag is stored, then a buy dialog until "buy_app" is stored. Once both
 * flags are set, back starts the smart-wall ad and finishes.
 */
package com.garnotor.IslamicNames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.airpush.android.Airpush;

public class MoreApps extends Activity{

	private ListView listMoreApps;
	/**
	 * appsNames, appsIcons and packages are parallel arrays of 11 entries each. The list length
	 * comes from appsNames, so an added app needs an entry at the same index in all three.
	 */
	private String appsNames[]={"Arbain Nawawiyah","Bulughul Maram","1100 Hadith Terpilih","Hina Designs",
			"Holy Quran English","Holy Quran Malay","Islamic Wallpaper","Quran Reader",
			"Sahih Muslim","Video Quran","Wallpaper Designs"};
	private Airpush airpush;
	private int appsIcons[]={
			R.drawable.anawaiyah,R.drawable.bmaram,R.drawable.hterpilih,R.drawable.hdesign,
			R.drawable.hquraneng,R.drawable.hquranmalay,R.drawable.iwallpaper,R.drawable.qreader
			,R.drawable.smuslim,R.drawable.vquran,R.drawable.wdesigns};

	private String packages[]={"com.GarnoTor.Arbain_Nawawiyah_free",
			"com.GarnoTor.Bulughul_Maram_free","com.GarnoTor.hadith_terpilih_free","com.GarnoTor.hinadesigns",
			"com.GarnoTor.holyquran","com.GarnoTor.holyquran_malay","com.GarnoTor.islamicwallpaperfree",
			"com.GarnoTor.QuranReader","com.GarnoTor.sahihmuslim_eng_free","com.garnotor.AlQuranVideoFree","com.GarnoTor.wallpaperfree"};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

		// Created here so that the dialog handlers can later start the smart-wall ad from it.
		airpush = new Airpush(MoreApps.this);

		listMoreApps=(ListView)findViewById(R.id.listMoreApps);
		ListAdapter listAdapter=new ListAdapter(MoreApps.this); 
		listMoreApps.setAdapter(listAdapter);
		listMoreApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try{
					Uri uriUrl = Uri.parse("market://details?id="+packages[position]);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					MoreApps.this.finish();
					startActivity(launchBrowser);
				}
				catch(Exception ex){
					Toast.makeText(MoreApps.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	public class ListAdapter extends BaseAdapter{

		public ListAdapter(Context context){				

		}
		@Override
		public int getCount() {

			return appsNames.length;
		}

		@Override
		public Object getItem(int position) {

			// Returns the boxed position, which is also the item id.
			return position;
		}
		@Override
		public long getItemId(int position) {

			return position;
		}

		class Holder
		{
			TextView txtAppName;		
			ImageView imgApp;		
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null)
			{
				holder= new Holder();
				// Rows are inflated only when no recycled view is offered. The Holder kept in the
				// tag saves the child lookups when a row is reused.
				convertView = getLayoutInflater().inflate(R.layout.more_apps_content, parent, false);				
				holder.txtAppName=(TextView)convertView.findViewById(R.id.textName);
				holder.imgApp= (ImageView)convertView.findViewById(R.id.imageApp);				
				convertView.setTag(holder);

			}
			else
			{
				holder=(Holder)convertView.getTag();

			} 


			holder.txtAppName.setText(appsNames[position]);
			holder.imgApp.setImageResource(appsIcons[position]);		
			return convertView;
		}

	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{    		
			this.ShowRateDialog();			
			// The back key is answered with the dialog chain instead of the default handling in
			// super.onKeyDown.
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}	
	}

	private void ShowRateDialog(){
		final SharedPreferences sPref=PreferenceManager.getDefaultSharedPreferences(MoreApps.this);
		// Once the rating prompt has been turned off for good, back goes straight to the buy
		// prompt.
		if(sPref.getBoolean("rate_app",false)){
			showBuyAppDialog();
		}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(MoreApps.this);
			builder.setTitle("Rate Islamic Names");
			builder.setMessage("Please support us by rating Islamic Names");
			builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					try{

						Intent mintent = new Intent(Intent.ACTION_VIEW);
						// Opens this app's own store listing. On success the screen finishes, and
						// the dialog is cancelled after either branch.
						mintent.setData(Uri.parse("market://details?id="+MoreApps.this.getApplicationContext().getPackageName()));
						startActivity(mintent);
						MoreApps.this.finish();
					}
					catch(Exception ex){
						// Without a store app, the retry opens the store's web page instead.
						try
						{        				
							Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id="+MoreApps.this.getApplicationContext().getPackageName());
							Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
							MoreApps.this.finish();
							startActivity(launchBrowser);

						}catch(Exception exp3)
						{   
							Toast.makeText(MoreApps.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
						}
					}

					dialog.cancel(); 
				}
			});
			// Only this button stores "rate_app", so choosing Exit lets the rating prompt reappear
			// on the next back press.
			builder.setNeutralButton("Don't Show Again", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					SharedPreferences.Editor editor = sPref.edit();
					airpush.startSmartWallAd();
					MoreApps.this.finish();
					editor.putBoolean("rate_app", true);
					// commit() writes the flag synchronously before the dialog closes.
					editor.commit();	       	   
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();               	   
					MoreApps.this.finish(); 
				}
			});


			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

	}


	private void showBuyAppDialog(){
		final SharedPreferences sPref=PreferenceManager.getDefaultSharedPreferences(MoreApps.this);
		// This point is reached only after "rate_app" is set, so with both flags stored every back
		// press ends in the ad and finish, with no dialog.
		if(sPref.getBoolean("buy_app",false)){

			airpush.startSmartWallAd();
			finish();
		}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(MoreApps.this);
			builder.setTitle("Buy Ad-Free Version");
			builder.setMessage("Please support us by Buying Ad-Free Islamic Names");
			// Ok only closes the screen without storing a flag, so the buy prompt shows again the
			// next time.
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					MoreApps.this.finish();
				}
			});
			builder.setNegativeButton("Buy App", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					SharedPreferences.Editor editor = sPref.edit();	       	   
					// The flag is stored before the launch is tried, so even a failed store launch
					// keeps this prompt from returning.
					editor.putBoolean("buy_app", true);
					editor.commit();	       	   
					dialog.dismiss();

					Intent mintent = new Intent(Intent.ACTION_VIEW);
					mintent.setData(Uri.parse("market://details?id=com.garnotor.IslamicNamesPaid"));
					try{
						startActivity(mintent);
					}
					catch(Exception ex){
						Toast.makeText(MoreApps.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
					}
					MoreApps.this.finish();												

				}
			});


			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

}
