/*
 * Sets up the app's libraries once when the process starts, then acts as a global access point
 * through the static instance. The main-thread handler, preferences and fonts are shared from
 * here. onCreate must run before any getter is useful, since every field except the typeface map
 * is assigned there.
 */
package com.brivovex;

import android.app.Application;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.brivovex.utils.CustomTypeFace;
import com.brivovex.utils.Prefs;
import com.localytics.android.Localytics;
import com.parse.Parse;

import java.util.EnumMap;
import java.util.Map;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Process-wide singleton: sets up Parse, Realm, Localytics and Calligraphy, and hands out the
 * preferences, the main-thread handler and cached typefaces.
 */
public class App extends Application {

    /**
     * Asset path given to Calligraphy as the font for text views that set none of their own.
     */
    private static final String DEFAULT_FONT_PATH = "fonts/default_regular.ttf";

    private static App instance;

    private Prefs prefs;
    private Handler uiHandler;
    /**
     * Filled lazily by getTypeface and never cleared, so each enum constant maps to at most one
     * Typeface for the life of the process.
     */
    private final Map<CustomTypeFace.MyTypeFace, Typeface> typefaces = new EnumMap<>(CustomTypeFace.MyTypeFace.class);

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance returns this object from here on.
        instance = this;
        prefs = new Prefs(this);
        // Bound to the main looper, so runnables posted to it run on the UI thread whichever
        // thread posts them.
        uiHandler = new Handler(Looper.getMainLooper());

        // The server is a setting so the app can point at a local parse-server.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("brivovex")
                .clientKey("brivovex")
                .server(System.getProperty("brivovex.parse.url", "http://127.0.0.1:1337/parse/"))
                .build());
        Realm.init(this);
        Localytics.autoIntegrate(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT_PATH)
                .build());
        // The callback is created once per process, and its counter is static, so
        // isApplicationInForeground reflects every activity of the app.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallback());
    }

    public Prefs getPrefs() {
        return prefs;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // False both when there is no active network (getActiveNetworkInfo gives null) and when
        // one exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * Each font file is read from the assets once, then reused.
     */
    public Typeface getTypeface(CustomTypeFace.MyTypeFace myTypeFace) {
        // On the first call for a font, the lookup misses and the font is read from assets and
        // stored. Later calls return that same Typeface object.
        Typeface typeface = typefaces.get(myTypeFace);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), myTypeFace.getPath());
            typefaces.put(myTypeFace, typeface);
        }
        return typeface;
    }
}
