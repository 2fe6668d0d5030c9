/*
 * Request body for creating a Brivovex, which Gson writes to JSON under the exact keys given in
 * each @SerializedName. Lombok adds accessors, equality and toString on top of the public fields.
 */
package com.brivovex.api.api_models.brivovex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class CreateBrivovexBody {
    @Expose @SerializedName("SessionID")
    public String SessionID;

    @Expose @SerializedName("GPXWKT")
    public String GPXWKT;

    @Expose @SerializedName("Address")
    public String Address;

    @Expose @SerializedName("City")
    public String City;

    @Expose @SerializedName("State")
    public String State;

    @Expose @SerializedName("BrivovexName")
    public String BrivovexName;

    @Expose @SerializedName("Description")
    public String Description;

    @Expose @SerializedName("LocationName")
    public String LocationName;

    @Expose @SerializedName("OnPlatformInvitees")
    public String OnPlatformInvitees;

    /**
     * These three lists start empty rather than null, so Gson writes [] for them even when nothing
     * is added.
     */
    @Expose @SerializedName("OffPlatformPhones")
    public List<String> OffPlatformPhones = new ArrayList<>();

    /**
     * Nothing here checks that names and phones have matching lengths.
     */
    @Expose @SerializedName("OffPlatformNames")
    public List<String> OffPlatformNames = new ArrayList<>();

    @Expose @SerializedName("CommunityIDs")
    public List<Long> CommunityIDs = new ArrayList<>();

    /**
     * Dates are plain strings, so no format is checked before sending.
     */
    @Expose @SerializedName("StartDate")
    public String StartDate;

    @Expose @SerializedName("EndDate")
    public String EndDate;

    /**
     * Primitive fields cannot be null, so an unset value still goes out as 0.0 or false.
     */
    @Expose @SerializedName("Accuracy")
    public double Accuracy;

    @Expose @SerializedName("HasPicture")
    public boolean HasPicture;

    @Expose @SerializedName("IsPrivate")
    public boolean IsPrivate;

    @Expose @SerializedName("ToFollowers")
    public boolean ToFollowers;
}
