/*
 * Copies a RichSubVenueType to and from a Parcel. write emits an identity number, then TypeID as a
 * long and then the two strings, and read consumes them in that same order. The shared
 * IdentityCollection lets an instance that appears twice in one parcel be written once and read
 * back as the same object.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RichSubVenueType$$Parcelable implements Parcelable, ParcelWrapper<RichSubVenueType> {
    private RichSubVenueType richSubVenueType;
    public static final Creator$$13 CREATOR = new Creator$$13();

    public RichSubVenueType$$Parcelable(RichSubVenueType richSubVenueType) {
        this.richSubVenueType = richSubVenueType;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.richSubVenueType, parcel, flags, new IdentityCollection());
    }

    public static void write(RichSubVenueType richSubVenueType, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(richSubVenueType);
        if(identity != -1) {
            // already written earlier in this parcel, only its identity is stored
            parcel.writeInt(identity);
        } else {
            // A new object gets a fresh identity number, written ahead of the fields so read can
            // register the object before filling them.
            parcel.writeInt(identityMap.put(richSubVenueType));
            parcel.writeLong(richSubVenueType.TypeID);
            // Parcel.writeString accepts null, so a null typeName or IconLink is written as null
            // and comes back as null.
            parcel.writeString(richSubVenueType.typeName);
            parcel.writeString(richSubVenueType.IconLink);
        }
    }

    public int describeContents() {
        return 0;
    }

    public RichSubVenueType getParcel() {
        return this.richSubVenueType;
    }

    public static RichSubVenueType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known number points back to an object rebuilt earlier in this parcel and is returned
        // as is; a reserved number whose object is not yet set stops reading with an exception.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RichSubVenueType)identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            RichSubVenueType richSubVenueType = new RichSubVenueType();
            identityMap.put(reservation, richSubVenueType);
            // Fields are read in write order: the long, then typeName, then IconLink; reordering
            // either side shifts every later value.
            richSubVenueType.TypeID = parcel.readLong();
            richSubVenueType.typeName = parcel.readString();
            richSubVenueType.IconLink = parcel.readString();
            return richSubVenueType;
        }
    }

    public static final class Creator$$13 implements Parcelable.Creator<RichSubVenueType$$Parcelable> {
        public RichSubVenueType$$Parcelable createFromParcel(Parcel parcel) {
            return new RichSubVenueType$$Parcelable(RichSubVenueType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RichSubVenueType$$Parcelable[] newArray(int size) {
            return new RichSubVenueType$$Parcelable[size];
        }
    }
}
