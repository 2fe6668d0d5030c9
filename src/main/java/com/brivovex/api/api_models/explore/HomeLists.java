/*
 * Holds data that Gson decodes from JSON: an unread direct message count, plus lists of
 * communities and events. myEvents is filled from the key MyUpcomingMeetBalls, and both lists
 * start empty.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@lombok.Data
public class HomeLists {
    @SerializedName("CountUnreadDirectMessages")
    @Expose
    public long countUnreadDirectMessages;
    @SerializedName("MyCommunities")
    @Expose
    public List<Community> myCommunities = new ArrayList<>();
    @SerializedName("MyUpcomingMeetBalls")
    @Expose
    public List<Event> myEvents = new ArrayList<>();
}
