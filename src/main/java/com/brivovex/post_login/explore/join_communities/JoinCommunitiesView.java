/*
 * Callbacks the presenter makes on the screen: the full list once it is loaded, single items after
 * their image link is set, and subscribe success.
 */
package com.brivovex.post_login.explore.join_communities;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.post_login.explore.join_communities.adapter.CommunityItem;

import java.util.List;

public interface JoinCommunitiesView extends ApiBaseView {
    void onItemsLoaded(List<CommunityItem> communities);
    void onItemUpdated(CommunityItem item);
    void onCommunitiesSubscribed();
}
