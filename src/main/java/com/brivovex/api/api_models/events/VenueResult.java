/*
 * Holds one venue as received from the API. Gson reads each JSON key named in @SerializedName into
 * the matching public field, Parceler handles parcel transport, and Lombok's @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class VenueResult {

    @SerializedName("Address")
    @Expose
    public String Address;
    @SerializedName("City")
    @Expose
    public String City;
    @SerializedName("Description")
    @Expose
    public String Description;
    @SerializedName("GPXWKT")
    @Expose
    public String GPXWKT;
    @SerializedName("Name")
    @Expose
    public String Name;
    @SerializedName("State")
    @Expose
    public String State;
    @SerializedName("SubVenues")
    @Expose
    public List<SubVenue> SubVenues = new ArrayList<>();
    @SerializedName("VenueID")
    @Expose
    public long VenueID;
    @SerializedName("ZipCode")
    @Expose
    public String ZipCode;

}
