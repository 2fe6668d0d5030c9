/*
 * Describes one attendee from the explore API. Gson maps JSON names such as IsAccepted and
 * IsDeleted onto the private fields, Lombok's @Data supplies getters, setters, equals, hashCode
 * and toString, and Parceler makes it parcelable.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class Attendee {
    @SerializedName("AppUserID")
    @Expose
    private int appUserID;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("GPXWKT")
    @Expose
    private String gpxwkt;
    @SerializedName("Handle")
    @Expose
    private String handle;
    /**
     * The JSON key carries an Is prefix while the field does not, so Lombok names the getter
     * isAccepted.
     */
    @SerializedName("IsAccepted")
    @Expose
    private boolean accepted;
    @SerializedName("IsDeleted")
    @Expose
    private boolean deleted;
    @SerializedName("NewMessageFrom")
    @Expose
    private boolean newMessageFrom;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("TrackingDate")
    @Expose
    private String trackingDate;
}
