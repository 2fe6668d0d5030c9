/*
 * Flattens an EventFeatureTypes into a Parcel and rebuilds it. write stores an identity int and
 * then nine flags, each as 1 or 0, and read restores them in exactly that order, so the two
 * sequences must change together. The shared IdentityCollection lets a repeated instance be
 * written as just its id and read back as the same object, and CREATOR is what Android calls to
 * unparcel.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventFeatureTypes$$Parcelable implements Parcelable, ParcelWrapper<EventFeatureTypes> {

    private EventFeatureTypes eventFeatureTypes;

    public EventFeatureTypes$$Parcelable(EventFeatureTypes eventFeatureTypes) {
        this.eventFeatureTypes = eventFeatureTypes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call means back-references only resolve inside this
        // single parcel.
        write(eventFeatureTypes, parcel, flags, new IdentityCollection());
    }

    public static void write(EventFeatureTypes eventFeatureTypes, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(eventFeatureTypes);
        // A value other than -1 means this instance was already written, so only its id is stored.
        if(identity != -1) {
            // already written once: only the back-reference is stored
            parcel.writeInt(identity);
            return;
        }

        identity = identityCollection.put(eventFeatureTypes);
        parcel.writeInt(identity);
        // The flag order here differs from the field order in EventFeatureTypes; only the pairing
        // with read matters.
        parcel.writeInt((eventFeatureTypes.HasEventImage)?1:0);
        parcel.writeInt((eventFeatureTypes.HasNativeAdEventGuideTop)?1:0);
        parcel.writeInt((eventFeatureTypes.HasNativeAdEventGuideBottom)?1:0);
        parcel.writeInt((eventFeatureTypes.HasSocialStream)?1:0);
        parcel.writeInt((eventFeatureTypes.HasSponsorList)?1:0);
        parcel.writeInt((eventFeatureTypes.HasExternalLink)?1:0);
        parcel.writeInt((eventFeatureTypes.HasNativeAdEventGuideInline)?1:0);
        parcel.writeInt((eventFeatureTypes.HasGroupChat)?1:0);
        parcel.writeInt((eventFeatureTypes.HasRouteData)?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EventFeatureTypes getParcel() {
        return eventFeatureTypes;
    }

    public static EventFeatureTypes read(Parcel parcel, IdentityCollection identityCollection) {
        EventFeatureTypes eventFeatureTypes;

        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A reserved id means the record refers to an object still under construction, so
            // reading cannot continue.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            eventFeatureTypes = (EventFeatureTypes)identityCollection.get(identity);
        } else {
            // Registering the instance before reading its flags lets any later back-reference
            // resolve to this same object.
            int reservation = identityCollection.reserve();
            eventFeatureTypes = new EventFeatureTypes();
            identityCollection.put(reservation, eventFeatureTypes);
            // Any stored value other than 1 reads back as false.
            eventFeatureTypes.HasEventImage = parcel.readInt() == 1;
            eventFeatureTypes.HasNativeAdEventGuideTop = parcel.readInt() == 1;
            eventFeatureTypes.HasNativeAdEventGuideBottom = parcel.readInt() == 1;
            eventFeatureTypes.HasSocialStream = parcel.readInt() == 1;
            eventFeatureTypes.HasSponsorList = parcel.readInt() == 1;
            eventFeatureTypes.HasExternalLink = parcel.readInt() == 1;
            eventFeatureTypes.HasNativeAdEventGuideInline = parcel.readInt() == 1;
            eventFeatureTypes.HasGroupChat = parcel.readInt() == 1;
            eventFeatureTypes.HasRouteData = parcel.readInt() == 1;
        }

        return eventFeatureTypes;
    }

    public static final class Creator$$10 implements Parcelable.Creator<EventFeatureTypes$$Parcelable> {
        @Override
        public EventFeatureTypes$$Parcelable createFromParcel(Parcel parcel) {
            // Android calls this through CREATOR; each call gets its own IdentityCollection,
            // matching writeToParcel.
            return new EventFeatureTypes$$Parcelable(EventFeatureTypes$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EventFeatureTypes$$Parcelable[] newArray(int size) {
            return new EventFeatureTypes$$Parcelable[size];
        }
    }

    public static final Creator$$10 CREATOR = new Creator$$10();

}
