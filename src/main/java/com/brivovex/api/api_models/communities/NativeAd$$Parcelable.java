/*
 * Serializes a NativeAd into an Android Parcel and back. It writes action name, end date, the ad
 * detail list, type name and start date in that order, which read must mirror. Each AdDetail goes
 * through AdDetail$$Parcelable with the same IdentityCollection, so an object shared across the
 * graph is written once and afterwards referred to by its identity int. CREATOR unparcels through
 * read with a new collection, and getParcel returns the wrapped model.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NativeAd$$Parcelable implements Parcelable, ParcelWrapper<NativeAd> {

    private NativeAd nativeAd;

    public NativeAd$$Parcelable(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(nativeAd, parcel, flags, new IdentityCollection());
    }

    public static void write(NativeAd nativeAd, Parcel parcel, int flags, IdentityCollection identityCollection) {
        List<AdDetail> list;
        String startDate;
        String adTypeName;
        String endDate;
        String adActionName;
        // -1 means this ad has not been written yet. A repeat writes only its identity and none of
        // its fields.
        int identity = identityCollection.getKey(nativeAd);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(nativeAd));
        adActionName = nativeAd.adActionName;
        // writeString accepts null, so unset names and dates pass through and come back as null.
        parcel.writeString(adActionName);
        endDate = nativeAd.endDate;
        parcel.writeString(endDate);
        list = nativeAd.adDetails;
        // A null list is written as size -1 so read can restore null. An empty list writes 0 and
        // comes back as an empty ArrayList.
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(list.size());
            Iterator<AdDetail> it = nativeAd.adDetails.iterator();
            while (it.hasNext()) {
                AdDetail$$Parcelable.write(it.next(), parcel, flags, identityCollection);
            }
        }
        adTypeName = nativeAd.adTypeName;
        parcel.writeString(adTypeName);
        startDate = nativeAd.startDate;
        parcel.writeString(startDate);
    }

    @Override
    public NativeAd getParcel() {
        return nativeAd;
    }

    public static final Creator$$4 CREATOR = new Creator$$4();

    public static final class Creator$$4 implements Parcelable.Creator<NativeAd$$Parcelable> {

        @Override
        public NativeAd$$Parcelable[] newArray(int size) {
            return new NativeAd$$Parcelable[size];
        }

        @Override
        public NativeAd$$Parcelable createFromParcel(Parcel parcel) {
            return new NativeAd$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    public static NativeAd read(Parcel parcel, IdentityCollection identityCollection) {
        String adActionName;
        List<AdDetail> arrayList;
        String endDate;
        String adTypeName;
        String startDate;
        int identity = parcel.readInt();
        // An identity already seen returns the stored instance. One still reserved signals an
        // instance loop and aborts.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NativeAd) identityCollection.get(identity);
        }
        // reserve a slot first so that instance loops can be detected
        int reservation = identityCollection.reserve();
        NativeAd nativeAd = new NativeAd();
        // Stored before any field is read, so identities later in this parcel that refer back to
        // the ad can be looked up.
        identityCollection.put(reservation, nativeAd);
        adActionName = parcel.readString();
        nativeAd.setAdActionName(adActionName);
        endDate = parcel.readString();
        nativeAd.setEndDate(endDate);
        int size = parcel.readInt();
        // A negative size is write's null marker. For example, -1 yields null adDetails, while 2
        // reads two AdDetail entries in their written order.
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                arrayList.add(AdDetail$$Parcelable.read(parcel, identityCollection));
            }
        }
        // Replaces the empty list from the field initializer, and it may set null.
        nativeAd.setAdDetails(arrayList);
        adTypeName = parcel.readString();
        nativeAd.setAdTypeName(adTypeName);
        startDate = parcel.readString();
        nativeAd.setStartDate(startDate);
        return nativeAd;
    }
}
