/*
 * Callbacks the presenter uses to hand results to the notifications screen: the loaded list, and
 * the details of the event that a tapped notification points to.
 */
package com.brivovex.post_login.recent_notifications;

import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface RecentNotificationsView extends ApiBaseView {

    void onNotificationsReceived(List<Notification> notifications);

    void onEventDetailsReceived(GetEventResult eventResult);
}
