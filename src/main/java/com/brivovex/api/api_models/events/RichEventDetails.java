/*
 * Holds the JSON details of one event, mapped by Gson and carried between Android components
 * through Parceler. Lombok supplies accessors, equals, hashCode and toString, and makes every
 * field public so the parcel helper can set fields directly.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.Event;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import org.parceler.Parcel;

/**
 * The parcel read builds this object with new RichEventDetails(), so a no-argument constructor
 * must remain.
 */
@Parcel
@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
public class RichEventDetails {
    /**
     * Each key string must match the JSON exactly, while the Java name may differ, as with
     * _private and venueInfo.
     */
    @SerializedName("Accuracy")
    @Expose
    long accuracy;
    @SerializedName("Address")
    @Expose
    String address;
    @SerializedName("ChatDisabled")
    @Expose
    boolean chatDisabled;
    @SerializedName("City")
    @Expose
    String city;
    @SerializedName("CountAttendees")
    @Expose
    long countAttendees;
    @SerializedName("CreateDate")
    @Expose
    String createDate;
    @SerializedName("Description")
    @Expose
    String description;
    @SerializedName("EndDate")
    @Expose
    String endDate;
    @SerializedName("GPXWKT")
    @Expose
    String gPXWKT;
    @SerializedName("HasChildEvents")
    @Expose
    boolean hasChildEvents;
    @SerializedName("HasPicture")
    @Expose
    boolean hasPicture;
    @SerializedName("ImageURL")
    @Expose
    String imageURL;
    @SerializedName("IsFeatured")
    @Expose
    boolean isFeatured;
    @SerializedName("IsOwner")
    @Expose
    boolean isOwner;
    @SerializedName("IsSetBackgroundLink")
    @Expose
    boolean isSetBackgroundLink;
    @SerializedName("IsSetCountAttendees")
    @Expose
    boolean isSetCountAttendees;
    @SerializedName("IsSetHasChildEvents")
    @Expose
    boolean isSetHasChildEvents;
    @SerializedName("IsSetOwnerDisplayName")
    @Expose
    boolean isSetOwnerDisplayName;
    @SerializedName("IsVenue")
    @Expose
    boolean isVenue;
    @SerializedName("LinkText")
    @Expose
    String linkText;
    @SerializedName("LinkURL")
    @Expose
    String linkURL;
    @SerializedName("LocationName")
    @Expose
    String locationName;
    @SerializedName("BrivovexID")
    @Expose
    long brivovexID;
    @SerializedName("BrivovexName")
    @Expose
    String brivovexName;
    @SerializedName("MicroSite")
    @Expose
    String microSite;
    @SerializedName("ModifyDate")
    @Expose
    String modifyDate;
    @SerializedName("NewMessages")
    @Expose
    boolean newMessages;
    @SerializedName("NewUpdates")
    @Expose
    boolean newUpdates;
    @SerializedName("OwnerDisplayName")
    @Expose
    String ownerDisplayName;
    @SerializedName("OwnerID")
    @Expose
    long ownerID;
    /**
     * The leading underscore is needed because private is a Java keyword; the JSON key stays
     * Private.
     */
    @SerializedName("Private")
    @Expose
    boolean _private;
    @SerializedName("SortDate")
    @Expose
    String sortDate;
    @SerializedName("StartDate")
    @Expose
    String startDate;
    @SerializedName("State")
    @Expose
    String state;
    @SerializedName("VenueID")
    @Expose
    long venueID;
    @SerializedName("AdData")
    @Expose
    EventAdData adData;
    @SerializedName("FeatureTypes")
    @Expose
    EventFeatureTypes featureTypes;
    @SerializedName("IsSetUserIsRegistered")
    @Expose
    boolean isSetUserIsRegistered;
    /**
     * The lists start empty, so JSON without the key leaves an empty list rather than null. A
     * parcel read can still set them to null.
     */
    @SerializedName("SubEvents")
    @Expose
    List<Event> subEvents = new ArrayList<>();
    @SerializedName("SubVenueTypes")
    @Expose
    List<RichSubVenueType> subVenueTypes = new ArrayList<>();
    @SerializedName("SubVenues")
    @Expose
    List<SubVenue> subVenues = new ArrayList<>();
    /**
     * This is a boxed Boolean, so a missing value stays null, distinct from false.
     */
    @SerializedName("UserIsRegistered")
    @Expose
    Boolean userIsRegistered;
    @SerializedName("Venue")
    @Expose
    VenueInfo venueInfo;
}
