/*
 * Holds one list row: a sub-venue, its group type used as header text, and the header id that
 * groups rows together.
 */
package com.brivovex.post_login.explore.event_details_map.sub_venue_list;

import com.brivovex.api.api_models.events.SubVenue;

import lombok.Data;

@Data
public class SubVenueItem {

    private String type;
    private SubVenue subVenue;
    private int headerId;

    public SubVenueItem(String type, SubVenue subVenue, int headerId) {
        this.type = type;
        this.subVenue = subVenue;
        this.headerId = headerId;
    }
}
