/*
 * Drives campaigns through simulated GPS fixes from HuntSupport. In the foreground case, the
 * CampaignService that MainActivity started is run by hand, a Times Square fix raises an offer
 * dialog, its positive button leads to the rich-content screen, and that screen's compass shows a
 * distance. In the background case the service is started directly and the notification count
 * shows the per-minute limit and the community filter. The default locale is set back to US after
 * each test, because one test switches it to German.
 */
package com.brivovex.campaign;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.campaign.rich_content.CampaignRichContentActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.HuntSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Campaigns of the CampaignKit stand-in's places (assets/CampaignKit.properties). In the
 * app a campaign is offered in a dialog, in the background as a notification; each opens its
 * rich-content or web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * Each is a {latitude, longitude} pair given to HuntSupport.start and fix; Central Park lies a
     * few kilometres north of the others, a start point away from them.
     */
    private static final double[] TIMES_SQUARE = {40.758, -73.9855}, EMPIRE_STATE = {40.7484, -73.9857},
            BRYANT_PARK = {40.7536, -73.9832}, CENTRAL_PARK = {40.7812, -73.9665};

    @Before
    public void setUp() {
        HuntSupport.reset();
    }

    @After
    public void tearDown() {
        // Restores the default locale that the first test changes, so later tests are not run
        // under German formatting.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void nearTimesSquareAliceIsOfferedTheHuntCampaignAndOpensItsCompass() {
        // Under a German default locale the assertions below still expect the English offer text
        // and "327 ft.", so neither may follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        MainActivity activity = HuntSupport.start(CENTRAL_PARK);
        // Robolectric records a started service without running it, so the intent MainActivity
        // started is taken and given to a built service by hand.
        Robolectric.buildService(CampaignService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);

        HuntSupport.fix(TIMES_SQUARE, 100);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You are at Times Square: a scavenger hunt stop is close by.",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        // HuntSupport.next finds the campaign screen the activity started after the dialog's
        // button was clicked.
        CampaignRichContentActivity campaign = HuntSupport.next(activity, CampaignRichContentActivity.class);

        assertTrue(HuntSupport.shows(campaign, "Times Square Hunt"));
        assertTrue(HuntSupport.shows(campaign, "Look for the red pins on the hunt map and use the compass to reach each stop. Claim a prize at every stop you visit."));
        campaign.findViewById(R.id.compass_button).performClick();
        HuntSupport.fix(TIMES_SQUARE, 100);
        // The fix is at the Times Square campaign point itself yet reads 327 ft., so the distance
        // shown is to a target apart from that point.
        assertEquals("327 ft.", ((TextView) campaign.findViewById(R.id.distance_text)).getText().toString());
    }

    @Test
    public void inTheBackgroundACampaignIsNotifiedAtMostOnceAMinuteAndOnlyToItsCommunity() {
        TestSupport.logIn(HuntSupport.ALICE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        startService();
        HuntSupport.fix(EMPIRE_STATE);
        // The Empire State fix must post a vibrating notification under id 2, whose content intent
        // opens the web screen below.
        Notification welcome = notifications.getNotification(2);
        assertTrue((welcome.defaults & Notification.DEFAULT_VIBRATE) != 0);
        ActivityController<CampaignWebViewActivity> web = Robolectric.buildActivity(CampaignWebViewActivity.class,
                shadowOf(welcome.contentIntent).getSavedIntent()).setup();
        assertTrue(HuntSupport.shows(web.get(), "Empire State Welcome"));
        web.pause().stop();

        // Within the minute, Times Square's campaign is dropped.
        HuntSupport.fix(TIMES_SQUARE);
        // The count stays at one because this fix comes within a minute of the Empire State one.
        assertEquals(1, notifications.size());

        // Bryant Park's campaign is for Bob and Carol only.
        startService();
        HuntSupport.fix(BRYANT_PARK);
        // The logged-in seeded user is outside Bryant Park's community, so nothing is posted;
        // after another seeded phone logs in and the service restarts, the next fix posts
        // "Runners' Stretch" under id 3.
        assertEquals(1, notifications.size());
        TestSupport.logIn("2125550103");
        startService();
        HuntSupport.fix(BRYANT_PARK, 10);
        assertEquals("Runners' Stretch", notifications.getNotification(3).extras.getString(Notification.EXTRA_TITLE));
    }

    private static void startService() {
        // Each call builds a new service instance and delivers a single start command.
        Robolectric.buildService(CampaignService.class).create().startCommand(0, 1);
    }
}
