/*
 * Holds a summary of a user group, with public fields that Gson binds to identically named JSON
 * keys and that are mirrored by getters and setters. The @Parcel mark lets Parceler carry it, and
 * that wrapper sets the public fields directly, bypassing the setters. Identity rests on
 * UserGroupID alone: equals and hashCode ignore every other field, so two instances with the same
 * id but different names are equal and collapse in a set or map key. getExploreItemType always
 * returns USER_GROUP, so this type is handled as a user-group entry wherever ExploreItem values
 * are mixed.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;

import org.parceler.Parcel;

/**
 * Parceler builds this through the no-argument constructor, so a constructor that takes arguments
 * would also need a no-argument one kept alongside it.
 */
@Parcel
public class UserGroupSummaryModel implements ExploreItem {

    @Expose
    @SerializedName("ParentUserGroupID")
    public long ParentUserGroupID;
    @Expose
    @SerializedName("Description")
    public String Description;
    @Expose
    @SerializedName("ConvoID")
    public long ConvoID;
    @Expose
    @SerializedName("IsActive")
    public boolean IsActive;
    @Expose
    @SerializedName("UserGroupTypeID")
    public long UserGroupTypeID;
    /**
     * The only field that equals and hashCode consult.
     */
    @Expose
    @SerializedName("UserGroupID")
    public long UserGroupID;
    @Expose
    @SerializedName("IconLink")
    public String IconLink;
    @Expose
    @SerializedName("Hash")
    public String Hash;
    /**
     * Dates are kept as the raw strings received, with no parsing or validation here.
     */
    @Expose
    @SerializedName("CreateDate")
    public String CreateDate;
    @Expose
    @SerializedName("URL")
    public String URL;
    @Expose
    @SerializedName("Name")
    public String Name;
    @Expose
    @SerializedName("BackgroundLink")
    public String BackgroundLink;
    @Expose
    @SerializedName("IsPublic")
    public boolean IsPublic;
    @Expose
    @SerializedName("ModifyDate")
    public String ModifyDate;
    /**
     * Stored as an opaque string; nothing here parses or checks its contents.
     */
    @Expose
    @SerializedName("UserGroupGPXWKT")
    public String UserGroupGPXWKT;
    @Expose
    @SerializedName("IsPro")
    public boolean IsPro;
    @Expose
    @SerializedName("IsOpen")
    public boolean IsOpen;
    @Expose
    @SerializedName("Location")
    public String Location;
    @Expose
    @SerializedName("OwnerAppUserId")
    public long OwnerAppUserId;

    public String getBackgroundLink() {
        return BackgroundLink;
    }

    public void setBackgroundLink(String BackgroundLink) {
        this.BackgroundLink = BackgroundLink;
    }

    public long getConvoID() {
        return ConvoID;
    }

    public void setConvoID(long ConvoID) {
        this.ConvoID = ConvoID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getHash() {
        return Hash;
    }

    public void setHash(String Hash) {
        this.Hash = Hash;
    }

    public String getIconLink() {
        return IconLink;
    }

    public void setIconLink(String IconLink) {
        this.IconLink = IconLink;
    }

    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public boolean isIsPro() {
        return IsPro;
    }

    public void setIsPro(boolean IsPro) {
        this.IsPro = IsPro;
    }

    public boolean isIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getOwnerAppUserId() {
        return OwnerAppUserId;
    }

    public void setOwnerAppUserId(long OwnerAppUserId) {
        this.OwnerAppUserId = OwnerAppUserId;
    }

    public long getParentUserGroupID() {
        return ParentUserGroupID;
    }

    public void setParentUserGroupID(long ParentUserGroupID) {
        this.ParentUserGroupID = ParentUserGroupID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getUserGroupGPXWKT() {
        return UserGroupGPXWKT;
    }

    public void setUserGroupGPXWKT(String UserGroupGPXWKT) {
        this.UserGroupGPXWKT = UserGroupGPXWKT;
    }

    public long getUserGroupID() {
        return UserGroupID;
    }

    public void setUserGroupID(long UserGroupID) {
        this.UserGroupID = UserGroupID;
    }

    public long getUserGroupTypeID() {
        return UserGroupTypeID;
    }

    public void setUserGroupTypeID(long UserGroupTypeID) {
        this.UserGroupTypeID = UserGroupTypeID;
    }

    public boolean loadImage = false;
    public boolean isLoadImage() {
        return loadImage;
    }


    public void setLoadImage(boolean loadImage) {
        this.loadImage = loadImage;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits, so ids 1 and 4294967297 both hash to 1; such
        // collisions only cost lookup speed because equals still compares the full long.
        return (int) getUserGroupID();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // base instance, which keeps equals symmetric.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        } else {
            UserGroupSummaryModel u = (UserGroupSummaryModel) obj;
            return (this.getUserGroupID() == u.getUserGroupID());
        }
    }

    @Override
    public ExploreItemType getExploreItemType() {
        // The type is fixed and independent of every field value.
        return ExploreItemType.USER_GROUP;
    }
}
