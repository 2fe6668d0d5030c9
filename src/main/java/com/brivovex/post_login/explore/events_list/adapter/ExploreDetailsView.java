package com.brivovex.post_login.explore.events_list.adapter;

import com.brivovex.post_login.explore.events_list.DetailsType;

/**
 * View for showing explore details.
 */
public interface ExploreDetailsView extends ExploreEventView {

    /**
     * Gets details of an explore item.
     * @param brivovexId id of the item.
     * @param detailsType type of item to get info.
     */
    void getDetails(long brivovexId, DetailsType detailsType);
}
