/*
 * Wraps a SubVenue so that it can travel inside an Android Parcel. writeToParcel starts a fresh
 * IdentityCollection and calls write, which emits an identity int followed by five fields read by
 * reflection. read consumes the same int, then either reuses an instance already seen in this pass
 * or builds a new one and fills its fields in the same order. CREATOR rebuilds the wrapper from a
 * parcel through read.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubVenue$$Parcelable
implements Parcelable,
ParcelWrapper<SubVenue> {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds a SubVenue$$Parcelable
     * from a parcel.
     */
    public static final Creator$$33 CREATOR = new Creator$$33();
    private SubVenue subVenue;

    public SubVenue$$Parcelable(SubVenue subVenue) {
        this.subVenue = subVenue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SubVenue$$Parcelable.write(this.subVenue, parcel, flags, new IdentityCollection());
    }

    public static void write(SubVenue subVenue, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(subVenue);
        // An object already written in this pass is sent as its key alone, so a shared reference
        // is written once and the reader maps the key back to the same instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key that read will see first, and the fields after it must keep
            // exactly the order read consumes them: name, type id, geometry text, distance, id.
            parcel.writeInt(identityCollection.put(subVenue));
            parcel.writeString(InjectionUtil.getField(String.class, SubVenue.class, subVenue, "subvenueName"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, SubVenue.class, subVenue, "subvenueTypeId"));
            parcel.writeString(InjectionUtil.getField(String.class, SubVenue.class, subVenue, "subvenueGPXWKT"));
            parcel.writeDouble(InjectionUtil.getField(Double.TYPE, SubVenue.class, subVenue, "distanceKm"));
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SubVenue.class, subVenue, "subvenueId"));
        }
    }

    @Override
    public int describeContents() {
        // Only plain values are written and no file descriptors, so there are no special content
        // flags.
        return 0;
    }

    @Override
    public SubVenue getParcel() {
        return this.subVenue;
    }

    public static SubVenue read(Parcel parcel, IdentityCollection identityCollection) {
        SubVenue subVenue;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an instance whose building has not finished, so a
            // reference back to it cannot be resolved and reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            subVenue = (SubVenue)identityCollection.get(identity);
        } else {
            // The key is reserved and the empty instance is registered before any field is read,
            // so later references to this key in the same pass resolve to this object.
            int reservation = identityCollection.reserve();
            subVenue = new SubVenue();
            identityCollection.put(reservation, subVenue);
            InjectionUtil.setField(SubVenue.class, subVenue, "subvenueName", parcel.readString());
            InjectionUtil.setField(SubVenue.class, subVenue, "subvenueTypeId", parcel.readInt());
            InjectionUtil.setField(SubVenue.class, subVenue, "subvenueGPXWKT", parcel.readString());
            InjectionUtil.setField(SubVenue.class, subVenue, "distanceKm", parcel.readDouble());
            InjectionUtil.setField(SubVenue.class, subVenue, "subvenueId", parcel.readLong());
        }
        return subVenue;
    }

    public static final class Creator$$33
    implements Parcelable.Creator<SubVenue$$Parcelable> {

        @Override
        public SubVenue$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read uses a new IdentityCollection, matching writeToParcel, so keys
            // are only meaningful within one write and read pair.
            return new SubVenue$$Parcelable(SubVenue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SubVenue$$Parcelable[] newArray(int size) {
            return new SubVenue$$Parcelable[size];
        }
    }

}
