/*
 * Carries one venue's address, description, background link, geometry text and id as Gson maps
 * them from capitalized JSON keys. Lombok generates the accessors.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Venue {

    @SerializedName("Address1")
    @Expose
    private String address1;
    @SerializedName("BackgroundLink")
    @Expose
    private String backgroundLink;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Each element is a nested SubVenue. Gson leaves this list null when the key is absent, and
     * Venue itself has no Parcel support.
     */
    @SerializedName("SubVenues")
    @Expose
    private List<SubVenue> subVenues;
    @SerializedName("VenueGPXWKT")
    @Expose
    private String venueGPXWKT;
    @SerializedName("VenueID")
    @Expose
    private long venueId;
    @SerializedName("VenueName")
    @Expose
    private String venueName;
    @SerializedName("ZipCode")
    @Expose
    private String zipCode;

}
