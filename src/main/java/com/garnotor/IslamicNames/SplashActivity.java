/*
 * Shows a splash image for _splashTime milliseconds (3000), then finishes and starts NamesActivity
 * from mMyRunnable posted on a Handler. Tapping the image cancels the pending post, opens
 * NamesActivity at once and also opens a web page. onStop removes the pending post and onRestart
 * posts it again, so the full delay starts over after returning.
 */
package com.garnotor.IslamicNames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class SplashActivity extends Activity {

	private ImageView mUiBackground = null;
	Handler myHandler;
	protected boolean _active = true;
	protected int _splashTime = 3000;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		mUiBackground = (ImageView) findViewById(R.id.imageBg);
		mUiBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mUiBackground.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Without this, the timed runnable would start NamesActivity a second time.
				myHandler.removeCallbacks(mMyRunnable);
				finish();
				Intent i = new Intent(getApplicationContext(),
						NamesActivity.class);
				// NEW_TASK is required because the intent is started from the application context
				// rather than an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

				final String url = "http://www.facebook.com/exampledev";
				final Intent webIntent = new Intent(Intent.ACTION_VIEW);
				webIntent.setData(Uri.parse(url));
				startActivity(webIntent);
			}
		});
		// The click listener above reads myHandler. Clicks are delivered only after onCreate
		// returns, and by then it has been assigned here.
		myHandler = new Handler();
		myHandler.postDelayed(mMyRunnable, _splashTime);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		myHandler.postDelayed(mMyRunnable, _splashTime);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the splash cancels the pending start; onRestart posts it again.
		myHandler.removeCallbacks(mMyRunnable);
	}

	private Runnable mMyRunnable = new Runnable() {

		public void run() {

			finish();
			Intent i = new Intent(getApplicationContext(), NamesActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	};

}
