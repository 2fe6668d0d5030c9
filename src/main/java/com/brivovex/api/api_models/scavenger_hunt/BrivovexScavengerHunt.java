/*
 * Describes one scavenger hunt: its ids, points needed, active flag, and share and display text.
 * @Parcel lets it cross a Parcel through the wrapper class, and @Data supplies its accessors.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
public @Data
class BrivovexScavengerHunt {
    private String brivoVexId;
    private String communityId;
    private String venueId;
    private String venueCategoryId;
    private int pointsNeeded;
    private boolean active;
    private String shareString;
    private String shareUrlString;
    private String completionImageUrl;
    private String completionMessage;
    private String headerLogoUrl;
    private String displayName;

    /**
     * Parses the string id each time it is called. A null or non-numeric venueId throws
     * NumberFormatException; for example "42" gives 42L.
     */
    public long getVenueIdLong() {
        return Long.valueOf(venueId);
    }

    public long getVenueCategoryIdLong() {
        return Long.valueOf(venueCategoryId);
    }
}
