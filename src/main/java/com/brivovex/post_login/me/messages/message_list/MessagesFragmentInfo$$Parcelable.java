/*
 * Lets MessagesFragmentInfo pass through an Android Parcel via the Parceler library. write
 * flattens the four fields and read rebuilds them in the same order, so adding or reordering a
 * field needs both methods changed together. An IdentityCollection gives each instance a key, so
 * an instance met twice in one parcel is written once and afterwards referenced only by its key.
 */
package com.brivovex.post_login.me.messages.message_list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagesFragmentInfo$$Parcelable implements Parcelable, ParcelWrapper<MessagesFragmentInfo> {

    private MessagesFragmentInfo messagesFragmentInfo;

    public MessagesFragmentInfo$$Parcelable(MessagesFragmentInfo messagesFragmentInfo$$2) {
        messagesFragmentInfo = messagesFragmentInfo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(messagesFragmentInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * On first sighting this writes a new key, then targetId, chatHeader, appUserId and chatType;
     * read expects exactly this order and these types. A repeat write of the same object emits
     * only its int key.
     */
    public static void write(MessagesFragmentInfo messagesFragmentInfo$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(messagesFragmentInfo$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(messagesFragmentInfo$$2));
            parcel.writeLong(messagesFragmentInfo$$2.targetId);
            parcel.writeString(messagesFragmentInfo$$2.chatHeader);
            parcel.writeString(messagesFragmentInfo$$2.appUserId);
            parcel.writeInt(messagesFragmentInfo$$2.chatType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MessagesFragmentInfo getParcel() {
        return messagesFragmentInfo;
    }

    public static final Creator$$37 CREATOR = new Creator$$37();
    public static MessagesFragmentInfo read(Parcel parcel, IdentityCollection identityMap) {
        MessagesFragmentInfo messagesFragmentInfo$$3;
        // The leading int is the key written by write; a key already in the map returns the
        // earlier instance instead of reading any fields.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance still being built, so meeting it again means a
            // cycle that cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            messagesFragmentInfo$$3 = (MessagesFragmentInfo) identityMap.get(identity);
        } else {
            // The key is reserved and the instance registered before its fields are read, so any
            // nested reference to it resolves to this same object.
            int reserved = identityMap.reserve();
            messagesFragmentInfo$$3 = new MessagesFragmentInfo();
            identityMap.put(reserved, messagesFragmentInfo$$3);
            messagesFragmentInfo$$3.targetId = parcel.readLong();
            messagesFragmentInfo$$3.chatHeader = parcel.readString();
            messagesFragmentInfo$$3.appUserId = parcel.readString();
            messagesFragmentInfo$$3.chatType = parcel.readInt();
        }
        return messagesFragmentInfo$$3;
    }


    public static final class Creator$$37 implements android.os.Parcelable.Creator<MessagesFragmentInfo$$Parcelable> {

        @SuppressWarnings("unchecked")
        @Override
        public MessagesFragmentInfo$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Each top-level parcel starts a fresh IdentityCollection, so keys never carry across
            // separate parcels.
            return new MessagesFragmentInfo$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public MessagesFragmentInfo$$Parcelable[] newArray(int size) {
            return new MessagesFragmentInfo$$Parcelable[size];
        }

    }

}
