// Stand-in for Localytics: no analytics service here, screens and events are written to the log.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public final class Localytics {

    private static final String TAG = "Localytics";

    private Localytics() {
    }

    /**
     * Only logs; Localytics itself also hooks activity lifecycle callbacks here to run sessions.
     */
    public static void autoIntegrate(Application application) {
        Log.i(TAG, "Integrated with " + application.getPackageName());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "New intent for " + activity.getClass().getSimpleName() + ": " + intent);
    }

    public static void tagScreen(String screen) {
        Log.i(TAG, "Screen: " + screen);
    }

    public static void tagEvent(String event) {
        Log.i(TAG, "Event: " + event);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        Log.i(TAG, "Event: " + event + " " + attributes);
    }
}
