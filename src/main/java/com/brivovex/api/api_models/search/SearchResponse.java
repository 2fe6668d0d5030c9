/*
 * Gson target for a search result: each category (communities, MeetBalls events, places) arrives
 * as a list paired with an int total-match count under its own JSON key.
 */
package com.brivovex.api.api_models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.Venue;

import java.util.List;

import lombok.Data;

@Data
public class SearchResponse {
    /**
     * A list missing from the JSON stays null after parsing, while a missing count stays 0.
     */
    @Expose
    @SerializedName("Communities")
    private List<Community> communities;
    @Expose
    @SerializedName("CommunitiesTotalMatches")
    private int communitiesTotalMatches;
    @Expose
    @SerializedName("MeetBalls")
    private List<Event> meetballs;
    @Expose
    @SerializedName("BrivoVexTotalMatches")
    private int brivovexTotalMatches;
    @Expose
    @SerializedName("Places")
    private List<Venue> venues;
    @Expose
    @SerializedName("PlacesTotalMatches")
    private int placesTotalMatches;
}
