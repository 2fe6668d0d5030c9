/*
 * Holds one announcement from the API. Gson maps each PascalCase JSON key to a field through
 * @SerializedName, and Lombok @Data adds accessors, equals, hashCode and toString. The @Parcel
 * annotation lets Announcement$$Parcelable carry the object across a Parcel. Dates stay as raw
 * strings.
 */
package com.brivovex.api.api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class Announcement {
    @Expose
    @SerializedName("AnnouncementID")
    private long announcementId;

    @Expose
    @SerializedName("CreateDate")
    private String createDate;

    @Expose
    @SerializedName("Detail")
    private String detail;

    @Expose
    @SerializedName("IsActive")
    private boolean active;

    @Expose
    @SerializedName("IsPinned")
    private boolean pinned;

    @Expose
    @SerializedName("ModifyDate")
    private String modifyDate;

    @Expose
    @SerializedName("PostedByAppUserID")
    private long postedByAppUserId;

    @Expose
    @SerializedName("PostedByUserGroupID")
    private long postedByUserGroupId;

    @Expose
    @SerializedName("PostedToBrivovexID")
    private long postedToBrivovexId;

    @Expose
    @SerializedName("PostedToUserGroupID")
    private long postedToUserGroupId;

    @Expose
    @SerializedName("Title")
    private String title;

    /**
     * Announcement$$Parcelable.read calls this no-argument constructor before setting the fields
     * reflectively.
     */
    public Announcement() {
    }
}
