/*
 * Wraps a User so it can travel in an Android Parcel, copying its private fields one at a time
 * through by-name reflective access. writeToParcel and the Creator each start a fresh
 * IdentityCollection and hand it to the static write and read methods. Those methods tag every
 * User with an integer key, so an instance met twice in one parcel is stored once and comes back
 * as one shared object. read must consume exactly the values write emits, in the same order and
 * with the same types. Nothing checks this at run time, and a single mismatch shifts every later
 * value.
 */
package com.brivovex.api.api_models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.profile.User>
{

    /**
     * The instance given to the constructor or produced by read; getParcel returns it and
     * writeToParcel serialises it.
     */
    private com.brivovex.api.api_models.profile.User user$$0;
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the wrapper from
     * a parcel, so it must keep that name and stay static.
     */
    public final static Creator$$29 CREATOR = new Creator$$29();

    /**
     * Only the reference is stored, so later changes to the User show up in what getParcel returns
     * and in what gets written.
     */
    public User$$Parcelable(com.brivovex.api.api_models.profile.User user$$1) {
        user$$0 = user$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Because the IdentityCollection is new on each call, instance sharing spans only this one
        // write.
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one User at the parcel's current position as an int key, followed by its field values
     * only the first time this collection sees the instance. Strings use writeString, ints
     * writeInt, the one long writeLong, and booleans an int. For example, if the same User is
     * written twice with one collection, the first call emits key k plus all fields and the second
     * emits just k.
     */
    public static void write(com.brivovex.api.api_models.profile.User user$$2, Parcel parcel$$1, int flags$$1, IdentityCollection identity$$0) {
        // getKey returns -1 while the instance is unregistered; any other value means its fields
        // are already in the parcel, so only the key is written.
        int identity$$1 = identity$$0 .getKey(user$$2);
        if (identity$$1 != (-1)) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // The instance is registered before its fields are written, so any later reference to
            // the same User within this write resolves to the key instead of being copied again.
            identity$$1 = identity$$0 .put(user$$2);
            parcel$$1 .writeInt(identity$$1);
            // Field names are plain strings. Renaming a User field without updating this text and
            // the matching name in read fails only at run time.
            String lastName$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "lastName");
            parcel$$1 .writeString(lastName$$0);
            String lastXrefDate$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "lastXrefDate");
            parcel$$1 .writeString(lastXrefDate$$0);
            // A boolean is stored as 1 for true and 0 for false; read maps 1 back to true.
            parcel$$1 .writeInt((InjectionUtil.getField(java.lang.Boolean.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "internal")) ? 1 : 0);
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "activity"));
            String displayName$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "displayName");
            parcel$$1 .writeString(displayName$$0);
            String bio$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "bio");
            parcel$$1 .writeString(bio$$0);
            String twitterId$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "twitterId");
            parcel$$1 .writeString(twitterId$$0);
            String password$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "password");
            parcel$$1 .writeString(password$$0);
            parcel$$1 .writeInt((InjectionUtil.getField(java.lang.Boolean.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "twitter")) ? 1 : 0);
            String brandUrl$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "brandUrl");
            parcel$$1 .writeString(brandUrl$$0);
            String subscriptionExpirationUtc$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "subscriptionExpirationUtc");
            parcel$$1 .writeString(subscriptionExpirationUtc$$0);
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "defaultPhoneId"));
            String email$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "email");
            parcel$$1 .writeString(email$$0);
            String createDate$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "createDate");
            parcel$$1 .writeString(createDate$$0);
            String modifyDate$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "modifyDate");
            parcel$$1 .writeString(modifyDate$$0);
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "timeZoneId"));
            parcel$$1 .writeInt((InjectionUtil.getField(java.lang.Boolean.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "facebook")) ? 1 : 0);
            String facebookId$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "facebookId");
            parcel$$1 .writeString(facebookId$$0);
            String handle$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "handle");
            parcel$$1 .writeString(handle$$0);
            String avatar$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "Avatar");
            parcel$$1 .writeString(avatar$$0);
            String firstName$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "firstName");
            parcel$$1 .writeString(firstName$$0);
            String parseUserId$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "parseUserId");
            parcel$$1 .writeString(parseUserId$$0);
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "statusId"));
            String profilePicUrl$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "profilePicUrl");
            parcel$$1 .writeString(profilePicUrl$$0);
            String phone$$0 = InjectionUtil.getField(java.lang.String.class, com.brivovex.api.api_models.profile.User.class, user$$2, "phone");
            parcel$$1 .writeString(phone$$0);
            // appUserId is the only long. read must call readLong at the same position, or every
            // value after it is misaligned.
            parcel$$1 .writeLong(InjectionUtil.getField(java.lang.Long.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "appUserId"));
            parcel$$1 .writeInt((InjectionUtil.getField(java.lang.Boolean.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "passwordResetRequired")) ? 1 : 0);
            parcel$$1 .writeInt((InjectionUtil.getField(java.lang.Boolean.TYPE, com.brivovex.api.api_models.profile.User.class, user$$2, "activated")) ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
        return  0;
    }

    @Override
    public com.brivovex.api.api_models.profile.User getParcel() {
        return user$$0;
    }

    /**
     * Rebuilds one User from the parcel's current position, mirroring write step for step. If the
     * leading int is a key already in the collection, the earlier instance is returned and nothing
     * more is read. Otherwise every field value follows, in write's order.
     */
    public static com.brivovex.api.api_models.profile.User read(Parcel parcel$$2, IdentityCollection identity$$2) {
        com.brivovex.api.api_models.profile.User user$$1;
        int identity$$3 = parcel$$2 .readInt();
        // The value read here is used only for this lookup. In the else branch it is replaced by a
        // newly reserved key, so back-references resolve only if read hands out keys in the same
        // order write did.
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key with no finished instance means an object still under construction is
            // referenced again. That reference cannot be resolved, so reading stops with
            // ParcelerRuntimeException.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                user$$1 = ((com.brivovex.api.api_models.profile.User) identity$$2 .get(identity$$3));
            }
        } else {
            identity$$3 = identity$$2 .reserve();
            // Needs User to have a no-argument constructor; fields are filled in afterwards by
            // name.
            user$$1 = new com.brivovex.api.api_models.profile.User();
            // The empty User is stored under its key before any field is read, so a nested
            // reference to it during the reads below finds this same object.
            identity$$2 .put(identity$$3, user$$1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "lastName", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "lastXrefDate", parcel$$2 .readString());
            // Only 1 maps to true; 0 or any other int gives false.
            boolean internal$$1 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "internal", internal$$1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "activity", parcel$$2 .readInt());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "displayName", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "bio", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "twitterId", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "password", parcel$$2 .readString());
            boolean twitter$$1 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "twitter", twitter$$1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "brandUrl", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "subscriptionExpirationUtc", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "defaultPhoneId", parcel$$2 .readInt());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "email", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "createDate", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "modifyDate", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "timeZoneId", parcel$$2 .readInt());
            boolean facebook$$1 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "facebook", facebook$$1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "facebookId", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "handle", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "Avatar", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "firstName", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "parseUserId", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "statusId", parcel$$2 .readInt());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "profilePicUrl", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "phone", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "appUserId", parcel$$2 .readLong());
            boolean passwordResetRequired$$1 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "passwordResetRequired", passwordResetRequired$$1);
            boolean activated$$1 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(com.brivovex.api.api_models.profile.User.class, user$$1, "activated", activated$$1);
        }
        // Either the shared instance found by key or the freshly filled one.
        return user$$1;
    }

    /**
     * Builds wrappers when Android unmarshals a Parcelable of this type, delegating the field work
     * to read.
     */
    @SuppressWarnings("hiding")
    public final static class Creator$$29
        implements Parcelable.Creator<User$$Parcelable>
    {


        @Override
        public User$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each parcel gets its own IdentityCollection, so back-references resolve only among
            // values from one write.
            return new User$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
            return new User$$Parcelable[size] ;
        }

    }

}
