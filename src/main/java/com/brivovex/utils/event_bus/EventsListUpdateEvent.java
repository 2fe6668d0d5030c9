/*
 * A distinct subclass whose constructor passes its explore items unchanged to
 * ExploreListUpdateEvent.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.api.api_models.explore.ExploreItem;

import java.util.List;

public class EventsListUpdateEvent extends ExploreListUpdateEvent {

    public EventsListUpdateEvent(List<ExploreItem> exploreItems) {
        super(exploreItems);
    }
}
