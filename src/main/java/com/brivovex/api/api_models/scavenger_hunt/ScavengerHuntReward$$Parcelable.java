/*
 * Packs a ScavengerHuntReward into an Android Parcel and rebuilds it from one. writeToParcel and
 * Creator$$31.createFromParcel each start a fresh IdentityCollection and hand it to the static
 * write and read methods. Those two methods must agree on one layout: an int identity key, then
 * twelve strings and the contestId int in a fixed order. The identity collection lets an object
 * met twice in the same parcel be written once and later referred to by its key. Fields are read
 * and set by name through InjectionUtil, so the model's private fields need no accessors here.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScavengerHuntReward$$Parcelable
    implements Parcelable, ParcelWrapper<ScavengerHuntReward>
{

    /**
     * The wrapped reward. writeToParcel serializes it, and getParcel hands it back after the
     * wrapper has been rebuilt.
     */
    private ScavengerHuntReward scavengerHuntReward$$0;

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper when it reads a
     * parcel.
     */
    public static final ScavengerHuntReward$$Parcelable.Creator$$31 CREATOR = new ScavengerHuntReward$$Parcelable.Creator$$31();

    public ScavengerHuntReward$$Parcelable(ScavengerHuntReward scavengerHuntReward$$2) {
        scavengerHuntReward$$0 = scavengerHuntReward$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection is created per top-level write, so identity keys only have
        // meaning inside this one parcel.
        write(scavengerHuntReward$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ScavengerHuntReward scavengerHuntReward$$1, Parcel parcel$$2, int flags, IdentityCollection identityCollection$$3) {
        // A result of -1 means this instance has not yet been written into this parcel.
        int identity = identityCollection$$3 .getKey(scavengerHuntReward$$1);
        if (identity != -1) {
            // For a repeat reference only the key is written. read then returns the instance it
            // already built under that key instead of reading any fields.
            parcel$$2 .writeInt(identity);
        } else {
            // The object is recorded under a new key before its fields are written, and that key
            // is written first so read can reserve it in the same place.
            parcel$$2 .writeInt(identityCollection$$3 .put(scavengerHuntReward$$1));
            // The write order from here down must match read's setField order exactly. A Parcel
            // carries no field names, so swapping two lines on one side puts values into the wrong
            // fields.
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "shareString")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "rewardType")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "claimedMessage")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "claimedImageUrl")));
            // contestId is written as a raw int in fifth position, not as a string. The matching
            // readInt in read must stay fifth too.
            parcel$$2 .writeInt(((int) InjectionUtil.getField(int.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "contestId")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "rewardId")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "prizeMessage")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "shareUrlString")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "scavengerHuntId")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "rewardMessage")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "rewardImageUrl")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "redemptionLocation")));
            parcel$$2 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward$$1, "redemptionTitle")));
        }
    }

    public int describeContents() {
        // Zero means the parcel holds no special objects, such as file descriptors.
        return  0;
    }

    public ScavengerHuntReward getParcel() {
        return scavengerHuntReward$$0;
    }

    public static ScavengerHuntReward read(Parcel parcel$$3, IdentityCollection identityCollection$$0) {
        ScavengerHuntReward scavengerHuntReward;
        int identity$$1 = parcel$$3 .readInt();
        // The key has already been seen in this parcel, so no fields follow it.
        if (identityCollection$$0 .containsKey(identity$$1)) {
            // A key that is reserved but not yet filled means the object is referenced while it is
            // still being built. It cannot be returned, so reading aborts.
            if (identityCollection$$0 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ScavengerHuntReward) identityCollection$$0 .get(identity$$1));
        } else {
            // Reserve a key, then store the new instance under it before any field is read. A
            // later occurrence of the same key then resolves to this same object.
            int key = identityCollection$$0 .reserve();
            scavengerHuntReward = new ScavengerHuntReward();
            identityCollection$$0 .put(key, scavengerHuntReward);
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "shareString", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "rewardType", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "claimedMessage", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "claimedImageUrl", parcel$$3 .readString());
            // contestId is read as an int in the same fifth position the writer used. The other
            // fields are all read as strings.
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "contestId", parcel$$3 .readInt());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "rewardId", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "prizeMessage", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "shareUrlString", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "scavengerHuntId", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "rewardMessage", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "rewardImageUrl", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "redemptionLocation", parcel$$3 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward.class, scavengerHuntReward, "redemptionTitle", parcel$$3 .readString());
        }
        return scavengerHuntReward;
    }

    public final static class Creator$$31
        implements Parcelable.Creator<ScavengerHuntReward$$Parcelable>
    {


        public ScavengerHuntReward$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each incoming parcel gets its own IdentityCollection, matching the fresh one used in
            // writeToParcel. The caller unwraps the rebuilt reward with getParcel.
            return new ScavengerHuntReward$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public ScavengerHuntReward$$Parcelable[] newArray(int size) {
            // Android uses this to size arrays of the wrapper. The slots start as null.
            return new ScavengerHuntReward$$Parcelable[size] ;
        }

    }

}
