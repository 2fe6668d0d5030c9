/*
 * Flattens an EventAdData into an Android Parcel and rebuilds it from one. The static write and
 * read walk the fields in one fixed order and must stay in step. Nested NativeAd values go through
 * NativeAd$$Parcelable with the same IdentityCollection, so an instance met twice is stored once
 * and restored as one shared object. The wrapper only holds the model for writeToParcel and
 * getParcel, and CREATOR is the entry point Android uses to unparcel.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.communities.NativeAd$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventAdData$$Parcelable implements Parcelable, ParcelWrapper<EventAdData> {

    private EventAdData eventAdData;

    public EventAdData$$Parcelable(EventAdData eventAdData) {
        this.eventAdData = eventAdData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so shared references are
        // recognised only within this one parcel.
        write(eventAdData, parcel, flags, new IdentityCollection());
    }

    public static void write(EventAdData eventAdData, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written, and otherwise the id it was given
        // earlier in this parcel.
        int identity = identityCollection.getKey(eventAdData);
        if(identity != -1) {
            // already written once: only the back-reference is stored
            parcel.writeInt(identity);
            return;
        }

        // A new record is its id followed by processed, eventImage, sponsorList, the top and
        // bottom ads, nativeAdMaxRatio, the inline list and nativeAdFrequency; read consumes
        // exactly this sequence, so a change here must be made there too.
        identity = identityCollection.put(eventAdData);
        parcel.writeInt(identity);
        // processed is private, so it is reached by reflection under that exact name: renaming the
        // field fails at run time, not at compile time. It is stored as 1 or 0.
        parcel.writeInt((InjectionUtil.getField(Boolean.TYPE, EventAdData.class, eventAdData, "processed").booleanValue())?1:0);
        parcel.writeString(eventAdData.eventImage);

        // A null list is written as size -1 and an empty one as 0, so read can tell the two apart;
        // two sponsors, for example, give 2 followed by two NativeAd records.
        if(eventAdData.sponsorList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(eventAdData.sponsorList.size());
            for(NativeAd nativeAd : eventAdData.sponsorList) {
                NativeAd$$Parcelable.write(nativeAd, parcel, flags, identityCollection);
            }
        }

        NativeAd$$Parcelable.write(eventAdData.nativeAdEventGuideTop, parcel, flags, identityCollection);
        NativeAd$$Parcelable.write(eventAdData.nativeAdEventGuideBottom, parcel, flags, identityCollection);

        parcel.writeInt(eventAdData.nativeAdMaxRatio);

        if(eventAdData.nativeAdEventGuideInline == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(eventAdData.nativeAdEventGuideInline.size());
            for(NativeAd nativeAd : eventAdData.nativeAdEventGuideInline) {
                NativeAd$$Parcelable.write(nativeAd, parcel, flags, identityCollection);
            }
        }

        parcel.writeInt(eventAdData.nativeAdFrequency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EventAdData getParcel() {
        return eventAdData;
    }

    /**
     * The leading int is either a new id or a reference to an instance already rebuilt from this
     * parcel.
     */
    public static EventAdData read(Parcel parcel, IdentityCollection identityCollection) {
        EventAdData eventAdData;

        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A reserved id means the record points back to an object whose construction has not
            // finished, which this path cannot resolve, so it stops.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            eventAdData = (EventAdData)identityCollection.get(identity);
        } else {
            // The new object is registered under its id before any field is read, so nested
            // records that refer back to it get this same instance.
            int reservation = identityCollection.reserve();
            eventAdData = new EventAdData();
            identityCollection.put(reservation, eventAdData);
            boolean processed = parcel.readInt() == 1;
            InjectionUtil.setField(EventAdData.class, eventAdData, "processed", processed);
            eventAdData.eventImage = parcel.readString();

            int size = parcel.readInt();
            ArrayList<NativeAd> sponsorList;
            // A negative size restores null, replacing the empty list the field starts with.
            if(size < 0) {
                sponsorList = null;
            } else {
                sponsorList = new ArrayList<>(size);
                for(int i = 0; i < size; i++) {
                    NativeAd nativeAd = NativeAd$$Parcelable.read(parcel, identityCollection);
                    sponsorList.add(nativeAd);
                }
            }

            eventAdData.sponsorList = sponsorList;
            NativeAd nativeAdEventGuideTop = NativeAd$$Parcelable.read(parcel, identityCollection);
            eventAdData.nativeAdEventGuideTop = nativeAdEventGuideTop;

            NativeAd nativeAdEventGuideBottom = NativeAd$$Parcelable.read(parcel, identityCollection);
            eventAdData.nativeAdEventGuideBottom = nativeAdEventGuideBottom;

            eventAdData.nativeAdMaxRatio = parcel.readInt();

            size = parcel.readInt();
            ArrayList<NativeAd> inlineList;
            if(size < 0) {
                inlineList = null;
            } else {
                inlineList = new ArrayList<>(size);
                for(int i = 0; i < size; i++) {
                    NativeAd nativeAd = NativeAd$$Parcelable.read(parcel, identityCollection);
                    inlineList.add(nativeAd);
                }
            }
            eventAdData.nativeAdEventGuideInline = inlineList;

            eventAdData.nativeAdFrequency = parcel.readInt();
        }

        return eventAdData;
    }

    public static final class Creator$$9 implements Parcelable.Creator<EventAdData$$Parcelable> {
        @Override
        public EventAdData$$Parcelable createFromParcel(Parcel parcel) {
            // Each call gets its own IdentityCollection, matching the one writeToParcel starts.
            return new EventAdData$$Parcelable(EventAdData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EventAdData$$Parcelable[] newArray(int size) {
            return new EventAdData$$Parcelable[size];
        }
    }

    public static final Creator$$9 CREATOR = new Creator$$9();

}
