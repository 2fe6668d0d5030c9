/*
 * Lets a LiveShareResponse pass through an Android Parcel by copying its three string fields with
 * reflection. Each top-level write and read starts a fresh IdentityCollection, which numbers every
 * instance so that a repeated reference goes out as its number alone. write and read must use the
 * same field order, microSiteLink, startTime, endTime, because a Parcel stores no field names.
 */
package com.brivovex.api.api_models.location;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveShareResponse$$Parcelable implements Parcelable, ParcelWrapper<LiveShareResponse> {
    public static final Creator$$25 CREATOR = new Creator$$25();
    private LiveShareResponse liveShareResponse;

    public LiveShareResponse$$Parcelable(LiveShareResponse liveShareResponse$$2) {
        liveShareResponse = liveShareResponse$$2;
    }

    public void writeToParcel(Parcel parcel, int flag) {
        write(liveShareResponse, parcel, flag, new IdentityCollection());
    }

    public static void write(LiveShareResponse liveShareResponse$$2, Parcel parcel, int flag, IdentityCollection identityMap) {
        int $$key = identityMap.getKey(liveShareResponse$$2);
        // A key found by getKey means this instance is already in the parcel, so only that key is
        // written and read resolves it to the earlier object.
        if ($$key != 0xffffffff) {
            parcel.writeInt($$key);
        } else {
            parcel.writeInt(identityMap.put(liveShareResponse$$2));
            // Fields are looked up by name at run time, so renaming one in LiveShareResponse fails
            // only when this runs.
            parcel.writeString(InjectionUtil.getField(String.class, LiveShareResponse.class, liveShareResponse$$2, "microSiteLink"));
            parcel.writeString(InjectionUtil.getField(String.class, LiveShareResponse.class, liveShareResponse$$2, "startTime"));
            parcel.writeString(InjectionUtil.getField(String.class, LiveShareResponse.class, liveShareResponse$$2, "endTime"));
        }
    }

    public int describeContents() {
        return 0;
    }

    public LiveShareResponse getParcel() {
        return liveShareResponse;
    }

    public static LiveShareResponse read(Parcel parcel, IdentityCollection identityMap) {
        int $$id = parcel.readInt();
        boolean container = identityMap.containsKey($$id);
        LiveShareResponse liveShareResponse$$0;
        if (container) {
            // An ID that is reserved but not yet filled belongs to an object still being built, so
            // a reference to it is a loop.
            if (identityMap.isReserved($$id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            liveShareResponse$$0 = (LiveShareResponse) identityMap.get($$id);
        } else {
            // The new object is stored under its ID before its fields are read, so nested
            // references resolve to this same instance.
            int $$reservation = identityMap.reserve();
            liveShareResponse$$0 = new LiveShareResponse();
            identityMap.put($$reservation, liveShareResponse$$0);
            // The order must match write exactly, or each string lands in the wrong field.
            InjectionUtil.setField(LiveShareResponse.class, liveShareResponse$$0, "microSiteLink", parcel.readString());
            InjectionUtil.setField(LiveShareResponse.class, liveShareResponse$$0, "startTime", parcel.readString());
            InjectionUtil.setField(LiveShareResponse.class, liveShareResponse$$0, "endTime", parcel.readString());
        }

        return liveShareResponse$$0;
    }

    public static final class Creator$$25 implements Parcelable.Creator<LiveShareResponse$$Parcelable> {

        public LiveShareResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new LiveShareResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public LiveShareResponse$$Parcelable[] newArray(int size) {
            return new LiveShareResponse$$Parcelable[size];
        }
    }
}
