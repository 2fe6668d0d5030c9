/*
 * Lets a BrivovexScavengerHunt travel through an Android Parcel, which stores values by position
 * and not by name. For that reason write() and read() must handle the same twelve fields in the
 * same order, and any field added to the model must be added to both at the same position. An
 * IdentityCollection gives each instance an integer key, so an object met again in the same pass
 * is sent only as its key and comes back as the same instance. Private model fields are read and
 * set by name through InjectionUtil, so renaming a field in the model breaks these string lookups.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrivovexScavengerHunt$$Parcelable
        implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt> {

    /**
     * Android finds the factory for a Parcelable through this static field named CREATOR, so the
     * name must stay as it is.
     */
    public static final Creator$$30 CREATOR = new Creator$$30();
    /**
     * The wrapped hunt that writeToParcel sends and getParcel returns.
     */
    private BrivovexScavengerHunt brivovexScavengerHunt$$0;

    public BrivovexScavengerHunt$$Parcelable(BrivovexScavengerHunt brivovexScavengerHunt$$2) {
        brivovexScavengerHunt$$0 = brivovexScavengerHunt$$2;
    }

    /**
     * getKey gives -1 for an instance not yet seen in this collection. For example, if the same
     * hunt is written twice in one pass, the first call writes a new key and then all twelve
     * fields, and the second call writes only that key.
     */
    public static void write(BrivovexScavengerHunt brivovexScavengerHunt$$1, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(brivovexScavengerHunt$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // The key put() assigns is written before the fields, so read() can register the
            // instance under it before reading them.
            parcel$$0.writeInt(identityCollection$$0.put(brivovexScavengerHunt$$1));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "shareString"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "brivoVexId"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "shareUrlString"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "headerLogoUrl"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "displayName"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "venueId"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "completionImageUrl"));
            // A Parcel has no boolean write here, so the flag goes out as 1 for true and 0 for
            // false.
            parcel$$0.writeInt(InjectionUtil.getField(boolean.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "active").booleanValue() ? 1 : 0);
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "completionMessage"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "communityId"));
            parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "venueCategoryId"));
            // Integer.TYPE is int.class, so the primitive field is fetched boxed and written as a
            // plain int.
            parcel$$0.writeInt(InjectionUtil.getField(Integer.TYPE, BrivovexScavengerHunt.class, brivovexScavengerHunt$$1, "pointsNeeded").intValue());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a new IdentityCollection. Its keys start afresh, which
        // matches the new collection that createFromParcel uses when reading.
        BrivovexScavengerHunt$$Parcelable.write(brivovexScavengerHunt$$0, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public BrivovexScavengerHunt getParcel() {
        return brivovexScavengerHunt$$0;
    }

    /**
     * Reads the identity key first. A known key returns the instance already built in this pass;
     * an unknown one builds a new hunt from the fields that follow, in write order.
     */
    public static BrivovexScavengerHunt read(Parcel parcel$$0, IdentityCollection identityCollection$$1) {
        com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt brivovexScavengerHunt$$3;
        int identity$$1 = parcel$$0.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A key that is reserved but not yet filled means an instance is still being built.
            // Reaching it again is treated as a loop and ends reading with an exception.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            brivovexScavengerHunt$$3 = (com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt) identityCollection$$1.get(identity$$1);
        } else {
            // The empty instance is reserved and registered before any field is read, so a later
            // reference to the same key resolves to it rather than building it again.
            int reservation$$0 = identityCollection$$1.reserve();
            BrivovexScavengerHunt brivovexScavengerHunt$$2 = new BrivovexScavengerHunt();
            identityCollection$$1.put(reservation$$0, brivovexScavengerHunt$$2);
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "shareString", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "brivoVexId", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "shareUrlString", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "headerLogoUrl", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "displayName", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "venueId", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "completionImageUrl", parcel$$0.readString());
            // Any stored int other than 1 becomes false.
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "active", Boolean.valueOf(parcel$$0.readInt() == 1));
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "completionMessage", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "communityId", parcel$$0.readString());
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "venueCategoryId", parcel$$0.readString());
            // pointsNeeded is read last, just as write() sends it last. Changing the order here
            // without changing it in write() would shift every value.
            InjectionUtil.setField(BrivovexScavengerHunt.class, brivovexScavengerHunt$$2, "pointsNeeded", Integer.valueOf(parcel$$0.readInt()));
            brivovexScavengerHunt$$3 = brivovexScavengerHunt$$2;
        }
        return brivovexScavengerHunt$$3;
    }

    public static final class Creator$$30
            implements android.os.Parcelable.Creator<com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt$$Parcelable> {

        @Override
        public BrivovexScavengerHunt$$Parcelable createFromParcel(Parcel source$$2) {
            // A fresh IdentityCollection per Parcel keeps keys from one unparcel from being
            // confused with those of another.
            return new BrivovexScavengerHunt$$Parcelable(BrivovexScavengerHunt$$Parcelable.read(source$$2, new IdentityCollection()));
        }

        @Override
        public BrivovexScavengerHunt$$Parcelable[] newArray(int size$$0) {
            // Android needs this to build arrays of the wrapper; the slots start null.
            return new BrivovexScavengerHunt$$Parcelable[size$$0];
        }
    }
}
