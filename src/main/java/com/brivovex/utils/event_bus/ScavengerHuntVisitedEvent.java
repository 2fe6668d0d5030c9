/*
 * Carries one sub-venue id, fixed in the constructor and read via getSubVenueId.
 */
package com.brivovex.utils.event_bus;

public class ScavengerHuntVisitedEvent {
    private long subVenueId;

    public ScavengerHuntVisitedEvent(long subVenueId) {
        this.subVenueId = subVenueId;
    }

    public long getSubVenueId() {
        return subVenueId;
    }
}
