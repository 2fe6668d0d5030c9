/*
 * Shows each tutorial overlay once per install, using a per-flow preference flag. The public show
 * methods pass fixed string resources, flags and a flow key to showLearnFlow. showLearnFlow
 * measures the anchor view's offset from the root view and posts a delayed launch of
 * LearnFlowActivity. The hole geometry lives in static fields that every call shares, so a call
 * without a view reuses the last measured hole. Every method creates a no-argument Handler, so
 * each must run on a thread that has a Looper, such as the main thread.
 */
package com.brivovex.learnflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivovex.App;
import com.brivovex.R;

public class LearnFlow {

    /**
     * Preference keys, one per flow. Once a key is set, the matching show call does nothing.
     */
    private static final String EVENTS_LEARN_FLOW = "events_learn_flow_showed";
    private static final String LIVE_MAP_LEARN_FLOW = "live_map_learn_flow_showed";
    private static final String GO_LIVE_LEARN_FLOW = "go_live_learn_flow_showed";
    private static final String DROP_PIN_LEARN_FLOW = "drop_pin_learn_flow_showed";
    private static final String SHARE_LOCATION_LEARN_FLOW = "share_location_learn_flow_showed";
    private static final String TAP_ON_PINS_LEARN_FLOW = "tap_on_pins_learn_flow_showed";

    /**
     * Request code for every flow except live map, whose caller supplies its own.
     */
    public static final int LEARN_FLOW_ACTIVITY_REQUEST_CODE = 297;

    /**
     * Delays in milliseconds, as postDelayed expects.
     */
    private static final int START_ACTIVITY_DELAY = 1000;
    private static final int TAP_ON_PINS_DELAY = 3500;

    /**
     * The hole that the last call with a view measured, shared across all flows; it is zero until
     * the first view is measured.
     */
    private static int top = 0;
    private static int left = 0;
    private static int radius = 0;

    private LearnFlow() {
    }

    public static void showEventsLearnFlow(Activity activity, View view) {
        showLearnFlow(activity, null, LEARN_FLOW_ACTIVITY_REQUEST_CODE, R.string.events, R.string.events_learnflow,
                R.string.next, false, true, EVENTS_LEARN_FLOW, view, START_ACTIVITY_DELAY);
    }

    public static void showLiveMapLearnFlow(Activity activity, Fragment fragment,
                                            int requestCode, View view) {
        // The request code comes from the caller, so the result reaches the fragment's own handler
        // when a fragment is given.
        showLearnFlow(activity, fragment, requestCode, R.string.live_map, R.string.live_map_learnflow,
                R.string.next, false, true, LIVE_MAP_LEARN_FLOW, view, START_ACTIVITY_DELAY);
    }

    public static void showGoLiveLearnFlow(Activity activity, View view) {
        // Zero delay, and showBottomLine true, which swaps in the bottom circle and line and
        // shifts the hole up.
        showLearnFlow(activity, null, LEARN_FLOW_ACTIVITY_REQUEST_CODE, R.string.go_live, R.string.location_learnflow,
                R.string.got_it, true, true, GO_LIVE_LEARN_FLOW, view, 0);
    }

    public static void showDropPinLearnFlow(Activity activity) {
        // No anchor view, so the stale shared hole is passed on. LearnFlowActivity hides the hole
        // anyway, because showLines is false.
        showLearnFlow(activity, null, LEARN_FLOW_ACTIVITY_REQUEST_CODE, R.string.drop_a_pin, R.string.drop_pin_learnflow,
                R.string.got_it, false, false, DROP_PIN_LEARN_FLOW, null, START_ACTIVITY_DELAY);
    }

    public static void showShareLocationLearnFlow(Activity activity) {
        showLearnFlow(activity, null, LEARN_FLOW_ACTIVITY_REQUEST_CODE, R.string.share_location, R.string.share_location_learnflow,
                R.string.lets_go, false, false, SHARE_LOCATION_LEARN_FLOW, null, START_ACTIVITY_DELAY);
    }

    private static void showLearnFlow(Activity activity, @Nullable Fragment fragment, int requestCode, @StringRes int title, @StringRes int message,
                                      @StringRes int buttonText, boolean showBottomLine, boolean showLines, String learnFlowName, @Nullable View view, int delay) {
        if (!App.getInstance().getPrefs().isLearnFlowShowed(learnFlowName)) {
            if (view != null) {
                top = getRelativeTop(view);
                left = getRelativeLeft(view);
                // The radius is a third of the measured width. For example, a 120 px wide view
                // gives 40. The view must already be laid out, or the width is 0.
                radius = view.getMeasuredWidth() / 3;
            }
            // Local copies pin the geometry measured now, so a later call that overwrites the
            // statics before this runnable fires cannot change this overlay's hole.
            int holeTop = top, holeLeft = left, holeRadius = radius;
            // The flag is stored when the activity opens. A second call within the delay schedules
            // again, but its runnable then finds the flag set and does nothing. A fragment that was
            // detached in the meantime gets no overlay and keeps its flag unset.
            new Handler().postDelayed(() -> {
                if ((fragment != null && !fragment.isAdded())
                        || App.getInstance().getPrefs().isLearnFlowShowed(learnFlowName)) {
                    return;
                }
                App.getInstance().getPrefs().setLearnFlowShowed(learnFlowName);
                LearnFlowActivity.startActivity(activity, fragment, requestCode, title,
                        message, buttonText, showBottomLine, showLines, holeTop, holeLeft, holeRadius);
            }, delay);
        }

    }

    /**
     * The flag is stored as soon as the launch is scheduled, not when the activity opens. A second
     * call within 3.5 s therefore schedules nothing.
     */
    public static void showTapOnPinsIfNeeded(Context context) {
        if (!App.getInstance().getPrefs().isLearnFlowShowed(TAP_ON_PINS_LEARN_FLOW)) {
            new Handler().postDelayed(() -> context.startActivity(new Intent(context, TapOnPinsActivity.class)),
                    TAP_ON_PINS_DELAY);
            App.getInstance().getPrefs().setLearnFlowShowed(TAP_ON_PINS_LEARN_FLOW);
        }

    }

    /**
     * Adds the view's left to each ancestor's left until the parent is the root view, giving an
     * offset in root-view coordinates. For example, left 10 inside a parent at 30 whose parent is
     * the root gives 40. Each ancestor below the root must be a View for the cast to hold.
     */
    private static int getRelativeLeft(View v) {
        return v.getParent() == v.getRootView() ? v.getLeft() : v.getLeft() +
                getRelativeLeft((View) v.getParent());
    }

    private static int getRelativeTop(View v) {
        return v.getParent() == v.getRootView() ? v.getTop() : v.getTop() +
                getRelativeTop((View) v.getParent());
    }

}
