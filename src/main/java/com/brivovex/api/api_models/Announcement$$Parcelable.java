/*
 * Lets an Announcement travel through an Android Parcel by wrapping it in a Parcelable.
 * writeToParcel and the Creator each start a fresh IdentityCollection and hand off to the static
 * write and read methods. Each instance is written as an identity key, followed by its eleven
 * fields only the first time that instance is seen. Fields are reached reflectively by name
 * through InjectionUtil, so read must consume values in exactly the order write emits them.
 */
package com.brivovex.api.api_models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Announcement$$Parcelable implements Parcelable, ParcelWrapper<Announcement> {

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();
    private Announcement announcement;

    public Announcement$$Parcelable(Announcement announcement) {
        this.announcement = announcement;
    }

    /**
     * Returns 0 because the announcement's fields include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(announcement, parcel, flags, new IdentityCollection());
    }

    public static void write(Announcement announcement, Parcel parcel, int flags, IdentityCollection identitySet) {
        // A key of -1 means this instance has not been written yet, so only a repeat reference
        // takes the short branch that writes just the key.
        int identity = identitySet.getKey(announcement);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key is written before the fields so that read can register the rebuilt
            // object under a key that later back-references will use.
            parcel.writeInt(identitySet.put(announcement));
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Announcement.class, announcement, "postedByAppUserId")).longValue());
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Announcement.class, announcement, "postedToUserGroupId")).longValue());
            // Booleans go out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(((Boolean) InjectionUtil.getField(Boolean.TYPE, Announcement.class, announcement, "pinned")).booleanValue() ? 1 : 0);
            parcel.writeString((String) InjectionUtil.getField(String.class, Announcement.class, announcement, "modifyDate"));
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Announcement.class, announcement, "postedByUserGroupId")).longValue());
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Announcement.class, announcement, "announcementId")).longValue());
            parcel.writeInt(((Boolean) InjectionUtil.getField(Boolean.TYPE, Announcement.class, announcement, "active")).booleanValue() ? 1 : 0);
            parcel.writeString((String) InjectionUtil.getField(String.class, Announcement.class, announcement, "detail"));
            parcel.writeString((String) InjectionUtil.getField(String.class, Announcement.class, announcement, "title"));
            parcel.writeString((String) InjectionUtil.getField(String.class, Announcement.class, announcement, "createDate"));
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Announcement.class, announcement, "postedToBrivovexId")).longValue());
        }
    }

    /**
     * Returns the instance given to the constructor, or the one that read rebuilt when this
     * wrapper came from the Creator.
     */
    public Announcement getParcel() {
        return announcement;
    }

    public static Announcement read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        Announcement announcement;
        if (identitySet.containsKey(identity)) {
            // A key that is reserved but not yet filled points back to an object still being
            // built, which cannot be returned, so deserialization stops.
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                announcement = (Announcement) identitySet.get(identity);
            }
        } else {
            // The key is reserved and the empty instance stored before any field is read, so a
            // back-reference met while filling it resolves to this same object.
            int reservation = identitySet.reserve();
            announcement = new Announcement();
            identitySet.put(reservation, announcement);
            // Each read matches the write at the same position. Swapping the first two readLong
            // calls, for example, would silently put postedToUserGroupId's value into
            // postedByAppUserId.
            InjectionUtil.setField(Announcement.class, announcement, "postedByAppUserId", parcel.readLong());
            InjectionUtil.setField(Announcement.class, announcement, "postedToUserGroupId", parcel.readLong());
            InjectionUtil.setField(Announcement.class, announcement, "pinned", parcel.readInt() == 1);
            InjectionUtil.setField(Announcement.class, announcement, "modifyDate", parcel.readString());
            InjectionUtil.setField(Announcement.class, announcement, "postedByUserGroupId", parcel.readLong());
            InjectionUtil.setField(Announcement.class, announcement, "announcementId", parcel.readLong());
            InjectionUtil.setField(Announcement.class, announcement, "active", parcel.readInt() == 1);
            InjectionUtil.setField(Announcement.class, announcement, "detail", parcel.readString());
            InjectionUtil.setField(Announcement.class, announcement, "title", parcel.readString());
            InjectionUtil.setField(Announcement.class, announcement, "createDate", parcel.readString());
            InjectionUtil.setField(Announcement.class, announcement, "postedToBrivovexId", parcel.readLong());
        }
        return announcement;
    }

    public static final class Creator$$0 implements Parcelable.Creator<Announcement$$Parcelable> {
        public Announcement$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level object gets its own IdentityCollection, so its keys never clash with
            // those of another parcel.
            return new Announcement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Announcement$$Parcelable[] newArray(int size) {
            return new Announcement$$Parcelable[size];
        }
    }
}
