/*
 * Callback an item row uses to report a tap on its community.
 */
package com.brivovex.post_login.community.community_list.adapter;

import com.brivovex.api.api_models.communities.UserGroupSummaryModel;

public interface CommunitiesItemClickListener {
    void onCommunityItemClick(UserGroupSummaryModel exploreItem);
}
