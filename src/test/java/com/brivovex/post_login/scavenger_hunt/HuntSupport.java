package com.brivovex.post_login.scavenger_hunt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.map.ScavengerHuntMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the hunt, campaign and compass tests: a clean start, the host's location fixes
 * and compass heading, and taps on what a person sees.
 */
public final class HuntSupport {

    public static final String ALICE = "2125550101";
    /** Stops of hunt SH1 (venue 301): Red Steps 311, Broadway Plaza 312, Father Duffy Square 313. */
    public static final double[] RED_STEPS = {40.758, -73.9855}, BROADWAY_PLAZA = {40.7557, -73.9866},
            FATHER_DUFFY = {40.7562, -73.983};

    private HuntSupport() {}

    /**
     * Each test starts from the seed data; location is granted, GPS is on, and the phone has a
     * compass.
     */
    public static void reset() {
        TestSupport.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /** Logs Alice in and starts the app; the phone is at the given place. */
    public static MainActivity start(double[] at) {
        TestSupport.logIn(ALICE);
        MainActivity activity = (MainActivity) TestSupport.launch(null);
        fix(at);
        return activity;
    }

    /** From the home screen: Events, Night Run, its hunt; waits until the three pins are drawn. */
    public static ScavengerHuntFragment openHunt(MainActivity activity) {
        tapHunt(activity);
        waitFor(() -> map(activity, ScavengerHuntMapFragment.class).getMarkers().size() == 3);
        return find(activity.getSupportFragmentManager(), ScavengerHuntFragment.class);
    }

    /** From the home screen: Events, Night Run, its hunt, without waiting for the pins. */
    public static void tapHunt(MainActivity activity) {
        activity.findViewById(R.id.events_btn).performClick();
        TestSupport.idle(100);
        RecyclerView events = activity.findViewById(R.id.base_recycler);
        waitFor(() -> {
            events.scrollBy(0, 100);
            return shows(activity, "Night Run");
        });
        tap(activity, "Night Run");
        tap(activity, "Campus Scavenger Hunt");
    }

    /**
     * Runs the main looper, and its clock, until the condition holds: Picasso hands images over
     * after a delay on its own looper, which follows the same clock.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 15 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TestSupport.idle(10);
        }
    }

    /** The map of the shown map fragment of this kind. */
    public static GoogleMap map(FragmentActivity activity, Class<? extends SupportMapFragment> cls) {
        GoogleMap[] map = new GoogleMap[1];
        find(activity.getSupportFragmentManager(), cls).getMapAsync(m -> map[0] = m);
        TestSupport.idle(0);
        return map[0];
    }

    public static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) continue;
            if (cls.isInstance(f)) return cls.cast(f);
            T child = find(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The phone's GPS reports this place (metres north of it, when given), a second after the
     * last fix, as trackers ask for at most one a second.
     */
    public static void fix(double[] at, double... metresNorth) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.giveFix(at[0] + (metresNorth.length > 0 ? metresNorth[0] / 111_320 : 0), at[1]);
        TestSupport.idle(200);
    }

    /** The phone faces this compass heading. */
    public static void heading(float degrees) {
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager().getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{degrees, 0, 0}).build());
        TestSupport.idle(0);
    }

    /** Starts the activity of this kind the app started last. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return cls.cast(TestSupport.start(started(from, cls)));
    }

    /**
     * The last intent the app started for an activity of this kind (null: with no component, as
     * a chooser); the others are dropped: one-time tutorials, the loading screen.
     */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent last = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (cls == null ? next.getComponent() == null
                    : next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) last = next;
        }
        return last;
    }

    /** Waits for the text on screen, then taps it (or the clickable view around it). */
    public static void tap(Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' in " + TestSupport.visibleTexts(activity));
        }
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        TestSupport.idle(200);
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static TextView find(View view, String text) {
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
