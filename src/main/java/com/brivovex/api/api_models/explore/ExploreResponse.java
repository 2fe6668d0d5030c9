/*
 * Holds one Explore result as three lists that Gson fills from the JSON keys Communities, Events
 * and Venues. Each list starts empty rather than null before decoding.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@lombok.Data
public class ExploreResponse {
    @SerializedName("Communities")
    @Expose
    public List<Community> Communities = new ArrayList<>();
    @SerializedName("Events")
    @Expose
    public List<Event> Events = new ArrayList<>();
    @SerializedName("Venues")
    @Expose
    public List<Venue> Venues = new ArrayList<>();
}
