/*
 * Holds a user's profile summary as read from JSON: friend, event and unread-message counts, the
 * user's upcoming events, a QR-code URL string and the user record. Each field maps to its
 * capitalized JSON key through @SerializedName, and @Expose marks it for Gson when exposed-only
 * serialization is on.
 */
package com.brivovex.api.api_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.Event;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class ProfileInfo {
    @Expose
    @SerializedName("CountFriends")
    private int countFriends;
    @Expose
    @SerializedName("CountMeetBalls")
    private int countMeetBalls;
    @Expose
    @SerializedName("CountUnreadDirectMessages")
    private int countUnreadDirectMessages;
    /**
     * Starts as an empty list, so it stays empty rather than null when the JSON lacks this key.
     */
    @Getter
    @Expose
    @SerializedName("MyUpcomingMeetBalls")
    private List<Event> myUpcomingMeetBalls = new ArrayList<>();
    @Getter
    @Expose
    @SerializedName("ProfileUrlQrCode")
    private String profileUrlQrCode;
    @Getter
    @Expose
    @SerializedName("User")
    private User user;
}
