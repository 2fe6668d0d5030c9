/*
 * Callback telling the screen a friend was added.
 */
package com.brivovex.post_login.me.friends.add_friends;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface AddFriendsView extends ApiBaseView {
    void onFriendAdded();
}
