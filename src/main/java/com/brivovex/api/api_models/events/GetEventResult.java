/*
 * Holds one event response: the main event, its sub-events, venue, sub-venue types and
 * registration flags. Gson fills the @Expose fields from the named JSON keys, Lombok supplies
 * accessors, toString and equals/hashCode, and @Parcel lets the wrapper copy the public fields.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.Event;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Parcel
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class GetEventResult {
    @Expose
    @SerializedName("Event")
    public Event event;
    @Expose
    @SerializedName("IsSetUserIsRegistered")
    public boolean IsSetUserIsRegistered;
    /**
     * A parcel written with a null list restores null here, replacing this empty default.
     */
    @Expose
    @SerializedName("SubEvents")
    public List<Event> SubEvents = new ArrayList<>();
    @Expose
    @SerializedName("SubVenueTypes")
    public List<SubVenueType> SubVenueTypes = new ArrayList<>();
    @Expose
    @SerializedName("UserIsRegistered")
    public boolean UserIsRegistered;
    @Expose
    @SerializedName("Venue")
    public VenueResult Venue;

}
