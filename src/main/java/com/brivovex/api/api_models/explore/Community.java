/*
 * Holds one community record: Gson fills the annotated fields from JSON, and the @Parcel mark
 * pairs it with Community$$Parcelable so it can be passed between Android components. Besides
 * plain getters and setters, it keeps several fields of local state such as loadImage, isChecked
 * and upcomEventsCount. Equality and hashing rest on UserGroupID alone. Static and instance
 * helpers build display text from app string resources: a "since" date, a member count with
 * singular or plural wording, and share text whose link depends on whether the community is public
 * and whether the user owns it.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.StringUtils;

import org.parceler.Parcel;

/**
 * The parcel wrapper writes public fields directly and private ones by name string, so renaming a
 * private field here breaks parceling at runtime.
 */
@Parcel
public class Community implements ExploreItem {

    @Expose
    @SerializedName("BackgroundLink")
    public String BackgroundLink;
    @Expose
    @SerializedName("ConvoID")
    public long ConvoID;
    @Expose
    @SerializedName("CreateDate")
    public String CreateDate;
    /**
     * The JSON key "Description" maps to this lower-case field.
     */
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("Hash")
    public String Hash;
    @Expose
    @SerializedName("IconLink")
    public String IconLink;
    @Expose
    @SerializedName("IsActive")
    public boolean IsActive;
    @Expose
    @SerializedName("IsOpen")
    public boolean IsOpen;
    @Expose
    @SerializedName("IsPro")
    public boolean IsPro;
    @Expose
    @SerializedName("IsPublic")
    public boolean IsPublic;
    @Expose
    @SerializedName("Location")
    public String Location;
    @Expose
    @SerializedName("ModifyDate")
    public String ModifyDate;
    /**
     * Gson fills Name from either "Name" or "UserGroupName", whichever the payload holds.
     */
    @Expose
    @SerializedName(value = "Name", alternate = "UserGroupName")
    public String Name;
    @Expose
    @SerializedName("OwnerAppUserId")
    public long OwnerAppUserId;
    @Expose
    @SerializedName("ParentUserGroupID")
    public long ParentUserGroupID;
    @Expose
    @SerializedName("URL")
    public String URL;
    @Expose
    @SerializedName("UserGroupGPXWKT")
    public String UserGroupGPXWKT;
    @Expose
    @SerializedName("UserGroupID")
    public long UserGroupID;
    @Expose
    @SerializedName("UserGroupTypeID")
    public long UserGroupTypeID;
    @Expose
    @SerializedName("MemberCount")
    public int MemberCount;
    /**
     * Fed from the JSON key "IsOwned"; it also feeds the isOwnedByMe argument callers pass to
     * getShareContent.
     */
    @Expose
    @SerializedName("IsOwned")
    public boolean owned;
    @Expose
    @SerializedName("Microsite")
    public String microsite;
    @Expose
    @SerializedName("Score")
    public double Score;

