/*
 * Holds a list of explore items, with Lombok @Data adding accessors, equals, hashCode and
 * toString; the no-argument constructor keeps an empty list, while the other stores the given list
 * by reference, even null.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.api.api_models.explore.ExploreItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ExploreListUpdateEvent {

    List<ExploreItem> exploreItems = new ArrayList<>();

    public ExploreListUpdateEvent() {
    }

    public ExploreListUpdateEvent(List<ExploreItem> exploreItems) {
        this.exploreItems = exploreItems;
    }
}
