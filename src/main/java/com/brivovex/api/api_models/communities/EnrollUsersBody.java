/*
 * Gson request body with the JSON keys SessionID, UserGroupID, OnPlatformInvitees and
 * OffPlatformInvitees. Lombok adds accessors, equality, and both an empty and an all-fields
 * constructor.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EnrollUsersBody {

    @SerializedName("SessionID")
    @Expose
    public String sessionId;

    /**
     * A primitive long, so an unset group is sent as 0 rather than left out.
     */
    @SerializedName("UserGroupID")
    @Expose
    public long userGroupId;

    @SerializedName("OnPlatformInvitees")
    @Expose
    public long[] onPlatformInvitees;

    @SerializedName("OffPlatformInvitees")
    @Expose
    public OffPlatformInviteeModel[] offPlatformInvitees;



}
