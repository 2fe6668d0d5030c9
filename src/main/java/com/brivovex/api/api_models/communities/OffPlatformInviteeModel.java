/*
 * Holds an invitee's name and phone number, mapped by Gson to the JSON keys Name and PhoneNumber
 * and made parcelable through Parceler.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class OffPlatformInviteeModel {
    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("PhoneNumber")
    @Expose
    public String phoneNumber;

    /**
     * Must stay: the two-argument constructor removes Java's implicit default, and
     * OffPlatformInviteeModel$$Parcelable.read builds instances with this one.
     */
    public OffPlatformInviteeModel() {}

    public OffPlatformInviteeModel(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