    public boolean loadImage = false;
    /**
     * Starts at 0 and is changed only through setUpcomEventsCount or when the parcel wrapper sets
     * it by reflection.
     */
    private long upcomEventsCount = 0;
    private boolean isChecked;
    /**
     * Filled from JSON key "IsJoined" despite being private; Gson reaches fields directly, not
     * through the setter.
     */
    @Expose
    @SerializedName("IsJoined")
    private boolean isJoined;
    private boolean showingUpcomCount;
    private boolean gettedMemberCount;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setGettedMemberCount(boolean gettedMemberCount) {
        this.gettedMemberCount = gettedMemberCount;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setShowingUpcomCount(boolean showingUpcomCount) {
        this.showingUpcomCount = showingUpcomCount;
    }

    public void setUpcomEventsCount(long upcomEventsCount) {
        this.upcomEventsCount = upcomEventsCount;
    }

    /**
     * Every field is listed through its getter, so the output shows the same values equals and the
     * wrapper see.
     */
    @Override
    public String toString() {
        return "Community(BackgroundLink=" + this.getBackgroundLink() + ", ConvoID=" + this.getConvoID() + ", CreateDate=" + this.getCreateDate() + ", description=" + this.getDescription() + ", Hash=" + this.getHash() + ", IconLink=" + this.getIconLink() + ", IsActive=" + this.isIsActive() + ", IsOpen=" + this.isIsOpen() + ", IsPro=" + this.isIsPro() + ", IsPublic=" + this.isIsPublic() + ", Location=" + this.getLocation() + ", ModifyDate=" + this.getModifyDate() + ", Name=" + this.getName() + ", OwnerAppUserId=" + this.getOwnerAppUserId() + ", ParentUserGroupID=" + this.getParentUserGroupID() + ", URL=" + this.getURL() + ", UserGroupGPXWKT=" + this.getUserGroupGPXWKT() + ", UserGroupID=" + this.getUserGroupID() + ", UserGroupTypeID=" + this.getUserGroupTypeID() + ", MemberCount=" + this.getMemberCount() + ", owned=" + this.isOwned() + ", microsite=" + this.getMicrosite() + ", Score=" + this.getScore() + ", loadImage=" + this.isLoadImage() + ", upcomEventsCount=" + this.getUpcomEventsCount() + ", isChecked=" + this.isChecked() + ", isJoined=" + this.isJoined() + ", showingUpcomCount=" + this.isShowingUpcomCount() + ", gettedMemberCount=" + this.isGettedMemberCount() + ")";
    }

    public String getBackgroundLink() {
        return this.BackgroundLink;
    }

    public void setBackgroundLink(String BackgroundLink) {
        this.BackgroundLink = BackgroundLink;
    }

    public long getConvoID() {
        return this.ConvoID;
    }

    public void setConvoID(long ConvoID) {
        this.ConvoID = ConvoID;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHash() {
        return this.Hash;
    }

    public String getIconLink() {
        return this.IconLink;
    }

    public void setIconLink(String IconLink) {
        this.IconLink = IconLink;
    }

    public boolean isIsActive() {
        return this.IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public boolean isIsOpen() {
        return this.IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public boolean isIsPro() {
        return this.IsPro;
    }

    public void setIsPro(boolean IsPro) {
        this.IsPro = IsPro;
    }

    public boolean isIsPublic() {
        return this.IsPublic;
    }

    public void setIsPublic(boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public String getLocation() {
        return this.Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getOwnerAppUserId() {
        return this.OwnerAppUserId;
    }

    public void setOwnerAppUserId(long OwnerAppUserId) {
        this.OwnerAppUserId = OwnerAppUserId;
    }

    public long getParentUserGroupID() {
        return this.ParentUserGroupID;
    }

    public void setParentUserGroupID(long ParentUserGroupID) {
        this.ParentUserGroupID = ParentUserGroupID;
    }

    public String getURL() {
        return this.URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getUserGroupGPXWKT() {
        return this.UserGroupGPXWKT;
    }

    public void setUserGroupGPXWKT(String UserGroupGPXWKT) {
        this.UserGroupGPXWKT = UserGroupGPXWKT;
    }

    public long getUserGroupID() {
        return this.UserGroupID;
    }

    public void setUserGroupID(long UserGroupID) {
        this.UserGroupID = UserGroupID;
    }

    public long getUserGroupTypeID() {
        return this.UserGroupTypeID;
    }

    public void setUserGroupTypeID(long UserGroupTypeID) {
        this.UserGroupTypeID = UserGroupTypeID;
    }

    public int getMemberCount() {
        return this.MemberCount;
    }

    public void setMemberCount(int MemberCount) {
        this.MemberCount = MemberCount;
    }

    public boolean isOwned() {
        return this.owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public String getMicrosite() {
        return this.microsite;
    }

    public void setMicrosite(String microsite) {
        this.microsite = microsite;
    }

    public double getScore() {
        return this.Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public boolean isLoadImage() {
        return this.loadImage;
    }

    public void setLoadImage(boolean loadImage) {
        this.loadImage = loadImage;
    }

    public long getUpcomEventsCount() {
        return this.upcomEventsCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public boolean isShowingUpcomCount() {
        return showingUpcomCount;
    }

    public boolean isGettedMemberCount() {
        return gettedMemberCount;
    }

    /**
     * Lets code that works with ExploreItem tell a community apart from other item kinds.
     */
    @Override
    public ExploreItemType getExploreItemType() {
        return ExploreItemType.COMMUNITY;
    }

    /**
     * The cast keeps only the low 32 bits: UserGroupID 4294967297 (2^32 + 1) hashes to 1, the same
     * as ID 1. Equal IDs still give equal hashes, so this stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) getUserGroupID();
    }

    /**
     * Two objects are equal only if they have exactly the same class and the same UserGroupID;
     * every other field is ignored, so a stale copy equals a fresh one.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj != null &&
                obj.getClass() == this.getClass() &&
                this.getUserGroupID() == ((Community) obj).getUserGroupID());
    }

    /**
     * Joins the "since" resource, a space and CreateDate formatted to month and year; it needs
     * App.getInstance() to be available.
     */
    public String decorDate() {
        return App.getInstance().getString(R.string.community_since) + " " + DateUtils.formatToMonthYear(getCreateDate());
    }

    /**
     * Only a count of exactly 1 uses the singular resource; 0 and every other count use the plural
     * one, for example 0 gives the plural wording filled with 0.
     */
    public String decorMemberCout() {
        return getMemberCount() == 1 ?
                String.format(App.getInstance().getString(R.string.community_header_member), getMemberCount()) :
                String.format(App.getInstance().getString(R.string.community_header_members), getMemberCount());
    }

    /**
     * Passes a null hash, so when microsite is also null the link ends in the bare domain with
     * nothing after it.
     */
    public static String getShareContent(String communityName, String microsite, boolean isPublic, boolean isOwnedByMe) {
        return getShareContent(communityName, microsite, null, isPublic, isOwnedByMe);
    }

    /**
     * Both branches share one layout and link logic; only the prefix and suffix resources differ.
     * Private communities the user does not own use the private pair, and all other cases use the
     * public pair, for example isPublic false with isOwnedByMe true takes the public pair.
     */
    public static String getShareContent(String communityName, String microsite, String hash, boolean isPublic, boolean isOwnedByMe) {
        return !isOwnedByMe && !isPublic ?
                String.format("%s %s %s @CommunityApp - %s",
                        StringUtils.getString(R.string.communities_share_priv_prefix),
                        communityName,
                        StringUtils.getString(R.string.communities_share_priv_suffix),
                        getUrlStringForShare(isPublic, isOwnedByMe, microsite, hash)) :
                String.format("%s %s %s @CommunityApp - %s",
                        StringUtils.getString(R.string.communities_share_pub_prefix),
                        communityName,
                        StringUtils.getString(R.string.communities_share_pub_suffix),
                        getUrlStringForShare(isPublic, isOwnedByMe, microsite, hash));
    }

    // Private communities of others link to the download page; otherwise the microsite or the hash link is shared.
    private static String getUrlStringForShare(boolean isPublic, boolean isOwnedByMe, String microsite, String hash) {
        String pubOrMy = !isPublic && !isOwnedByMe ?
                "www.communityapp.example/download" :
                microsite == null ?
                        String.format("%s%s", "communityapp.example/", hash == null ? "" : hash) :
                        cutMicroPrefix(microsite);
        return pubOrMy;
    }

    private static String cutMicroPrefix(String microsite) {
        return microsite.contains("https://") ? microsite.replace("https://", "") : microsite;
    }
}
