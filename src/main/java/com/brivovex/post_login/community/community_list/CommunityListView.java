/*
 * Callbacks the community list presenter uses to deliver both lists, single-item refreshes and a
 * request to show the refresh control.
 */
package com.brivovex.post_login.community.community_list;

import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface CommunityListView extends ApiBaseView {
    void onItemUpdated(ExploreItem exploreItem);
    void onItemsLoaded(List<ExploreItem> joinedItems,List<ExploreItem> createdItems);
    void setRefreshVisible(boolean value);
}
