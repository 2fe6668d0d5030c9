/*
 * Pairs a SubVenueType with the selection flag the adapter toggles; Lombok's @Data supplies
 * accessors, equals and hashCode.
 */
package com.brivovex.post_login.explore.event_details_map.adapter;

import com.brivovex.api.api_models.events.SubVenueType;

import lombok.Data;

@Data
public class SubVenueTypeItem {
    private SubVenueType venueType;
    private boolean selected;

    /**
     * New items always start unselected.
     */
    public static SubVenueTypeItem fromSubVenueType(SubVenueType subVenueType) {
        SubVenueTypeItem subVenueItem = new SubVenueTypeItem();
        subVenueItem.setVenueType(subVenueType);
        subVenueItem.setSelected(false);
        return subVenueItem;
    }
}
