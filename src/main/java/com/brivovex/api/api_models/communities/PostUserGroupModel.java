/*
 * Describes a user group for the API. It holds ids for the group, its parent and its type, text
 * and link fields, visibility flags, a location and a UserGroupGPXWKT string. Invitees appear both
 * as on-platform ids and as off-platform name and phone entries. Gson maps each field to the JSON
 * key in its annotation, Lombok's @Data adds accessors, and @Parcel lets
 * PostUserGroupModel$$Parcelable copy the group into a Parcel.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class PostUserGroupModel {
    @SerializedName("SessionID")
    @Expose
    public String sessionID;

    @SerializedName("UserGroupID")
    @Expose
    public long userGroupID;

    @SerializedName("ParentUserGroupID")
    @Expose
    public long parentUserGroupID;

    @SerializedName("UserGroupTypeID")
    @Expose
    public long userGroupTypeID;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Description")
    @Expose
    public String description;

    /**
     * The JSON key IsActive maps to active, and IsOpen below maps to open, so renaming a Java
     * field leaves its wire name unchanged.
     */
    @SerializedName("IsActive")
    @Expose
    public boolean active;

    @SerializedName("UserGroupGPXWKT")
    @Expose
    public String userGroupGPXWKT;

    @SerializedName("IsPublic")
    @Expose
    public boolean isPublic;

    @SerializedName("IsOpen")
    @Expose
    public boolean open;

    @SerializedName("BackgroundLink")
    @Expose
    public String backgroundLink;

    @SerializedName("IconLink")
    @Expose
    public String iconLink;

    @SerializedName("Location")
    @Expose
    public String location;

    @SerializedName("URL")
    @Expose
    public String url;

    /**
     * Invitees already on the platform are sent as long ids, and those off it as
     * OffPlatformInviteeModel entries.
     */
    @SerializedName("OnPlatformInvitees")
    @Expose
    public long[] onPlatformInvitees;

    @SerializedName("OffPlatformInvitees")
    @Expose
    public OffPlatformInviteeModel[] offPlatformInvitees;

    /**
     * Kept apart from onPlatformInvitees.length; nothing here keeps this count or
     * hasOnPlatformInvitees in step with the array.
     */
    @SerializedName("CountOnPlatformInvitees")
    @Expose
    public int countOnPlatformInvitees;

    @SerializedName("HasOnPlatformInvitees")
    @Expose
    public boolean hasOnPlatformInvitees;
}
