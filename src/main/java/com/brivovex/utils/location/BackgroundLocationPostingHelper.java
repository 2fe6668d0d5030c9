/*
 * Schedules one wakeup alarm that fires a broadcast to LocationBroadcastReceiver a few minutes
 * from now; LocationService calls scheduleNextBroadcast each time it starts, so the alarms form a
 * repeating chain.
 */
package com.brivovex.utils.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.brivovex.receivers.LocationBroadcastReceiver;

import java.util.Random;

public class BackgroundLocationPostingHelper {

    private final static int MINIMUM_INTERVAL_MINUTES = 3;  // minimum interval in minutes
    private final static int ADDITIONAL_RANDOM_RANGE_SECONDS = 120;
    private static final int MINIMUM_INTERVAL = MINIMUM_INTERVAL_MINUTES * 60 * 1000; // milliseconds
    private static final int RANDOM_RANGE = ADDITIONAL_RANDOM_RANGE_SECONDS * 1000;  // milliseconds

    public static void scheduleNextBroadcast(Context aContext) {
        // get time of next execution and set it
        long nextExecutionTimeMilis = getScheduleTime();
        String mm = "scheduleNextBroadcast will start next after - " + ((nextExecutionTimeMilis - SystemClock.elapsedRealtime()) / 1000) + " seconds";
        Log.d("testt", mm);
        AlarmManager alarmMgr = (AlarmManager) aContext.getSystemService(aContext.ALARM_SERVICE);
        Intent intent = new Intent(aContext.getApplicationContext(), LocationBroadcastReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(aContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same request code, intent and FLAG_UPDATE_CURRENT yield the same PendingIntent, so
        // cancelling first leaves at most one alarm pending.
        alarmMgr.cancel(alarmIntent);
        // Elapsed-realtime time counts from boot and ignores wall-clock changes; the WAKEUP type
        // wakes the device to deliver the broadcast.
        alarmMgr.set(alarmMgr.ELAPSED_REALTIME_WAKEUP, nextExecutionTimeMilis, alarmIntent);
    }

    private static long getScheduleTime() {
        // Adds 180,000 ms plus a random 0 to 119,999 ms, so the alarm fires between 3 and just
        // under 5 minutes after now.
        return SystemClock.elapsedRealtime() + MINIMUM_INTERVAL
                + new Random().nextInt(RANDOM_RANGE);
    }
}
