/*
 * Callbacks the presenter uses to report, by user id, a failed favorite or block change.
 */
package com.brivovex.post_login.me.friends.friends_list;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface FriendsListView extends ApiBaseView{
    void onFavoriteError(long appUserID);
    void onBlockError(long appUserID);
}
