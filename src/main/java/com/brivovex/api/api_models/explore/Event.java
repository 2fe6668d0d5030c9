/*
 * Holds one explore event as received from the API and as passed between Android components. Gson
 * fills the annotated fields from JSON keys, and accepts an alternate key where one is given.
 * Parceler's companion class copies every field by name, including the three unannotated ones.
 * Identity and hashing use brivovexId only, and natural ordering uses the start date strings. The
 * static getShareContent builds share text from the event's flags, its location fields and the
 * current user restored through UserInfo, with generateOwnerShareContent and generateCityHashTags
 * supplying the owner message and the location tag.
 */
package com.brivovex.api.api_models.explore;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.events.RichEventDetails;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Event implements ExploreItem, Comparable<Event> {

    /**
     * Filled from the DistanceKM key; nothing in this class computes it.
     */
    @SerializedName(value = "DistanceKM")
    @Expose
    private double distanceKm;


    @SerializedName(value = "OwnerDisplayName")
    @Expose
    private String ownerDisplayName;

    @SerializedName(value = "Score")
    @Expose
    private double score;
    @SerializedName(value = "Accuracy")
    @Expose
    private long accuracy;
    /**
     * Gson fills this from Address, or from GeneralLocationAddress1 when the payload uses that key
     * instead. The same value and alternate pattern applies to City, GPXWKT, HasPicture,
     * Microsite, State and OwnerAppUserID.
     */
    @SerializedName(value = "Address", alternate = "GeneralLocationAddress1")
    @Expose
    private String address;
    @SerializedName(value = "City", alternate = "GeneralLocationCity")
    @Expose
    private String city;
    /**
     * Dates are kept as raw strings; only compareTo reads startDate, through DateUtils.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName(value = "GPXWKT", alternate = "GeneralLocationGPXWKT")
    @Expose
    private String gpxwkt;
    @SerializedName("HasChildEvents")
    @Expose
    private boolean hasChildEvents;
    @SerializedName(value = "HasPicture", alternate = "HasPic")
    @Expose
    private boolean hasPicture;
    @SerializedName("IsFeatured")
    @Expose
    private boolean featured;
    @SerializedName("IsOwner")
    @Expose
    private boolean owner;
    @SerializedName("IsVenue")
    @Expose
    private boolean venue;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("MBIDHash")
    @Expose
    private String mbidHash;
    @SerializedName("BrivovexID")
    @Expose
    private long brivovexId;
    @SerializedName("BrivovexName")
    @Expose
    private String brivovexName;
    @SerializedName(value = "Microsite", alternate = "MicroSite")
    @Expose
    private String microSite;
    @SerializedName("NewMessages")
    @Expose
    private boolean newMessages;
    @SerializedName("NewUpdates")
    @Expose
    private boolean newUpdates;
    /**
     * Comes from the Private key. getShareContent leaves the microsite link out for private events
     * unless they are featured or the owner message applies.
     */
    @SerializedName("Private")
    @Expose
    private boolean isPrivate;
    @SerializedName("SortDate")
    @Expose
    private String sortDate;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName(value = "State", alternate = "GeneralLocationState")
    @Expose
    private String state;
    @SerializedName("VenueID")
    @Expose
    private long venueId;

    @SerializedName("ImageURL")
    @Expose
    private String imageUrl;

    @SerializedName("IsCommunityEvent")
    @Expose
    private boolean communityEvent;

    @SerializedName("IsExplore")
    @Expose
    private boolean explore;

    @SerializedName("IsJoined")
    @Expose
    private boolean joined;

    @SerializedName("IsOwned")
    @Expose
    private boolean owned;

    @SerializedName("BrivovexDescription")
    @Expose
    private String brivovexDescription;

    /**
     * Compared with the current user's app user id by isUserCreated and getShareContent to decide
     * ownership.
     */
    @SerializedName(value = "OwnerAppUserID", alternate = "OwnerID")
    @Expose
    private long ownerId;

    @SerializedName("UserGroupName")
    @Expose
    private String userGroupName;

    @SerializedName("UserGroupID")
    @Expose
    private long userGroupId;

    /**
     * Starts empty, so an Event built without this data has a list rather than null.
     * setPublishedGroupIds or parceled data can still make it null.
     */
    @SerializedName("PublishedGroupIDs")
    @Expose
    private List<Long> publishedGroupIds = new ArrayList<>();

    /**
     * backgroundLink, loadImage and isUpdated carry no JSON annotations. The parcelable companion
     * still writes and reads them, so values set in the app survive a Parcel round trip.
     */
    private String backgroundLink;

    private boolean loadImage = false;

    private boolean isUpdated = false;

    public boolean isLoadImage() {
        return loadImage;
    }

    public void setLoadImage(boolean loadImage) {
        this.loadImage = loadImage;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }


    public void setAccuracy(long accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommunityEvent(boolean communityEvent) {
        this.communityEvent = communityEvent;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExplore(boolean explore) {
        this.explore = explore;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setGpxwkt(String gpxwkt) {
        this.gpxwkt = gpxwkt;
    }

    public void setHasChildEvents(boolean hasChildEvents) {
        this.hasChildEvents = hasChildEvents;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMbidHash(String mbidHash) {
        this.mbidHash = mbidHash;
    }

    public void setBrivovexDescription(String brivovexDescription) {
        this.brivovexDescription = brivovexDescription;
    }

    public void setBrivovexId(long brivovexId) {
        this.brivovexId = brivovexId;
    }

    public void setBrivovexName(String brivovexName) {
        this.brivovexName = brivovexName;
    }

    public void setMicroSite(String microSite) {
        this.microSite = microSite;
    }

    public void setNewMessages(boolean newMessages) {
        this.newMessages = newMessages;
    }

    public void setNewUpdates(boolean newUpdates) {
        this.newUpdates = newUpdates;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setPublishedGroupIds(List<Long> publishedGroupIds) {
        this.publishedGroupIds = publishedGroupIds;
    }

    public void setSortDate(String sortDate) {
        this.sortDate = sortDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserGroupId(long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public void setVenue(boolean venue) {
        this.venue = venue;
    }

    public void setVenueId(long venueId) {
        this.venueId = venueId;
    }

    /**
     * Reads through the getters, so a change to a getter shows up here as well. Null strings print
     * as null.
     */
    @Override
    public String toString() {
        return "Event("
                + "distanceKm=" + getDistanceKm()
                + ", ownerDisplayName=" + getOwnerDisplayName()
                + ", score=" + getScore()
                + ", accuracy=" + getAccuracy()
                + ", address=" + getAddress()
                + ", city=" + getCity()
                + ", createDate=" + getCreateDate()
                + ", description=" + getDescription()
                + ", endDate=" + getEndDate()
                + ", gpxwkt=" + getGpxwkt()
                + ", hasChildEvents=" + isHasChildEvents()
                + ", hasPicture=" + isHasPicture()
                + ", featured=" + isFeatured()
                + ", owner=" + isOwner()
                + ", venue=" + isVenue()
                + ", locationName=" + getLocationName()
                + ", mbidHash=" + getMbidHash()
                + ", brivovexId=" + getBrivovexId()
                + ", brivovexName=" + getBrivovexName()
                + ", microSite=" + getMicroSite()
                + ", newMessages=" + isNewMessages()
                + ", newUpdates=" + isNewUpdates()
                + ", isPrivate=" + isPrivate()
                + ", sortDate=" + getSortDate()
                + ", startDate=" + getStartDate()
                + ", state=" + getState()
                + ", venueId=" + getVenueId()
                + ", imageUrl=" + getImageUrl()
                + ", communityEvent=" + isCommunityEvent()
                + ", explore=" + isExplore()
                + ", joined=" + isJoined()
                + ", owned=" + isOwned()
                + ", brivovexDescription=" + getBrivovexDescription()
                + ", ownerId=" + getOwnerId()
                + ", userGroupName=" + getUserGroupName()
                + ", userGroupId=" + getUserGroupId()
                + ", publishedGroupIds=" + getPublishedGroupIds()
                + ", backgroundLink=" + getBackgroundLink()
                + ", loadImage=" + isLoadImage()
                + ", isUpdated=" + isUpdated()
                + ")";
    }

    public double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(double distance) {
        this.distanceKm = distance;
    }

    public String getOwnerDisplayName() {
        return ownerDisplayName;
    }

    public void setOwnerDisplayName(String ownerDisplayName) {
        this.ownerDisplayName = ownerDisplayName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGpxwkt() {
        return gpxwkt;
    }

    public boolean isHasChildEvents() {
        return hasChildEvents;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isVenue() {
        return venue;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMbidHash() {
        return mbidHash;
    }

    public long getBrivovexId() {
        return brivovexId;
    }

    public String getBrivovexName() {
        return brivovexName;
    }

    public String getMicroSite() {
        return microSite;
    }

    public boolean isNewMessages() {
        return newMessages;
    }

    public boolean isNewUpdates() {
        return newUpdates;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public String getSortDate() {
        return sortDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public long getVenueId() {
        return venueId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCommunityEvent() {
        return communityEvent;
    }

    public boolean isExplore() {
        return explore;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isOwned() {
        return owned;
    }

    public String getBrivovexDescription() {
        return brivovexDescription;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public long getUserGroupId() {
        return userGroupId;
    }

    /**
     * The parcelable companion calls this constructor and then sets every field by name, so it
     * must stay public and take no arguments.
     */
    public Event() {
    }

    /**
     * Copies only a subset of the rich details. Distance, score, address, owner flags and group
     * data keep their defaults: 0, false, null, or an empty publishedGroupIds. It still equals any
     * Event with the same brivovexId.
     */
    public Event(RichEventDetails richEventDetails) {

        this.setBrivovexId(richEventDetails.getBrivovexID());
        this.setBrivovexName(richEventDetails.getBrivovexName());
        this.setEndDate(richEventDetails.getEndDate());
        this.setStartDate(richEventDetails.getStartDate());
        this.setDescription(richEventDetails.getDescription());
        this.setOwnerId(richEventDetails.getOwnerID());
        this.setGpxwkt(richEventDetails.getGPXWKT());
        this.setHasPicture(richEventDetails.isHasPicture());
        this.setState(richEventDetails.getState());
        this.setCity(richEventDetails.getCity());
        this.setMicroSite(richEventDetails.getMicroSite());
        this.setPrivate(richEventDetails.is_private());
        this.setFeatured(richEventDetails.isFeatured());
        this.setLocationName(richEventDetails.getLocationName());

    }

    public List<Long> getPublishedGroupIds() {
        return publishedGroupIds;
    }

    public String getBackgroundLink() {
        return backgroundLink;
    }

    public void setBackgroundLink(String backgroundLink) {
        this.backgroundLink = backgroundLink;
    }

    /**
     * Needs more than one character, so a city of "A" counts as missing while "LA" counts as
     * present. generateCityHashTags and generateOwnerShareContent both branch on this.
     */
    private boolean hasCityName() {
        return getCity() != null && getCity().length() > 1;
    }

    /**
     * Restores UserInfo on each call and compares ownerId with its app user id.
     */
    public boolean isUserCreated() {
        UserInfo userInfo = UserInfo.restore();
        return ownerId == userInfo.getAppUserId();
    }

    /**
     * Always reports EVENT, whatever the field values.
     */
    @Override
    public ExploreItemType getExploreItemType() {
        return ExploreItemType.EVENT;
    }

    /**
     * Casts the long id to int, which keeps its low 32 bits, so ids 7 and 7 + 2^32 both hash to 7.
     * Equal ids always give equal hashes, which is what equals needs.
     */
    @Override
    public int hashCode() {
        return (int) getBrivovexId();
    }

    /**
     * Identity is brivovexId alone; every other field is ignored. Because of the exact class
     * check, a subclass instance never equals an Event.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;
        Event event = (Event) obj;
        return getBrivovexId() == event.getBrivovexId();
    }

    /**
     * Chooses a share message in priority order. The owner message comes first, when the current
     * user created the event and generateOwnerShareContent produced one. Next is the featured
     * message, then the private or public message, each split by whether the user owns the event.
     * Only the private texts leave out the microsite link.
     */
    public static String getShareContent(Event event) {
        String shareContent;

        UserInfo userInfo = UserInfo.restore();
        // From here on, userInfo is non-null only when the current user owns the event. The
        // private and public branches use this to choose the handle-based meeting_with text over
        // the location-tag text.
        if (userInfo.getAppUserId() != event.getOwnerId()) {
            userInfo = null;
        }

        // isUserCreated restores UserInfo again and makes the same ownerId comparison. When the
        // owner text comes back null, the branches below still produce a message. This happens
        // when there is no usable city and the address equals the location name.
        if (event.isUserCreated()) {
            shareContent = generateOwnerShareContent(event, event.getMicroSite());
            if (shareContent != null) {
                return shareContent;
            }
        }

        // Featured events take precedence over the private flag and ownership. The format puts the
        // location tag directly after the meet_me_at text, followed by the microsite link.
        if (event.isFeatured()) {
            shareContent =
                    String.format(
                            "%s %s via @BrivoVex #FindYourParty - %s",
                            StringUtils.getString(R.string.meet_me_at),
                            generateCityHashTags(event),
                            event.getMicroSite());
        } else {
            // Private events here never include the microsite link. For example, a non-owner
            // sharing a private event in the city San Diego gets the find_party_prefix text
            // followed by #SanDiego.
            if (event.isPrivate()) {
                if (userInfo == null) {
                    shareContent =
                            String.format(
                                    "%s #%s via @BrivoVex #FindYourParty",
                                    StringUtils.getString(R.string.find_party_prefix),
                                    generateCityHashTags(event));
                } else {
                    shareContent =
                            String.format(
                                    "%s @%s via @BrivoVex #FindYourParty",
                                    StringUtils.getString(R.string.meeting_with_prefix),
                                    userInfo.getHandle());
                }
            } else {
                // Public events end with the microsite link. Owners get their handle after @, and
                // other users get the location tag after #.
                if (userInfo == null) {
                    shareContent =
                            String.format(
                                    "%s #%s via @BrivoVex #FindYourParty - %s",
                                    StringUtils.getString(R.string.find_party_prefix),
                                    generateCityHashTags(event),
                                    event.getMicroSite());
                } else {
                    shareContent =
                            String.format(
                                    "%s @%s via @BrivoVex #FindYourParty - %s",
                                    StringUtils.getString(R.string.meeting_with_prefix),
                                    userInfo.getHandle(),
                                    event.getMicroSite());
                }
            }
        }

        return shareContent;
    }

    /**
     * Picks the first usable location: a city longer than one character with spaces removed, then
     * a state longer than one character as it is, then any non-empty location name with spaces
     * removed, and finally the america string resource. With city null and state "TX" the tag is
     * TX; with city "New York" it is NewYork.
     */
    private static String generateCityHashTags(Event event) {
        String tag;

        if (event.hasCityName()) {
            // The regex matches a single space only, so tabs and other whitespace stay in the tag.
            tag = event.getCity().replaceAll(" ", "");
        } else if (event.getState() != null && event.getState().length() > 1) {
            // The state is used unchanged, so any spaces in it stay in the tag.
            tag = event.getState();
        } else if (event.getLocationName() != null && !event.getLocationName().isEmpty()) {
            tag = event.getLocationName().replaceAll(" ", "");
        } else {
            tag = App.getInstance().getString(R.string.america);
        }

        return tag;
    }

    /**
     * Returns the owner message or null. With a usable city, it uses owner_find_party_in and the
     * city with spaces removed. Otherwise, when the address and location name differ, it uses
     * owner_find_party_near with the location name or the america fallback.
     */
    private static String generateOwnerShareContent(Event event, String microsite) {

        String shareContent = null;

        if (event.hasCityName()) {
            shareContent =
                    String.format(
                            "%s #%s via @BrivoVex #FindYourParty - %s",
                            StringUtils.getString(R.string.owner_find_party_in),
                            event.getCity().replaceAll(" ", ""),
                            microsite);
        } else if (!TextUtils.equals(event.getAddress(), event.getLocationName())) {
            String locationName;
            if (event.getLocationName() != null && !event.getLocationName().isEmpty()) {
                locationName = event.getLocationName();
            } else {
                locationName = App.getInstance().getString(R.string.america);
            }

            shareContent =
                    String.format(
                            "%s #%s via @BrivoVex #FindYourParty - %s",
                            StringUtils.getString(R.string.owner_find_party_near),
                            locationName.replaceAll(" ", ""),
                            microsite);
        }

        return shareContent;
    }

    /**
     * Ordering rests entirely on DateUtils.before over the two start date strings. The result is
     * 0 when neither date is before the other, so distinct events with the same start date compare
     * as 0 and it does not match equals.
     */
    @Override
    public int compareTo(@NonNull Event another) {
        // When DateUtils.before holds for another's start and this start, this event sorts after
        // another. The second call gives -1 for the reverse case.
        if (DateUtils.before(another.getStartDate(), getStartDate())) {
            return 1;
        }
        return DateUtils.before(getStartDate(), another.getStartDate()) ? -1 : 0;
    }
}
