package com.brivovex.receivers;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.brivovex.App;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.live_map.LiveWorld;
import com.brivovex.utils.location.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location is posted in the background on an alarm, 3 to 5 minutes apart, and the
 * alarm is set again after a restart of the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** The one alarm set, due 3 to 5 minutes from now, to wake the location receiver. */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        long in = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue(in + " ms", in >= 3 * 60000 && in < 5 * 60000);
        return alarm;
    }

    @Test
    public void theAlarmPostsTheLocationAndIsSetAgain_aRestartSetsItOnlyWhenLoggedIn() {
        LiveWorld.build();
        String alice = TestSupport.logIn(LiveWorld.ALICE).getSessionId();
        LiveWorld.share(alice, LiveWorld.ALICE_PIN_AT, 45);
        String bob = LiveWorld.session(LiveWorld.BOB);
        LiveWorld.fix(40.757, -73.986);
        TestSupport.launch(null);
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();

        // the alarm wakes the receiver, which starts the service; it sets the next alarm and posts a fix
        alarms.fireAlarm(alarm);
        TestSupport.idle(50);
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.getComponent().getClassName().equals(LocationService.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        Service service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1).get();
        nextAlarm();
        LiveWorld.fix(40.71, -74.01);
        TestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf(), 10000);
        assertEquals("POINT (-74.01 40.71 0.0)", MBApi.getInstance().liveMapShare(bob).toBlocking().first().getItem()
                .getFriendsPositions()[0].getGpxwkt());

        // after a restart: nothing while logged out, the alarm again once logged in
        alarms.getNextScheduledAlarm();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        App.getInstance().getPrefs().setLoggedIn(false);
        app.sendBroadcast(boot);
        TestSupport.idle(50);
        assertNull(alarms.peekNextScheduledAlarm());
        App.getInstance().getPrefs().setLoggedIn(true);
        app.sendBroadcast(boot);
        TestSupport.idle(50);
        nextAlarm();
    }
}
