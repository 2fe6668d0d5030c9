/*
 * Flattens a RichEventDetails into an Android Parcel and rebuilds it, so the object can pass
 * between Android components. write emits every field in a fixed order and hands nested objects
 * and list elements to their own Parcelable helpers, all sharing one IdentityCollection. read
 * consumes the values in exactly the same order. The shared IdentityCollection gives each object a
 * key, so an instance met twice in one graph is written once and read back as the same instance.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.Event$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RichEventDetails$$Parcelable implements Parcelable, ParcelWrapper<RichEventDetails> {

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator$$12 CREATOR = new Creator$$12();
    private RichEventDetails richEventDetails;

    public RichEventDetails$$Parcelable(RichEventDetails richEventDetails) {
        this.richEventDetails = richEventDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call means identity sharing covers only the objects
        // reached from this one instance, not separate parcel writes.
        write(richEventDetails, parcel, flags, new IdentityCollection());
    }

    public static void write(RichEventDetails details,
                             Parcel parcel, int flags,
                             IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet seen in this write. Any other value means it was
        // already written, so only its key is emitted and the reader resolves it to the same
        // object; this also stops a cycle from recursing forever.
        int key = identityCollection.getKey(details);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The instance is registered before its fields are written, so a nested object that refers
        // back to it takes the early return above.
        parcel.writeInt(identityCollection.put(details));

        // From here each field is written in a fixed order that read must follow exactly. Adding,
        // removing or reordering a field here without the same change in read shifts every later
        // value. Booleans go as int 1 or 0.
        parcel.writeInt(details.isSetCountAttendees ? 1 : 0);
        parcel.writeString(details.city);
        parcel.writeString(details.endDate);
        parcel.writeInt(details.chatDisabled ? 1 : 0);
        parcel.writeLong(details.accuracy);
        parcel.writeLong(details.countAttendees);
        parcel.writeString(details.description);
        // Lists are length-prefixed, with -1 marking null. Two sub-venues write 2 and then each
        // SubVenue; an empty list writes 0 and reads back empty; null reads back as null.
        if (details.subVenues == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(details.subVenues.size());
            for (SubVenue subVenue : details.subVenues) {
                SubVenue$$Parcelable.write(subVenue, parcel, flags, identityCollection);
            }
        }
        // Nested objects get the same flags and IdentityCollection, so shared instances stay
        // shared across the whole graph.
        EventAdData$$Parcelable.write(details.adData, parcel, flags, identityCollection);
        parcel.writeInt(details.isSetBackgroundLink ? 1 : 0);
        if (details.subEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(details.subEvents.size());
            for (Event event : details.subEvents) {
                Event$$Parcelable.write(event, parcel, flags, identityCollection);
            }
        }
        parcel.writeInt(details.newMessages ? 1 : 0);
        parcel.writeLong(details.brivovexID);
        parcel.writeInt(details._private ? 1 : 0);
        parcel.writeInt(details.isOwner ? 1 : 0);
        VenueInfo$$Parcelable.write(details.venueInfo, parcel, flags, identityCollection);
        parcel.writeString(details.ownerDisplayName);
        parcel.writeString(details.imageURL);
        parcel.writeInt(details.isSetOwnerDisplayName ? 1 : 0);
        parcel.writeString(details.linkURL);
        EventFeatureTypes$$Parcelable.write(details.featureTypes, parcel, flags, identityCollection);
        parcel.writeString(details.brivovexName);
        if (details.subVenueTypes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(details.subVenueTypes.size());
            for (RichSubVenueType richSubVenueType : details.subVenueTypes) {
                RichSubVenueType$$Parcelable.write(richSubVenueType, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(details.state);
        parcel.writeInt(details.isFeatured ? 1 : 0);
        parcel.writeString(details.createDate);
        parcel.writeInt(details.isSetUserIsRegistered ? 1 : 0);
        // A nullable Boolean needs a presence marker to keep three states: null writes only -1,
        // true writes 1 then 1, and false writes 1 then 0.
        if (details.userIsRegistered == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(details.userIsRegistered ? 1 : 0);
        }
        parcel.writeString(details.gPXWKT);
        parcel.writeString(details.address);
        parcel.writeString(details.locationName);
        parcel.writeString(details.modifyDate);
        parcel.writeString(details.linkText);
        parcel.writeString(details.sortDate);
        parcel.writeLong(details.ownerID);
        parcel.writeInt(details.hasPicture ? 1 : 0);
        parcel.writeInt(details.hasChildEvents ? 1 : 0);
        parcel.writeInt(details.isVenue ? 1 : 0);
        parcel.writeInt(details.newUpdates ? 1 : 0);
        parcel.writeInt(details.isSetHasChildEvents ? 1 : 0);
        parcel.writeLong(details.venueID);
        parcel.writeString(details.microSite);
        parcel.writeString(details.startDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RichEventDetails getParcel() {
        return richEventDetails;
    }

    public static RichEventDetails read(Parcel parcel, IdentityCollection identityCollection) {
        // The leading int is either the key of an instance already rebuilt in this read, or the
        // key of a new one whose fields follow.
        int key = parcel.readInt();
        if (identityCollection.containsKey(key)) {
            // A key that is reserved but holds no finished object cannot be resolved to an
            // instance, so reading stops with an exception.
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    + "Parcelable and deseralization cannot continue.  This error is most "
                    + "likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // This instance was already rebuilt earlier in this read, so the same object is
            // returned, matching the writer's early return.
            return (RichEventDetails) identityCollection.get(key);
        }
        // The key is reserved and filled with the empty object before any field is read.
        // Reservations therefore follow the same order as the writer's put calls, and nested
        // back-references resolve to this instance.
        int reservation = identityCollection.reserve();
        RichEventDetails details = new RichEventDetails();
        identityCollection.put(reservation, details);
        details.isSetCountAttendees = parcel.readInt() == 1;
        details.city = parcel.readString();
        details.endDate = parcel.readString();
        details.chatDisabled = parcel.readInt() == 1;
        details.accuracy = parcel.readLong();
        details.countAttendees = parcel.readLong();
        details.description = parcel.readString();
        int subVenueCount = parcel.readInt();
        ArrayList<SubVenue> subVenues;
        // Any negative count is the null marker written as -1; a count of zero gives an empty
        // list.
        if (subVenueCount < 0) {
            subVenues = null;
        } else {
            subVenues = new ArrayList<>(subVenueCount);
            for (int i = 0; i < subVenueCount; i++) {
                SubVenue subVenue = SubVenue$$Parcelable.read(parcel, identityCollection);
                subVenues.add(subVenue);
            }
        }
        details.subVenues = subVenues;
        EventAdData eventAdData = EventAdData$$Parcelable.read(parcel, identityCollection);
        details.adData = eventAdData;
        details.isSetBackgroundLink = parcel.readInt() == 1;
        int subEventCount = parcel.readInt();
        ArrayList<Event> subEvents;
        if (subEventCount < 0) {
            subEvents = null;
        } else {
            subEvents = new ArrayList<>(subEventCount);
            for (int i = 0; i < subEventCount; i++) {
                Event event = Event$$Parcelable.read(parcel, identityCollection);
                subEvents.add(event);
            }
        }
        details.subEvents = subEvents;
        details.newMessages = parcel.readInt() == 1;
        details.brivovexID = parcel.readLong();
        details._private = parcel.readInt() == 1;
        details.isOwner = parcel.readInt() == 1;
        VenueInfo venueInfo = VenueInfo$$Parcelable.read(parcel, identityCollection);
        details.venueInfo = venueInfo;
        details.ownerDisplayName = parcel.readString();
        details.imageURL = parcel.readString();
        details.isSetOwnerDisplayName = parcel.readInt() == 1;
        details.linkURL = parcel.readString();
        EventFeatureTypes eventFeatureTypes = EventFeatureTypes$$Parcelable.read(parcel, identityCollection);
        details.featureTypes = eventFeatureTypes;
        details.brivovexName = parcel.readString();
        int subVenueTypeCount = parcel.readInt();
        ArrayList<RichSubVenueType> subVenueTypes;
        if (subVenueTypeCount < 0) {
            subVenueTypes = null;
        } else {
            subVenueTypes = new ArrayList<>(subVenueTypeCount);
            for (int i = 0; i < subVenueTypeCount; i++) {
                RichSubVenueType richSubVenueType = RichSubVenueType$$Parcelable.read(parcel, identityCollection);
                subVenueTypes.add(richSubVenueType);
            }
        }
        details.subVenueTypes = subVenueTypes;
        details.state = parcel.readString();
        details.isFeatured = parcel.readInt() == 1;
        details.createDate = parcel.readString();
        details.isSetUserIsRegistered = parcel.readInt() == 1;
        // Only a non-negative marker is followed by the value int, mirroring the writer's -1 or 1
        // prefix. For -1 the field stays null.
        int userIsRegisteredFlag = parcel.readInt();
        Boolean userIsRegistered = null;
        if (userIsRegisteredFlag >= 0) {
            userIsRegistered = parcel.readInt() == 1;
        }
        details.userIsRegistered = userIsRegistered;
        details.gPXWKT = parcel.readString();
        details.address = parcel.readString();
        details.locationName = parcel.readString();
        details.modifyDate = parcel.readString();
        details.linkText = parcel.readString();
        details.sortDate = parcel.readString();
        details.ownerID = parcel.readLong();
        details.hasPicture = parcel.readInt() == 1;
        details.hasChildEvents = parcel.readInt() == 1;
        details.isVenue = parcel.readInt() == 1;
        details.newUpdates = parcel.readInt() == 1;
        details.isSetHasChildEvents = parcel.readInt() == 1;
        details.venueID = parcel.readLong();
        details.microSite = parcel.readString();
        details.startDate = parcel.readString();
        // All fields have now been consumed, leaving the parcel positioned just past startDate for
        // whatever the caller reads next.
        return details;
    }

    public static final class Creator$$12 implements Parcelable.Creator<RichEventDetails$$Parcelable> {
        @Override
        public RichEventDetails$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts its own IdentityCollection, matching writeToParcel.
            return new RichEventDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RichEventDetails$$Parcelable[] newArray(int size) {
            return new RichEventDetails$$Parcelable[size];
        }
    }

}
