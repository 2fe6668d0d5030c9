/*
 * Callbacks from the notify-friends presenter: one delivers the fetched friends, the other signals
 * that notifying succeeded.
 */
package com.brivovex.post_login.location.notify_friends;

import com.brivovex.api.api_models.frineds.Friend;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface NotifyFriendsView extends ApiBaseView {

    void onFriendsReceived(List<Friend> friends);

    void onFriendsNotified();
}
