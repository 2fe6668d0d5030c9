/*
 * Counts activities between start and stop in a static field that isApplicationInForeground reads,
 * and keeps the most recently resumed activity subscribed to the default EventBus so campaign
 * events can show a dialog on it. Registration happens only when an activity resumes while none is
 * recorded. Unregistration happens only when that recorded activity pauses.
 */
package com.brivovex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.event_bus.ShowCampaignDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Counts started activities, so services can tell whether the user is looking at the app, and
 * offers campaigns found meanwhile on the activity in front.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. When A opens B, B starts
     * (count 2) before A stops (count 1), so the count stays above zero throughout the switch.
     */
    private static int startedActivities;

    /**
     * Subscribed to the bus while set.
     */
    private Activity resumedActivity;

    public static boolean isApplicationInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Registers only when moving from no recorded activity to one, because EventBus throws if
        // the same subscriber is registered twice.
        if (resumedActivity == null) {
            EventBus.getDefault().register(this);
        }
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause of any activity other than the recorded one leaves the subscription as it is.
        if (activity == resumedActivity) {
            EventBus.getDefault().unregister(this);
            resumedActivity = null;
        }
    }

    /**
     * OK opens the campaign's screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCampaignDialogEvent(ShowCampaignDialogEvent event) {
        // Copied to a local so the OK click starts the intent from the activity that showed the
        // dialog, even if resumedActivity changes before the click.
        Activity activity = resumedActivity;
        DialogUtils.showAlertDialog(activity, event.getTitle(), event.getMessage(), R.string.dialog_ok, R.string.cancel,
                (dialog, which) -> activity.startActivity(event.getIntent()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
