/*
 * Starts the CampaignKit manager once, using settings from an asset properties file, and receives
 * its callbacks. Each found campaign is limited to one delivery per minute and filtered by an
 * optional community list against the stored app user id. Its type attribute then picks a web view
 * or rich content activity. When the app is in the foreground, an event-bus dialog event carries
 * the intent; otherwise a notification with a pending intent is posted. Both happen only for a
 * logged-in user. Place and sync callbacks do no more than log and print errors.
 */
package com.brivovex.campaign;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.brivovex.ActivityLifecycleCallback;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.campaign.rich_content.CampaignRichContentActivity;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.ShowCampaignDialogEvent;
import com.radiusnetworks.campaignkit.Campaign;
import com.radiusnetworks.campaignkit.CampaignKitManager;
import com.radiusnetworks.campaignkit.CampaignKitNotifier;
import com.radiusnetworks.campaignkit.Configuration;
import com.radiusnetworks.campaignkit.Place;
import com.radiusnetworks.proximity.geofence.GooglePlayServicesException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class CampaignService extends Service implements CampaignKitNotifier {
    private static final String TAG = "CampaignService";

    private CampaignKitManager campaignKitManager;
    /**
     * Guards against starting the manager again, since onStartCommand runs for every startService
     * call.
     */
    private boolean campaignKitStarted = false;

    private Context context;
    /**
     * Time of the last campaign that passed the one-minute check; null until the first campaign
     * arrives.
     */
    private Date lastDeliveryTime;


    private static final String TYPE = "type";
    private static final String TYPE_WEBVIEW = "webview";
    private static final String TYPE_RICH_CONTENT = "richContent";
    private static final String COMMUNITY_LIST = "communityList";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        log("onStartCommand");

        context = getApplicationContext();

        if (campaignKitStarted) {
            log("CampaignKitManager was already already started");
        } else {
            // loadConfig throws IllegalStateException if the asset file can't be read, so a
            // missing file fails this call before the manager starts.
            campaignKitManager = CampaignKitManager.getInstance(context, loadConfig());
            // Geofences need Google Play services. When those are absent, or enabling throws, the
            // manager still starts without geofences.
            if (Utils.isGooglePlayServicesAvailable(context)) {
                try {
                    campaignKitManager.enableGeofences();
                } catch (GooglePlayServicesException e) {
                    e.printStackTrace();
                }
            }
            campaignKitManager.setNotifier(this);
            campaignKitManager.start();
            campaignKitStarted = true;
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        log("onDestroy");
        super.onDestroy();
    }

    @Override
    public void didFindCampaign(Campaign campaign) {
        log("didFindCampaign");

        // at most one campaign delivery per minute
        if (lastDeliveryTime != null) {
            Date cur = new Date();
            // Example: a campaign 45 000 ms after the last delivery is dropped. One 65 000 ms
            // after it passes and becomes the new reference time.
            if (cur.getTime() - lastDeliveryTime.getTime() < 60 * 1000) {
                return;
            }
            lastDeliveryTime = cur;
        } else {
            lastDeliveryTime = new Date();
        }

        // The delivery time is already recorded here, so a campaign skipped by the checks below
        // still starts a new minute.
        if (campaign.getAttributes() != null) {

            // When present, communityList is a comma-separated list of user ids, and the campaign
            // goes on only if the stored app user id is among them. Without it, every user
            // qualifies.
            String allowedIds = (String) campaign.getAttributes().get(COMMUNITY_LIST);
            if (allowedIds != null) {
                List<Long> ids = StringUtils.parseCSV(allowedIds);

                long id = UserInfo.restore().getAppUserId();
                if (!ids.contains(id)) {
                    return;
                }
            }

            // A missing or unrecognised type leaves the intent null, so nothing is shown or
            // logged.
            String type = (String) campaign.getAttributes().get(TYPE);
            if (type != null) {
                Intent actionIntent = null;

                if (type.equals(TYPE_WEBVIEW)) {
                    actionIntent = new Intent(context, CampaignWebViewActivity.class);
                } else if (type.equals(TYPE_RICH_CONTENT)) {
                    actionIntent = new Intent(context, CampaignRichContentActivity.class);
                }

                if (actionIntent != null) {
                    // The whole campaign travels as a serializable extra under
                    // CampaignWebViewActivity's key, whichever activity is chosen.
                    actionIntent.putExtra(CampaignWebViewActivity.CAMPAIGN, campaign);

                    int id = campaign.getIdAsInt();
                    String title = campaign.getTitle();
                    String message = campaign.getMessage();
                    // The campaign id as request code keeps each campaign's pending intent apart;
                    // FLAG_UPDATE_CURRENT refreshes the extras of a repeat of the same campaign.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, id, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // In the foreground a dialog is requested with the plain intent; otherwise the
                    // pending intent backs a notification. The detection is logged in both cases,
                    // even when a logged-out user sees nothing.
                    if (ActivityLifecycleCallback.isApplicationInForeground()) {
                        showDialog(title, message, actionIntent);
                    } else {
                        showNotification(id, title, message, pendingIntent);
                    }

                    BrivoVexLog.getInstance().campaignDetected(campaign);
                }
            }
        }
    }

    private void showDialog(String title, String message, Intent intent) {
        log("send broadcast to show dialog");
        // Posts to the default event bus for a ShowCampaignDialogEvent subscriber to display;
        // logged-out users get no dialog.
        if (App.getInstance().getPrefs().getLoggedIn()) {
            EventBus.getDefault().post(new ShowCampaignDialogEvent(title, message, intent));
        }
    }

    private void showNotification(int id, String title, String message, PendingIntent pendingIntent) {
        log("showNotification");

        if (App.getInstance().getPrefs().getLoggedIn()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            // Auto-cancel removes the notification once it is tapped, which opens the campaign's
            // pending intent.
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = builder.build();

            // Sound and vibration are added to the built notification's defaults flags on top of
            // what the builder set.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            // The campaign id doubles as the notification id, so a repeat of the same campaign
            // replaces its earlier notification.
            nm.notify(id, notification);
        }
    }

    @Override
    public void didDetectPlace(Place place, CKEventType ckEventType) {
        log("didDetectPlace");
    }

    @Override
    public void didSync() {
        log("didSync");
    }

    @Override
    public void didFailSync(Exception e) {
        log("didFailSync");
        if (e != null) {
            e.printStackTrace();
        }
    }

    private void log(String msg) {
    }

    /**
     * Reads CampaignKit.properties from the app assets into a Configuration; any IOException
     * becomes an IllegalStateException with the cause attached.
     */
    private Configuration loadConfig() {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open("CampaignKit.properties");
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to load properties file!", e);
        } finally {
            // The stream is closed on success and failure alike; an error while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new Configuration(properties);
    }
}
