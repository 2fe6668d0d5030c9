/*
 * Typed accessors for a private SharedPreferences file. Each getter reads one key and falls back
 * to false or null when it is unset. Each setter writes one key with apply(), which updates memory
 * at once and saves to disk in the background.
 */
package com.brivovex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings, kept in SharedPreferences.
 */
public class Prefs {

    private static final String PREFS_NAME = "brivovex_prefs";
    private static final String LOGGED_IN = "logged_in";
    /**
     * This is a key prefix. For example, the flow name "map" gives the key
     * "learn_flow_showed_map", so each learn flow has its own flag.
     */
    private static final String LEARN_FLOW_SHOWED = "learn_flow_showed_";
    private static final String LAST_KNOWN_LOCATION = "last_known_location";
    private static final String FACEBOOK_CONNECTED = "facebook_connected";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getLoggedIn() {
        return preferences.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public boolean isLearnFlowShowed(String learnFlowName) {
        return preferences.getBoolean(LEARN_FLOW_SHOWED + learnFlowName, false);
    }

    /**
     * This only ever stores true; no method here clears a learn flow's flag.
     */
    public void setLearnFlowShowed(String learnFlowName) {
        preferences.edit().putBoolean(LEARN_FLOW_SHOWED + learnFlowName, true).apply();
    }

    /**
     * A GPX WKT point, or null before the first fix.
     */
    public String getLastKnownLocation() {
        return preferences.getString(LAST_KNOWN_LOCATION, null);
    }

    /**
     * Passing null removes the key, so getLastKnownLocation then returns null again.
     */
    public void setLastKnownLocation(String gpxwkt) {
        preferences.edit().putString(LAST_KNOWN_LOCATION, gpxwkt).apply();
    }

    public boolean isFacebookConnected() {
        return preferences.getBoolean(FACEBOOK_CONNECTED, false);
    }

    public void setFacebookConnected(boolean connected) {
        preferences.edit().putBoolean(FACEBOOK_CONNECTED, connected).apply();
    }
}
