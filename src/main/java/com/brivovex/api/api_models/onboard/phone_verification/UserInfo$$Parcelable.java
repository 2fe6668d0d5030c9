/*
 * Lets Android carry a UserInfo inside a Parcel, handling its seven private fields through
 * InjectionUtil. It is called directly, with a shared IdentityCollection, from
 * BrivoVexLoginResult$$Parcelable, or on its own through CREATOR. Before its fields, each object
 * writes an int key. A UserInfo met twice in one parcel is written once and rebuilt as the same
 * instance.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserInfo$$Parcelable
    implements Parcelable, ParcelWrapper<UserInfo>
{

    private UserInfo userInfo$$0;
    /**
     * Android finds this static field by its name to recreate the wrapper from a Parcel.
     */
    public final static Creator$$28 CREATOR = new Creator$$28();

    public UserInfo$$Parcelable(UserInfo userInfo$$2) {
        userInfo$$0 = userInfo$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userInfo$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(UserInfo userInfo$$3, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // -1 means this collection has not yet written the object; otherwise only its existing key
        // goes out.
        int identity$$1 = identityCollection$$1 .getKey(userInfo$$3);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityCollection$$1 .put(userInfo$$3));
            // Field order here is joinDate, phoneNumber, displayName, bio, handle, appUserId,
            // email, and read consumes them in exactly that order. Reordering one side, or adding
            // a field to only one side, shifts every later value.
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "joinDate") ));
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "phoneNumber") ));
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "displayName") ));
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "bio") ));
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "handle") ));
            // appUserId is the only long in the sequence and is read back with readLong. Changing
            // its type on one side misaligns every later string.
            parcel$$3 .writeLong((org.parceler.InjectionUtil.getField(long.class, UserInfo.class, userInfo$$3, "appUserId")));
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, UserInfo.class, userInfo$$3, "email") ));
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserInfo getParcel() {
        return userInfo$$0;
    }

    public static UserInfo read(Parcel parcel$$5, IdentityCollection identityCollection$$3) {
        UserInfo userInfo$$1;
        int identity$$3 = parcel$$5 .readInt();
        if (identityCollection$$3 .containsKey(identity$$3)) {
            // A reserved key has no finished instance behind it yet, so deserialization stops
            // instead of returning a partial object.
            if (identityCollection$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            userInfo$$1 = ((UserInfo) identityCollection$$3 .get(identity$$3));
        } else {
            // The instance is registered under its reserved key before any field is read, so later
            // references to that key in the stream resolve to it.
            int reservation$$0 = identityCollection$$3 .reserve();
            userInfo$$1 = new UserInfo();
            identityCollection$$3 .put(reservation$$0, userInfo$$1);
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "joinDate", parcel$$5 .readString());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "phoneNumber", parcel$$5 .readString());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "displayName", parcel$$5 .readString());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "bio", parcel$$5 .readString());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "handle", parcel$$5 .readString());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "appUserId", parcel$$5 .readLong());
            org.parceler.InjectionUtil.setField(UserInfo.class, userInfo$$1, "email", parcel$$5 .readString());
        }
        return userInfo$$1;
    }

    public final static class Creator$$28 implements Creator<UserInfo$$Parcelable> {


        public UserInfo$$Parcelable createFromParcel(Parcel parcel$$6) {
            // Each top-level parcel starts with an empty collection, matching the fresh one
            // created in writeToParcel.
            return new UserInfo$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        public UserInfo$$Parcelable[] newArray(int size) {
            return new UserInfo$$Parcelable[size] ;
        }
    }

}
