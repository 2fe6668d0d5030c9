/*
 * Holds one invited user of a live location broadcast, mapped from JSON by Gson, with Lombok
 * adding accessors, equality and toString.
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
public class Invitee {

    @Expose
    @SerializedName("BroadcastDate")
    private String broadcastDate;

    @Expose
    @SerializedName("GPXWKT")
    private String gpxwkt;

    @Expose
    @SerializedName("Handle")
    private String handle;

    /**
     * Lombok names this getter isFriend because the field is a primitive boolean.
     */
    @Expose
    @SerializedName("IsFriend")
    private boolean friend;

    @Expose
    @SerializedName("UserID")
    private long userId;
}
