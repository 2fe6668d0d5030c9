/*
 * Starts LocationService through WakefulBroadcastReceiver, which holds a wake lock for the service
 * until the service releases it with completeWakefulIntent.
 */
package com.brivovex.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.brivovex.utils.location.LocationService;

public class LocationBroadcastReceiver extends WakefulBroadcastReceiver {

	private static final String TAG = "LocationBr"; 
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "Alarm manager started LocationBroadcastReceiver for Location broadcast");
		Intent locationSerivceIntent = new Intent(context, LocationService.class);
		// The incoming intent is not checked or forwarded; the service starts with a fresh intent.
		startWakefulService(context, locationSerivceIntent);
	}
}
