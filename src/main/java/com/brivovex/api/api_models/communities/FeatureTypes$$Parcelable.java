/*
 * Wraps a FeatureTypes so Android can pass it through a Parcel, writing its eight boolean flags as
 * ints in a fixed order that read must consume in the same order. write and read share an
 * IdentityCollection: an object's first appearance writes a new identity int followed by its
 * fields, while a repeat writes only that earlier identity. CREATOR rebuilds the wrapper by
 * calling read with a fresh collection, and getParcel hands back the wrapped model.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeatureTypes$$Parcelable implements Parcelable, ParcelWrapper<FeatureTypes> {

    private FeatureTypes featureTypes;

    public FeatureTypes$$Parcelable(FeatureTypes featureTypes) {
        this.featureTypes = featureTypes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(featureTypes, parcel, flags, new IdentityCollection());
    }

    /**
     * The write order is the wire format: inline ad, top ad, social stream, sponsor list, image,
     * external link, group chat, group messaging. Reordering here without matching read shifts
     * every flag.
     */
    public static void write(FeatureTypes featureTypes, Parcel parcel, int flags, IdentityCollection identityCollection) {
        boolean hasNativeAdInline;
        boolean hasNativeAdTop;
        boolean hasSocialStream;
        boolean value;
        // getKey gives -1 for an object not yet written in this parcel; otherwise only its
        // identity is written, so a second reference to the same instance costs one int.
        int identity = identityCollection.getKey(featureTypes);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the object and returns the identity that precedes its fields, which read
        // uses to look it up again.
        parcel.writeInt(identityCollection.put(featureTypes));
        // Starts at 1 and is cleared only when HasGroupMessaging is false, giving the same 1/0
        // encoding as the other flags.
        int groupMessaging = 1;
        hasNativeAdInline = featureTypes.HasNativeAdCommunityEventsInline;
        parcel.writeInt(hasNativeAdInline ? 1 : 0);
        hasNativeAdTop = featureTypes.HasNativeAdCommunityEventsTop;
        parcel.writeInt(hasNativeAdTop ? 1 : 0);
        hasSocialStream = featureTypes.HasSocialStream;
        parcel.writeInt(hasSocialStream ? 1 : 0);
        value = featureTypes.HasSponsorList;
        parcel.writeInt(value ? 1 : 0);
        value = featureTypes.HasCommunityImage;
        parcel.writeInt(value ? 1 : 0);
        value = featureTypes.HasExternalLink;
        parcel.writeInt(value ? 1 : 0);
        value = featureTypes.HasGroupChat;
        parcel.writeInt(value ? 1 : 0);
        value = featureTypes.HasGroupMessaging;
        if (!value) {
            groupMessaging = 0;
        }
        parcel.writeInt(groupMessaging);
    }

    @Override
    public FeatureTypes getParcel() {
        return this.featureTypes;
    }

    public static final Creator$$3 CREATOR = new Creator$$3();

    public static final class Creator$$3 implements Parcelable.Creator<FeatureTypes$$Parcelable> {

        @Override
        public FeatureTypes$$Parcelable[] newArray(int size) {
            return new FeatureTypes$$Parcelable[size];
        }

        @Override
        public FeatureTypes$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a new IdentityCollection, so identity ints only mean
            // something within one parcel.
            return new FeatureTypes$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }

    public static FeatureTypes read(Parcel parcel, IdentityCollection identityCollection) {
        boolean groupMessaging = true;
        int identity = parcel.readInt();
        // A known identity means this object was already read from the parcel, and the stored
        // instance is returned. A slot that is still reserved means the object is still being
        // built, which would be a reference loop.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FeatureTypes) identityCollection.get(identity);
        }
        // reserve a slot first so that instance loops can be detected
        int reservation = identityCollection.reserve();
        FeatureTypes featureTypes = new FeatureTypes();
        // The instance is stored under its reservation before any field is read, so later
        // identities pointing to it can be looked up.
        identityCollection.put(reservation, featureTypes);
        // Any int other than 1 reads as false. The 0 that write emits for false therefore maps
        // back exactly.
        featureTypes.HasNativeAdCommunityEventsInline = parcel.readInt() == 1;
        featureTypes.HasNativeAdCommunityEventsTop = parcel.readInt() == 1;
        featureTypes.HasSocialStream = parcel.readInt() == 1;
        featureTypes.HasSponsorList = parcel.readInt() == 1;
        featureTypes.HasCommunityImage = parcel.readInt() == 1;
        featureTypes.HasExternalLink = parcel.readInt() == 1;
        featureTypes.HasGroupChat = parcel.readInt() == 1;
        if (parcel.readInt() != 1) {
            groupMessaging = false;
        }
        featureTypes.HasGroupMessaging = groupMessaging;
        return featureTypes;
    }
}
