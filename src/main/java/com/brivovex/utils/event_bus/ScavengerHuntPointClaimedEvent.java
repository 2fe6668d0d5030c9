/*
 * Holds a venue id and a sub-venue id; @Data adds getters, setters, equals, hashCode and toString.
 */
package com.brivovex.utils.event_bus;

import lombok.Data;

@Data
public class ScavengerHuntPointClaimedEvent {
    private long venueId;
    private long subVenueId;

    public ScavengerHuntPointClaimedEvent(long venueId, long subVenueId) {
        this.venueId = venueId;
        this.subVenueId = subVenueId;
    }
}
