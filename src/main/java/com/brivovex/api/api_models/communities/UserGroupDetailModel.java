/*
 * Holds one community's details as public fields that Gson maps to and from JSON by the key in
 * each SerializedName. Each instance field has a setter, and Lombok adds getters, equals, hashCode
 * and toString. The @Parcel mark pairs the model with UserGroupDetailModel$$Parcelable, which
 * reads and writes these fields directly and builds instances through the public no-argument
 * constructor. That constructor starts the four list fields empty rather than null.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.profile.User;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.parceler.Parcel;

/**
 * A community with its MeetBalls, roster of users, tags and child groups.
 */
@EqualsAndHashCode
@Parcel
@ToString
public class UserGroupDetailModel {
    /**
     * Being static, this constant is not written by the $$Parcelable wrapper, and Gson skips
     * static fields by default.
     */
    public static final String KEY = "com.brivovex.api.api_models.communities.UserGroupDetailModel_Key";


    public void setAdData(AdData AdData) {
        this.AdData = AdData;
    }

    public void setBackgroundLink(String BackgroundLink) {
        this.BackgroundLink = BackgroundLink;
    }

    /**
     * Setters store the given reference as is, so later changes to a list passed in show through
     * this model.
     */
    public void setChildGroups(List<UserGroupSummaryModel> ChildGroups) {
        this.ChildGroups = ChildGroups;
    }

    public void setConvoID(long ConvoID) {
        this.ConvoID = ConvoID;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setFeatureTypes(FeatureTypes FeatureTypes) {
        this.FeatureTypes = FeatureTypes;
    }

    public void setHash(String Hash) {
        this.Hash = Hash;
    }

    public void setIconLink(String IconLink) {
        this.IconLink = IconLink;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public void setIsPro(boolean IsPro) {
        this.IsPro = IsPro;
    }

    public void setIsPublic(boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public void setIsSetUserMember(boolean IsSetUserMember) {
        this.IsSetUserMember = IsSetUserMember;
    }

    public void setIsUserMember(boolean IsUserMember) {
        this.IsUserMember = IsUserMember;
    }

    public void setLinkText(String LinkText) {
        this.LinkText = LinkText;
    }

    public void setLinkURL(String LinkURL) {
        this.LinkURL = LinkURL;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setMeetBalls(List<Event> MeetBalls) {
        this.MeetBalls = MeetBalls;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOwnerAppUserId(long OwnerAppUserId) {
        this.OwnerAppUserId = OwnerAppUserId;
    }

    public void setParentUserGroupID(long ParentUserGroupID) {
        this.ParentUserGroupID = ParentUserGroupID;
    }

    /**
     * Passing null here makes the $$Parcelable write emit -1, and read then restores null rather
     * than an empty list.
     */
    public void setRoster(List<User> Roster) {
        this.Roster = Roster;
    }

    public void setTags(List<String> Tags) {
        this.Tags = Tags;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setUserGroupGPXWKT(String UserGroupGPXWKT) {
        this.UserGroupGPXWKT = UserGroupGPXWKT;
    }

    public void setUserGroupID(long UserGroupID) {
        this.UserGroupID = UserGroupID;
    }

    public void setUserGroupTypeID(long UserGroupTypeID) {
        this.UserGroupTypeID = UserGroupTypeID;
    }

    /**
     * The $$Parcelable wrapper reads and writes these public fields directly, so a new field must
     * be added to both its write and read at the same position.
     */
    @Getter
    @SerializedName("BackgroundLink")
    @Expose
    public String BackgroundLink;
    @Getter
    @SerializedName("ConvoID")
    @Expose
    public long ConvoID;
    @Getter
    @SerializedName("CreateDate")
    @Expose
    public String CreateDate;
    @Getter
    @SerializedName("Description")
    @Expose
    public String Description;
    @Getter
    @SerializedName("Hash")
    @Expose
    public String Hash;
    @Getter
    @SerializedName("IconLink")
    @Expose
    public String IconLink;
    /**
     * Boolean fields stay false and long fields stay 0 when the JSON omits their keys.
     */
    @Getter
    @SerializedName("IsActive")
    @Expose
    public boolean IsActive;
    @Getter
    @SerializedName("IsOpen")
    @Expose
    public boolean IsOpen;
    @Getter
    @SerializedName("IsPro")
    @Expose
    public boolean IsPro;
    @Getter
    @SerializedName("IsPublic")
    @Expose
    public boolean IsPublic;
    @Getter
    @SerializedName("Location")
    @Expose
    public String Location;
    @Getter
    @SerializedName("ModifyDate")
    @Expose
    public String ModifyDate;
    @Getter
    @SerializedName("Name")
    @Expose
    public String Name;
    @Getter
    @SerializedName("OwnerAppUserId")
    @Expose
    public long OwnerAppUserId;
    @Getter
    @SerializedName("ParentUserGroupID")
    @Expose
    public long ParentUserGroupID;
    @Getter
    @SerializedName("URL")
    @Expose
    public String URL;
    @Getter
    @SerializedName("UserGroupGPXWKT")
    @Expose
    public String UserGroupGPXWKT;
    @Getter
    @SerializedName("UserGroupID")
    @Expose
    public long UserGroupID;
    @Getter
    @SerializedName("UserGroupTypeID")
    @Expose
    public long UserGroupTypeID;
    @Getter
    @SerializedName("ChildGroups")
    @Expose
    public List<UserGroupSummaryModel> ChildGroups;
    @Getter
    @SerializedName("IsSetUserMember")
    @Expose
    public boolean IsSetUserMember;
    @Getter
    @SerializedName("IsUserMember")
    @Expose
    public boolean IsUserMember;
    /**
     * The value form of SerializedName names the same single JSON key as the plain form.
     */
    @Getter
    @SerializedName(value = "MeetBalls")
    @Expose
    public List<Event> MeetBalls;
    @Getter
    @SerializedName(value = "Roster")
    @Expose
    public List<User> Roster;
    @Getter
    @SerializedName("Tags")
    @Expose
    public List<String> Tags;
    /**
     * AdData and FeatureTypes are not set by the constructor, so they stay null unless the JSON or
     * a setter supplies them.
     */
    @Getter
    @SerializedName("AdData")
    @Expose
    public AdData AdData;
    @Getter
    @SerializedName("FeatureTypes")
    @Expose
    public FeatureTypes FeatureTypes;
    @Getter
    @SerializedName("LinkText")
    @Expose
    public String LinkText;
    @Getter
    @SerializedName("LinkURL")
    @Expose
    public String LinkURL;

    public UserGroupDetailModel() {
        ChildGroups = new ArrayList<>();
        MeetBalls = new ArrayList<>();
        Roster = new ArrayList<>();
        Tags = new ArrayList<>();
    }
}
