/*
 * Carries the details of one live location broadcast, read from JSON by Gson. Its fields are
 * public and named after their JSON keys, and Lombok still adds accessors, equality and toString.
 */
package com.brivovex.api.api_models.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class LiveBroadcast {

    @Expose
    @SerializedName("Description")
    public String Description;

    /**
     * The route arrives as text under the GPXWKT key, and Gson stores it here without parsing it.
     */
    @Expose
    @SerializedName("GPXWKT")
    public String GPXWKT;

    /**
     * Primitive fields such as this flag and the IDs become false or 0 when the JSON leaves out
     * their key.
     */
    @Expose
    @SerializedName("InGracePeriod")
    public boolean InGracePeriod;

    @Expose
    @SerializedName("LiveBroadcastID")
    public long LiveBroadcastID;

    @Expose
    @SerializedName("LiveBroadcastName")
    public String LiveBroadcastName;

    @Expose
    @SerializedName("LocationName")
    public String LocationName;

    @Expose
    @SerializedName("OwnerDisplayName")
    public String OwnerDisplayName;

    @Expose
    @SerializedName("OwnerHandle")
    public String OwnerHandle;

    @Expose
    @SerializedName("OwnerID")
    public long OwnerID;

    @Expose
    @SerializedName("Private")
    public boolean Private;

    @Expose
    @SerializedName("StartDate")
    public String StartDate;
}
