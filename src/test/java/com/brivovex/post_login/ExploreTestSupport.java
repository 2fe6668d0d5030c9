package com.brivovex.post_login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.App;
import com.brivovex.TestSupport;


import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the main screen and explore tests: a logged-in user with location near Times Square,
 * the main screen started from the app's start, and taps on what a person sees.
 */
public final class ExploreTestSupport {

    /** The last known location as the app stores it: Times Square. */
    public static final String TIMES_SQUARE = "POINT (-73.9855 40.758 0.0)";

    private ExploreTestSupport() {}

    /** Logs the seeded user in, grants location and starts the app, which opens the main screen. */
    public static MainActivity start(String phone) {
        TestSupport.logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = locationManager();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        App.getInstance().getPrefs().setLastKnownLocation(TIMES_SQUARE);
        MainActivity activity = (MainActivity) TestSupport.launch(null);
        giveFix(40.7580, -73.9855);
        return activity;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's GPS reports this position. */
    public static void giveFix(double lat, double lng) {
        TestSupport.giveFix(lat, lng);
        TestSupport.idle(50);
    }

    /** Lets the main looper's clock run on, so delayed tasks (the bottom bar's 400 ms guard) run. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits out the bottom bar's guard, then taps a tab. */
    public static void tapTab(MainActivity activity, MainNavigationItemType type) {
        advance(450);
        activity.getBottomTabView(type.ordinal()).performClick();
        TestSupport.idle(100);
    }

    /** The tab shown now. */
    public static boolean shown(MainActivity activity, MainNavigationItemType type) {
        MainRootBaseFragment root = root(activity, type);
        return root != null && root.isAdded() && !root.isHidden();
    }

    /** The root fragment of a tab. */
    public static MainRootBaseFragment root(MainActivity activity, MainNavigationItemType type) {
        return (MainRootBaseFragment) activity.getSupportFragmentManager().findFragmentByTag(type.toString());
    }

    /** The screen on top of a tab's own stack. */
    public static Fragment top(MainActivity activity, MainNavigationItemType type) {
        FragmentManager fm = root(activity, type).getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).isAdded()) return fragments.get(i);
        }
        return null;
    }

    /** Waits while the main looper's clock runs on (image loads deliver after a delay). */
    public static void waitAdvancing(java.util.function.BooleanSupplier condition) {
        TestSupport.waitUntil(() -> {
            advance(250);
            return condition.getAsBoolean();
        }, 15000);
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        TestSupport.waitUntil(() -> find(activity.getWindow().getDecorView(), text) != null, 15000);
    }

    /** Taps the shown view with this text, or the nearest clickable view around it. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no '" + text + "' in " + TestSupport.visibleTexts(activity));
        tap(view);
    }

    public static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        TestSupport.idle(100);
    }

    /** Whether the dialog shown last is showing this text; it is then closed. */
    public static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        boolean shows = dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
        if (dialog != null) dialog.dismiss();
        return shows;
    }

    /** Taps the view with this text on the dialog shown last. */
    public static void tapDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no '" + text + "' on the dialog");
        tap(view);
    }

    /** The list row (a direct child of a RecyclerView) showing this text. */
    public static View row(Activity activity, String text) {
        waitForText(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The last shown text view with exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
    }
}
