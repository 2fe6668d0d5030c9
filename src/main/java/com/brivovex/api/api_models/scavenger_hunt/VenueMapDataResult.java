/*
 * Pairs a Venue with its list of SubVenueType entries, so one Gson parse yields both. Either field
 * stays null when its key is missing.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Specifies the venue returned for the map
 */
@Data
public class VenueMapDataResult {

    @SerializedName("SubVenueTypes")
    @Expose
    private List<SubVenueType> subVenueTypes;
    @SerializedName("Venue")
    @Expose
    private Venue venue;

}
