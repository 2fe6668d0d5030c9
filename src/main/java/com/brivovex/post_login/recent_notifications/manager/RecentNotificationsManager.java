package com.brivovex.post_login.recent_notifications.manager;

import android.view.View;
import android.widget.ImageButton;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that keeps the toolbar notification buttons showing an unread-count
 * badge. An imageResId of -1 means no count has been fetched yet.
 */
public class RecentNotificationsManager {

    private static RecentNotificationsManager instance;

    private int recentNotifications;
    private int imageResId = -1;
    private boolean read = false;

    private ApiClient apiClient;
    private List<ImageButton> toolbarItems;

    private RecentNotificationsManager() {
        apiClient = new ApiClient();
        toolbarItems = new ArrayList<>();
    }

    public static RecentNotificationsManager getInstance() {
        if (instance == null) {
            instance = new RecentNotificationsManager();
        }

        return instance;
    }

    /**
     * Null buttons are ignored. After setRead(true), new buttons show the empty icon without any
     * request. Otherwise the cached badge is reused, or fetched when none is cached.
     */
    public void addToolbarItem(final ImageButton btn, View.OnClickListener listener) {
        if (btn != null) {
            btn.setOnClickListener(listener);
            toolbarItems.add(btn);
            if (read) {
                btn.setImageResource(R.drawable.ic_notifications_none);
            } else {
                if (imageResId == -1) {
                    // Each button added while the cache is still -1 starts its own request. The
                    // first response fills the cache for buttons added later.
                    fetchNotifications(new OnReceivedListener() {
                        @Override
                        public void onReceived(int number) {
                            imageResId = getImageId();
                            btn.setImageResource(imageResId);
                        }
                    });
                } else {
                    btn.setImageResource(imageResId);
                }
            }
        }

    }

    public void setRead(boolean isRead){
        read = isRead;
    }

    /**
     * Sets every registered button to the empty icon but leaves the read flag and the cached badge
     * unchanged.
     */
    public void updateToolbar() {
        for (ImageButton b : toolbarItems) {
            if (b != null) {
                b.setImageResource(R.drawable.ic_notifications_none);
            }
        }
    }

    /**
     * Picks the badge for the last fetched unread count. A count of 10 or more, for example 12,
     * shows the 9_more icon.
     */
    private int getImageId() {
        int resId;
        switch (recentNotifications) {
            case 0:
                resId = R.drawable.ic_notifications_none;
                break;
            case 1:
                resId = R.drawable.ic_notifications_1;
                break;
            case 2:
                resId = R.drawable.ic_notifications_2;
                break;
            case 3:
                resId = R.drawable.ic_notifications_3;
                break;
            case 4:
                resId = R.drawable.ic_notifications_4;
                break;
            case 5:
                resId = R.drawable.ic_notifications_5;
                break;
            case 6:
                resId = R.drawable.ic_notifications_6;
                break;
            case 7:
                resId = R.drawable.ic_notifications_7;
                break;
            case 8:
                resId = R.drawable.ic_notifications_8;
                break;
            case 9:
                resId = R.drawable.ic_notifications_9;
                break;
            default:
                resId = R.drawable.ic_notifications_9_more;
                break;
        }

        return resId;
    }

    private void fetchNotifications(final OnReceivedListener listener) {
        String sessionId = Credentials.getInstanse().getSessionID();
        apiClient.makeRequest(MBApi.getInstance().notifications(sessionId), RequestType.UNSPECIFIED, new ResultListener() {
            @Override
            public void onRequestSuccess(RequestType paramT, MBResponse<?> response) throws Throwable {
                List<Notification> notifications = ((MBResponse<List<Notification>>) response).getItem();
                recentNotifications = getNumberOfRecentNotifications(notifications);
                if (listener != null) {
                    listener.onReceived(recentNotifications);
                }
            }

            // On failure the cache stays -1, so the next added button requests again.
            @Override
            public void onRequestFailed(RequestType paramT) {

            }

            @Override
            public void onAllRequestsFinished() {

            }
        });
    }

    /**
     * Counts entries whose isRead() is false. An empty list gives 0.
     */
    private int getNumberOfRecentNotifications(List<Notification> notifications) {
        int number = 0;
        for (Notification n : notifications) {
            if (!n.isRead()) {
                number++;
            }
        }

        return number;
    }

    interface OnReceivedListener {

        void onReceived(int number);
    }
}
