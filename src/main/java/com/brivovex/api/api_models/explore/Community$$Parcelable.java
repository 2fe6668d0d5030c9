/*
 * Lets Android carry a Community through a Parcel by flattening its fields in one fixed order and
 * rebuilding it from that same order. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods. write first emits an
 * identity int: an object already seen in this pass gets only its key, and a new one gets a fresh
 * key followed by every field. read mirrors this, reserving a key before it builds the object.
 * Private fields of Community are reached by name through InjectionUtil reflection, and public
 * ones are accessed directly.
 */
package com.brivovex.api.api_models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Community$$Parcelable
        implements Parcelable, ParcelWrapper<Community>
{

    /**
     * Android finds a Parcelable's factory through a static field that must be named CREATOR; this
     * one rebuilds the wrapper by calling read.
     */
    public static final Creator$$20 CREATOR = new Creator$$20();
    /**
     * The wrapped instance, returned by getParcel and flattened by writeToParcel.
     */
    private Community community$$0;

    public Community$$Parcelable(Community community$$0) {
        this.community$$0 = community$$0;
    }

    /**
     * Each field is written in the exact order read expects, so adding, removing or reordering a
     * line here needs the same change in read.
     */
    public static void write(Community community, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written in this pass; any other value is the key
        // already assigned to it.
        int identity = identityCollection.getKey(community);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key, which is written so the reader can
            // tell this record apart from a back-reference.
            parcel.writeInt(identityCollection.put(community));
            // upcomEventsCount is private, so it is fetched by its field-name string; renaming
            // that field in Community breaks this lookup at runtime.
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, Community.class, community, "upcomEventsCount").longValue());
            parcel.writeLong(community.ConvoID);
            // Booleans go out as int 1 or 0 because the writer has no boolean primitive here; read
            // turns them back with == 1.
            parcel.writeInt(community.IsActive ? 1 : 0);
            parcel.writeLong(community.UserGroupID);
            parcel.writeString(community.description);
            parcel.writeString(community.Hash);
            parcel.writeString(community.CreateDate);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Community.class, community, "showingUpcomCount").booleanValue() ? 1 : 0);
            parcel.writeString(community.URL);
            parcel.writeString(community.Name);
            parcel.writeInt(community.loadImage ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Community.class, community, "isJoined").booleanValue() ? 1 : 0);
            parcel.writeInt(community.IsPublic ? 1 : 0);
            parcel.writeString(community.ModifyDate);
            parcel.writeString(community.UserGroupGPXWKT);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Community.class, community, "gettedMemberCount").booleanValue() ? 1 : 0);
            parcel.writeLong(community.ParentUserGroupID);
            parcel.writeLong(community.UserGroupTypeID);
            parcel.writeString(community.IconLink);
            parcel.writeInt(community.MemberCount);
            parcel.writeString(community.microsite);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Community.class, community, "isChecked").booleanValue() ? 1 : 0);
            parcel.writeString(community.BackgroundLink);
            parcel.writeDouble(community.Score);
            parcel.writeInt(community.owned ? 1 : 0);
            parcel.writeInt(community.IsPro ? 1 : 0);
            parcel.writeInt(community.IsOpen ? 1 : 0);
            parcel.writeString(community.Location);
            parcel.writeLong(community.OwnerAppUserId);
        }
    }

    /**
     * Returns the instance already stored under the identity read first, or builds a new one from
     * the field sequence that follows it.
     */
    public static Community read(Parcel parcel, IdentityCollection identityCollection) {
        Community community;
        int identity = parcel.readInt();
        // A known key that is still only reserved means an object refers back to one that is not
        // finished yet, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            community = (Community) identityCollection.get(identity);
        } else {
            // The key is reserved and then filled with the new object before its fields are read,
            // so the identity is taken up from the start.
            int reservation0 = identityCollection.reserve();
            community = new Community();
            identityCollection.put(reservation0, community);
            // Reads mirror write line for line: the first long becomes upcomEventsCount, the next
            // ConvoID, and so on.
            InjectionUtil.setField(Community.class, community, "upcomEventsCount", Long.valueOf(parcel.readLong()));
            community.ConvoID = parcel.readLong();
            // Any int other than 1 decodes as false, so 0 and stray values alike give false.
            community.IsActive = parcel.readInt() == 1;
            community.UserGroupID = parcel.readLong();
            community.description = parcel.readString();
            community.Hash = parcel.readString();
            community.CreateDate = parcel.readString();
            InjectionUtil.setField(Community.class, community, "showingUpcomCount", Boolean.valueOf(parcel.readInt() == 1));
            community.URL = parcel.readString();
            community.Name = parcel.readString();
            community.loadImage = parcel.readInt() == 1;
            InjectionUtil.setField(Community.class, community, "isJoined", Boolean.valueOf(parcel.readInt() == 1));
            community.IsPublic = parcel.readInt() == 1;
            community.ModifyDate = parcel.readString();
            community.UserGroupGPXWKT = parcel.readString();
            InjectionUtil.setField(Community.class, community, "gettedMemberCount", Boolean.valueOf(parcel.readInt() == 1));
            community.ParentUserGroupID = parcel.readLong();
            community.UserGroupTypeID = parcel.readLong();
            community.IconLink = parcel.readString();
            community.MemberCount = parcel.readInt();
            community.microsite = parcel.readString();
            InjectionUtil.setField(Community.class, community, "isChecked", Boolean.valueOf(parcel.readInt() == 1));
            community.BackgroundLink = parcel.readString();
            community.Score = parcel.readDouble();
            community.owned = parcel.readInt() == 1;
            community.IsPro = parcel.readInt() == 1;
            community.IsOpen = parcel.readInt() == 1;
            community.Location = parcel.readString();
            community.OwnerAppUserId = parcel.readLong();
        }
        return community;
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Community getParcel() {
        return community$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means repeated references are only shared within this
        // one write.
        write(community$$0, parcel, flags, new IdentityCollection());
    }

    public static final class Creator$$20
            implements android.os.Parcelable.Creator<Community$$Parcelable>
    {

        @Override
        public Community$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection matches the one writeToParcel started, so the keys line
            // up.
            return new Community$$Parcelable(Community$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Community$$Parcelable[] newArray(int size) {
            // Android uses this to size arrays of the wrapper; the slots start out null.
            return new Community$$Parcelable[size];
        }

    }

}
