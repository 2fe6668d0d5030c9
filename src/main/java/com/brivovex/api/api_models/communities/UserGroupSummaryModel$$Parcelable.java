/*
 * Lets a UserGroupSummaryModel travel through an Android Parcel using the Parceler library's
 * identity-tracking scheme. writeToParcel starts a fresh IdentityCollection and hands off to the
 * static write, which emits either a back-reference key or a new key followed by every field.
 * CREATOR.createFromParcel calls the static read with its own fresh IdentityCollection and wraps
 * the rebuilt model, which getParcel hands back. Because a Parcel is read by position, write and
 * read must visit the fields in the same order with the same encodings.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserGroupSummaryModel$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.UserGroupSummaryModel> {

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator$$8 CREATOR = new Creator$$8();
    /**
     * The wrapped model is set once by the constructor and is what both writeToParcel and
     * getParcel use.
     */
    private com.brivovex.api.api_models.communities.UserGroupSummaryModel userGroupSummaryModel$$4;

    public UserGroupSummaryModel$$Parcelable(com.brivovex.api.api_models.communities.UserGroupSummaryModel userGroupSummaryModel$$2) {
        userGroupSummaryModel$$4 = userGroupSummaryModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means instance sharing is tracked only within this one
        // write.
        write(userGroupSummaryModel$$4, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brivovex.api.api_models.communities.UserGroupSummaryModel userGroupSummaryModel$$3, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 when this instance has not yet been written in the current pass; an
        // existing key is written alone, so the reader returns the same object instead of a copy.
        int key$$0 = identityMap$$0.getKey(userGroupSummaryModel$$3);
        if (key$$0 != -1) {
            parcel$$1.writeInt(key$$0);
        } else {
            // The newly assigned key goes first so read can register the instance before reading
            // its fields.
            parcel$$1.writeInt(identityMap$$0.put(userGroupSummaryModel$$3));
            // This sequence is the wire format; read consumes it in exactly this order, so adding
            // or moving a field means changing both methods together.
            parcel$$1.writeLong(userGroupSummaryModel$$3.ParentUserGroupID);
            parcel$$1.writeString(userGroupSummaryModel$$3.Description);
            parcel$$1.writeLong(userGroupSummaryModel$$3.ConvoID);
            // Booleans are written as 1 or 0, and read maps only 1 back to true.
            parcel$$1.writeInt(userGroupSummaryModel$$3.IsActive ? 1 : 0);
            parcel$$1.writeLong(userGroupSummaryModel$$3.UserGroupTypeID);
            parcel$$1.writeLong(userGroupSummaryModel$$3.UserGroupID);
            parcel$$1.writeString(userGroupSummaryModel$$3.IconLink);
            parcel$$1.writeString(userGroupSummaryModel$$3.Hash);
            parcel$$1.writeString(userGroupSummaryModel$$3.CreateDate);
            parcel$$1.writeString(userGroupSummaryModel$$3.URL);
            parcel$$1.writeString(userGroupSummaryModel$$3.Name);
            parcel$$1.writeInt(userGroupSummaryModel$$3.loadImage ? 1 : 0);
            parcel$$1.writeString(userGroupSummaryModel$$3.BackgroundLink);
            parcel$$1.writeInt(userGroupSummaryModel$$3.IsPublic ? 1 : 0);
            parcel$$1.writeString(userGroupSummaryModel$$3.ModifyDate);
            parcel$$1.writeString(userGroupSummaryModel$$3.UserGroupGPXWKT);
            parcel$$1.writeInt(userGroupSummaryModel$$3.IsPro ? 1 : 0);
            parcel$$1.writeInt(userGroupSummaryModel$$3.IsOpen ? 1 : 0);
            parcel$$1.writeString(userGroupSummaryModel$$3.Location);
            parcel$$1.writeLong(userGroupSummaryModel$$3.OwnerAppUserId);
        }
    }

    @Override
    public int describeContents() {
        // None of the fields carries a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public com.brivovex.api.api_models.communities.UserGroupSummaryModel getParcel() {
        return userGroupSummaryModel$$4;
    }

    public static com.brivovex.api.api_models.communities.UserGroupSummaryModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        // The leading int is the identity key that write emitted before any fields.
        int id$$0 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(id$$0)) {
            // A known key returns the instance already read; a key that is still only reserved
            // means the object is mid-construction, so this throws rather than hand back a
            // half-built instance.
            if (identityMap$$1.isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.brivovex.api.api_models.communities.UserGroupSummaryModel) identityMap$$1.get(id$$0);
        }
        // The key is reserved and the empty instance stored before its fields are read, so any
        // later reference to the same key resolves to this object.
        int key$$1 = identityMap$$1.reserve();
        com.brivovex.api.api_models.communities.UserGroupSummaryModel userGroupSummaryModel$$1 = new com.brivovex.api.api_models.communities.UserGroupSummaryModel();
        identityMap$$1.put(key$$1, userGroupSummaryModel$$1);
        // Fields are read in the same order and with the same types that write used.
        userGroupSummaryModel$$1.ParentUserGroupID = parcel$$2.readLong();
        userGroupSummaryModel$$1.Description = parcel$$2.readString();
        userGroupSummaryModel$$1.ConvoID = parcel$$2.readLong();
        userGroupSummaryModel$$1.IsActive = parcel$$2.readInt() == 1;
        userGroupSummaryModel$$1.UserGroupTypeID = parcel$$2.readLong();
        userGroupSummaryModel$$1.UserGroupID = parcel$$2.readLong();
        userGroupSummaryModel$$1.IconLink = parcel$$2.readString();
        userGroupSummaryModel$$1.Hash = parcel$$2.readString();
        userGroupSummaryModel$$1.CreateDate = parcel$$2.readString();
        userGroupSummaryModel$$1.URL = parcel$$2.readString();
        userGroupSummaryModel$$1.Name = parcel$$2.readString();
        userGroupSummaryModel$$1.loadImage = parcel$$2.readInt() == 1;
        userGroupSummaryModel$$1.BackgroundLink = parcel$$2.readString();
        userGroupSummaryModel$$1.IsPublic = parcel$$2.readInt() == 1;
        userGroupSummaryModel$$1.ModifyDate = parcel$$2.readString();
        userGroupSummaryModel$$1.UserGroupGPXWKT = parcel$$2.readString();
        userGroupSummaryModel$$1.IsPro = parcel$$2.readInt() == 1;
        userGroupSummaryModel$$1.IsOpen = parcel$$2.readInt() == 1;
        userGroupSummaryModel$$1.Location = parcel$$2.readString();
        userGroupSummaryModel$$1.OwnerAppUserId = parcel$$2.readLong();
        return userGroupSummaryModel$$1;
    }

    public static final class Creator$$8 implements Parcelable.Creator<UserGroupSummaryModel$$Parcelable> {
        @Override
        public UserGroupSummaryModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level unparcel gets its own IdentityCollection, matching the fresh one in
            // writeToParcel.
            return new UserGroupSummaryModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public UserGroupSummaryModel$$Parcelable[] newArray(int size) {
            // The framework uses this to size arrays; every slot starts out null.
            return new UserGroupSummaryModel$$Parcelable[size];
        }
    }
}
