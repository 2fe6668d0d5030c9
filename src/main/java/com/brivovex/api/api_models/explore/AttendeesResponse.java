/*
 * Attendees response model that Gson fills from the JSON keys AllAttendeesCount, Attendees and
 * Communities. Parceler builds the parcel wrapper for it, and Lombok generates its accessors.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

/**
 * attendees response
 */

@Parcel
@Data
public class AttendeesResponse {

    public AttendeesResponse() {
    }

    @SerializedName("AllAttendeesCount")
    @Expose
    private int allAttendeesCount;

    @SerializedName("Attendees")
    @Expose
    private List<Attendee> attendees = new ArrayList<>();
    @SerializedName("Communities")
    @Expose
    private List<Community> communities = new ArrayList<>();
}
