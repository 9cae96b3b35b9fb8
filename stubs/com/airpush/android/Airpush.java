/*
 * Stand-in for the Airpush ad service: it fetches and shows no ads. The push and icon ads do
 * nothing; the smart wall ad shows a plain "Smart wall ad" toast so that its call can be seen.
 */
package com.airpush.android;

import android.content.Context;
import android.widget.Toast;

public class Airpush {
	private Context context;

	public Airpush(Context context) {
		this.context = context;
	}

	public void startPushNotification(boolean test) {
	}

	public void startIconAd() {
	}

	public void startSmartWallAd() {
		Toast.makeText(context, "Smart wall ad", Toast.LENGTH_SHORT).show();
	}
}
