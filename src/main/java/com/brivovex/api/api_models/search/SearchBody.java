/*
 * Gson serializes this search request to JSON under the SerializedName keys: a session id, the
 * search text, and flags choosing which result kinds and time ranges to include.
 */
package com.brivovex.api.api_models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SearchBody {

    @Expose
    @SerializedName("SessionID")
    private String sessionId;
    @Expose
    @SerializedName("Criteria")
    private String criteria;
    @Expose
    @SerializedName("SearchCommunities")
    private boolean searchCommunities;
    @Expose
    @SerializedName("SearchPlaces")
    private boolean searchPlaces;
    @Expose
    @SerializedName("SearchEvents")
    private boolean searchEvents;
    @Expose
    @SerializedName("IncludeFuture")
    private boolean includeFuture;
    @Expose
    @SerializedName("IncludePast")
    private boolean includePast;

    /**
     * Builds a request through the Lombok setters; includePast has no parameter and is always set
     * to false, so past results are requested only if setIncludePast(true) is called on the
     * returned object.
     */
    public static SearchBody newInstance(String sessionId, String criteria, boolean searchCommunities, boolean searchPlaces, boolean searchEvents, boolean includeFuture) {
        SearchBody s = new SearchBody();
        s.setSessionId(sessionId);
        s.setCriteria(criteria);
        s.setSearchCommunities(searchCommunities);
        s.setSearchPlaces(searchPlaces);
        s.setSearchEvents(searchEvents);
        s.setIncludeFuture(includeFuture);
        s.setIncludePast(false);

        return s;
    }
}
