/*
 * Static helpers with no state apart from the two conversion constants. The helpers cover fragment
 * transactions, location-permission and Play Services checks, intents that send the user to other
 * apps, toolbar and window setup, dp, distance and length conversions, and readers for the app
 * version and JSON values. Each method works only on its arguments, the given activity or context,
 * and App.getInstance().
 */
package com.brivovex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivovex.App;
import com.brivovex.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * For example, kmToMile(10) returns 6.21371.
     */
    private static final double MILES_PER_KM = 0.621371;
    /**
     * For example, mileToFeet(0.5) returns 2640.0.
     */
    private static final int FEET_PER_MILE = 5280;

    private Utils() {
    }

    /**
     * Puts the fragment into the container, tagged with tag. With addToBackStack, Back undoes it;
     * with animate, it fades in.
     */
    public static void changeFragment(Fragment fragment, FragmentManager fragmentManager, boolean addToBackStack,
                                      boolean animate, @IdRes int containerId, FragmentFunction function, String tag) {
        // The transaction ends with commit(), so this must run before the host saves its instance
        // state, or commit() throws IllegalStateException.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            // The four animations cover enter, exit, pop-enter and pop-exit, so the fade also
            // plays when Back reverses the change.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Any value other than Add, including null, falls through to replace.
        if (function == FragmentFunction.Add) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        if (addToBackStack) {
            // The tag also names the back-stack entry, so it can later be popped by name.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Goes back to the first fragment the manager was given.
     */
    public static void popAllFragmentBackStack(FragmentManager fragmentManager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry. Fragments
        // committed without addToBackStack stay, which is why the first one remains. The pop runs
        // asynchronously, not before this returns.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Any status other than SUCCESS returns false, such as Play Services missing, out of date
        // or disabled.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Both permissions must be granted; holding only coarse location returns false.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title uses the system's default title. The chooser is shown even when the
        // user has a default app for sharing.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void sendSms(Activity activity, String body) {
        // "smsto:" with no number lets the user choose the recipient in their messaging app, which
        // reads the text from the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }

    /**
     * Opens the system screen of this app, where the user can grant permissions.
     */
    public static void showAppSettings(Activity activity) {
        // The package URI is built from the activity's own package name, so this opens this app's
        // details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Opens the link in the browser. A link without a scheme, such as "www.example.com", is taken
     * as http.
     */
    public static void openUrl(Activity activity, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // startActivity throws ActivityNotFoundException if no installed app can view the URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openHelpPage(Activity activity) {
        openUrl(activity, activity.getString(R.string.help_page_url));
    }

    public static void sendContactEmail(Activity activity) {
        // Uri.fromParts encodes the address from resources into a mailto URI. The subject is
        // always the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.contact_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    /**
     * The toolbar becomes the action bar with an Up arrow; the title goes into titleView instead.
     */
    public static void configureToolbarWithTitleAndHome(Activity activity, Toolbar toolbar, TextView titleView, String title) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        // The toolbar's own title is blanked so that the text appears only once, in titleView.
        toolbar.setTitle("");
        titleView.setText(title);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        // getSupportActionBar can return null, so the Up arrow is set only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Lets the layout draw under the status bar (Android 4.4 and later).
     */
    public static void setStatusBarTranslucent(Window window) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices leave the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 24dp at density 3.0 gives 72px, and 1dp at
        // density 1.5 gives 2px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Mutated before tinting, so other users of the same drawable resource keep their color.
     */
    public static Drawable getTintDrawable(Drawable drawable, @ColorInt int color) {
        // The returned wrapper, not the argument, is what carries the tint, so callers must use
        // the return value.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    public static double kmToMile(double km) {
        return km * MILES_PER_KM;
    }

    public static double mileToFeet(double miles) {
        return miles * FEET_PER_MILE;
    }

    /**
     * For example "v1.0".
     */
    public static String getAppVersionText() {
        App app = App.getInstance();
        try {
            // The versionName is inserted into the R.string.app_version format. An empty string is
            // returned if the package lookup fails.
            return app.getString(R.string.app_version, app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The value of key in the JSON object, as a string; null when the key or the JSON is missing.
     */
    public static String getValueFromJson(String json, String key) {
        // A null json returns null without an attempt to parse it.
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // getString turns non-string values into text, so {"id":5} with key "id" gives "5".
            // Malformed JSON falls into the catch below and also returns null.
            return object.has(key) ? object.getString(key) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
