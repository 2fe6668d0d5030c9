/*
 * Describes another user's relation to the current user, filled from JSON by Gson through the
 * annotated fields. Status codes classify the relation. Identity rests only on AppUserID, through
 * equals and hashCode, while sorting uses Handle. Two client-side fields are kept beside the
 * server data: loadProfileImage and profilePicUrl. The class is Serializable, so whole instances
 * can be stored or passed between components.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Relation implements Serializable, Comparable<Relation>{

    /**
     * These codes are compared against StatusID. Within this class only STATUS_BLOCKED is actually
     * checked.
     */
    public static final int STATUS_FRIEND = 1;
    public static final int STATUS_BLOCKED = 5;
    public static final int STATUS_BLOCKED_BY = 6;
    /**
     * This fixed value is what Java serialization matches against. Changing it makes instances
     * serialized earlier unreadable.
     */
    static final long serialVersionUID = -1L;

    /**
     * This is true only when StatusID is 5. A relation with STATUS_BLOCKED_BY, which is 6, returns
     * false.
     */
    public boolean isBlocked() {
        return StatusID == STATUS_BLOCKED;
    }

    @SerializedName("Activated")
    @Expose
    public boolean Activated;
    @SerializedName("AppUserID")
    @Expose
    public long AppUserID;
    @SerializedName("Avatar")
    @Expose
    public String Avatar;
    @SerializedName("DisplayName")
    @Expose
    public String DisplayName;
    @SerializedName("Email")
    @Expose
    public String Email;
    @SerializedName("FacebookID")
    @Expose
    public String FacebookID;
    @SerializedName("Favorite")
    @Expose
    public boolean Favorite;
    @SerializedName("FirstName")
    @Expose
    public String FirstName;
    @SerializedName("Handle")
    @Expose
    public String Handle;
    @SerializedName("LastName")
    @Expose
    public String LastName;
    @SerializedName("PhoneNumber")
    @Expose
    public String PhoneNumber;
    @SerializedName("StatusID")
    @Expose
    public int StatusID;

    public boolean isActivated() {
        return Activated;
    }

    public void setActivated(boolean activated) {
        Activated = activated;
    }

    public long getAppUserID() {
        return AppUserID;
    }

    public void setAppUserID(long appUserID) {
        AppUserID = appUserID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFacebookID() {
        return FacebookID;
    }

    public void setFacebookID(String facebookID) {
        FacebookID = facebookID;
    }

    public boolean isFavorite() {
        return Favorite;
    }

    public void setFavorite(boolean favorite) {
        Favorite = favorite;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getHandle() {
        return Handle;
    }

    public void setHandle(String handle) {
        Handle = handle;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public boolean isLoadProfileImage() {
        return loadProfileImage;
    }

    public void setLoadProfileImage(boolean loadProfileImage) {
        this.loadProfileImage = loadProfileImage;
    }
    public boolean loadProfileImage = false;

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * This also lacks Gson annotations, so it is not mapped from a named JSON key like the fields
     * above.
     */
    public String profilePicUrl;

    @Override
    public int hashCode() {
        // The long ID is narrowed to its low 32 bits. For example, IDs 1 and 4294967297 share hash
        // 1, but equals still tells them apart, so hashing stays consistent with equality.
        return (int) getAppUserID();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // An exact class match is required, so an instance of a subclass is never equal to a plain
        // Relation.
        if (obj != null && obj.getClass() == getClass()) {

            Relation relation = (Relation) obj;

            return getAppUserID() == relation.getAppUserID();
        }

        return false;
    }

    @Override
    public int compareTo(Relation another) {
        // Ordering compares handles with case-sensitive String order and ignores AppUserID. Two
        // relations with the same handle compare as 0 even though they are not equal. A null
        // handle on either side throws NullPointerException.
        return this.getHandle().compareTo(another.getHandle());
    }
}
