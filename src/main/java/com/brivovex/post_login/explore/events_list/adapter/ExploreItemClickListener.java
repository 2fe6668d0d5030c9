/*
 * Callback a row uses to report that its explore item was tapped.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import com.brivovex.api.api_models.explore.ExploreItem;

public interface ExploreItemClickListener {

	void onExploreItemClick(ExploreItem exploreItem);

}
