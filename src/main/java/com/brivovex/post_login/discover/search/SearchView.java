/*
 * Callbacks the search presenter makes on its screen: featured explore items, a tab's result list,
 * and single items updated after the list was shown.
 */
package com.brivovex.post_login.discover.search;

import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface SearchView extends ApiBaseView {
    void onFeaturedLoaded(ExploreResponse response);
    void onSearchResult(List<? extends ExploreItem> events);
    void onExploreItemUpdated(ExploreItem item);
}
