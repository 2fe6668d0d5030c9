/*
 * Parcels a SubVenue and restores it. write emits an identity number, then TypeID, GPXWKT,
 * Distance and Name, and read consumes the same sequence. The IdentityCollection shared with
 * parent wrappers makes repeated references come back as one instance.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubVenue$$Parcelable implements Parcelable, ParcelWrapper<SubVenue> {
    private SubVenue subVenue;
    public static final Creator$$14 CREATOR = new Creator$$14();

    public SubVenue$$Parcelable(SubVenue subVenue) {
        this.subVenue = subVenue;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.subVenue, parcel, flags, new IdentityCollection());
    }

    public static void write(SubVenue subVenue, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(subVenue);
        if(identity != -1) {
            // already written earlier in this parcel, only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The new identity number is written ahead of the fields; a later reference to this
            // same object writes only that number.
            parcel.writeInt(identityMap.put(subVenue));
            parcel.writeLong(subVenue.TypeID);
            parcel.writeString(subVenue.GPXWKT);
            // Distance is written as a raw double, so NaN or an infinity survives the round trip
            // unchanged.
            parcel.writeDouble(subVenue.Distance);
            parcel.writeString(subVenue.Name);
        }
    }

    public int describeContents() {
        return 0;
    }

    public SubVenue getParcel() {
        return this.subVenue;
    }

    public static SubVenue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A number that is only reserved has no finished object behind it, so reading stops with
        // an exception instead of returning it.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SubVenue)identityMap.get(identity);
            }
        } else {
            // The empty SubVenue is registered under its reserved number before any field is read,
            // the same pattern the other wrappers follow.
            int reservation = identityMap.reserve();
            SubVenue subVenue = new SubVenue();
            identityMap.put(reservation, subVenue);
            subVenue.TypeID = parcel.readLong();
            subVenue.GPXWKT = parcel.readString();
            // The read calls go readLong, readString, readDouble, readString; they must match the
            // write calls in type and order, or values are misread.
            subVenue.Distance = parcel.readDouble();
            subVenue.Name = parcel.readString();
            return subVenue;
        }
    }

    public static final class Creator$$14 implements Parcelable.Creator<SubVenue$$Parcelable> {
        public SubVenue$$Parcelable createFromParcel(Parcel parcel) {
            return new SubVenue$$Parcelable(SubVenue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SubVenue$$Parcelable[] newArray(int size) {
            return new SubVenue$$Parcelable[size];
        }
    }
}
