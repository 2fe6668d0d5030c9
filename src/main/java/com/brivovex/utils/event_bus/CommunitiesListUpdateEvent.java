/*
 * Adds nothing to ExploreListUpdateEvent but a distinct type; the item list goes straight to the
 * parent.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.api.api_models.explore.ExploreItem;

import java.util.List;

public class CommunitiesListUpdateEvent extends ExploreListUpdateEvent {

    public CommunitiesListUpdateEvent(List<ExploreItem> exploreItems) {
        super(exploreItems);
    }
}
