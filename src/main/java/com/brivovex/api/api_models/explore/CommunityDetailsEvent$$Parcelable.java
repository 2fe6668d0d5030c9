/*
 * Converts a CommunityDetailsEvent to and from an Android Parcel using Parceler's helpers.
 * writeToParcel and the Creator each start a fresh IdentityCollection and pass it to the static
 * write and read. Those two walk the fields declared on Event by reflection, in one fixed order.
 * An instance met again within the same pass is written, and read back, as its identity key alone,
 * so shared references come back as the same object rather than as copies.
 */
package com.brivovex.api.api_models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Implements ParcelWrapper so Parceler callers can unwrap the event with getParcel after Android
 * recreates the wrapper from a parcel.
 */
public class CommunityDetailsEvent$$Parcelable implements Parcelable, ParcelWrapper<CommunityDetailsEvent> {

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a parcel, so
     * it must stay public, static and named exactly this.
     */
    public static final Creator$$21 CREATOR = new Creator$$21();
    /**
     * The event this wrapper carries, set once by the constructor and handed back by getParcel.
     */
    private CommunityDetailsEvent communityDetailsEvent$$0;

    public CommunityDetailsEvent$$Parcelable(CommunityDetailsEvent communityDetailsEvent$$2) {
        communityDetailsEvent$$0 = communityDetailsEvent$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means shared references are tracked only within this
        // one parcel write.
        write(communityDetailsEvent$$0, parcel$$0, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(CommunityDetailsEvent communityDetailsEvent$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // getKey gives -1 when this instance has not yet been written in this pass.
        int identity$$1 = identity$$0.getKey(communityDetailsEvent$$1);
        if (identity$$1 != -1) {
            // On a repeat occurrence only the key is written, and read returns the instance it
            // already built for that key.
            parcel$$1.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new key, which is written before the
            // fields so read can register the object before filling it.
            parcel$$1.writeInt(identity$$0.put(communityDetailsEvent$$1));
            // The fields are declared on the superclass Event, so each one is fetched by
            // reflection with Event.class as the declaring class.
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "brivovexDescription"));
            // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "venue") ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "featured") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "city"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "endDate"));
            // The reflected value comes back boxed and is unboxed for writeDouble; the long fields
            // are handled the same way.
            parcel$$1.writeDouble(InjectionUtil.getField(double.class, Event.class, communityDetailsEvent$$1, "distanceKm").doubleValue());
            parcel$$1.writeLong(InjectionUtil.getField(long.class, Event.class, communityDetailsEvent$$1, "accuracy").longValue());
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "description"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "isUpdated") ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "isPrivate") ? 1 : 0);
            parcel$$1.writeLong(InjectionUtil.getField(long.class, Event.class, communityDetailsEvent$$1, "ownerId").longValue());
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "mbidHash"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "communityEvent") ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "loadImage") ? 1 : 0);
            parcel$$1.writeLong(InjectionUtil.getField(long.class, Event.class, communityDetailsEvent$$1, "userGroupId").longValue());
            parcel$$1.writeDouble(InjectionUtil.getField(double.class, Event.class, communityDetailsEvent$$1, "score").doubleValue());
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "newMessages") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "ownerDisplayName"));
            parcel$$1.writeLong(InjectionUtil.getField(long.class, Event.class, communityDetailsEvent$$1, "venueId").longValue());
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "imageUrl"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "brivovexName"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "backgroundLink"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "state"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "createDate"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "owner") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "address"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "locationName"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "explore") ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "joined") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "sortDate"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "hasPicture") ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "hasChildEvents") ? 1 : 0);
            parcel$$1.writeLong(InjectionUtil.getField(long.class, Event.class, communityDetailsEvent$$1, "brivovexId").longValue());
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "newUpdates") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "gpxwkt"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, communityDetailsEvent$$1, "owned") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "userGroupName"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "microSite"));
            // The list is encoded as -1 when it is null, otherwise as its size followed by one
            // entry per element. For example, [5, null] becomes 2, then 1 and 5L, then -1.
            if (InjectionUtil.getField(List.class, Event.class, communityDetailsEvent$$1, "publishedGroupIds") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(InjectionUtil.getField(List.class, Event.class, communityDetailsEvent$$1, "publishedGroupIds").size());
                for (java.lang.Long Long : ((List<java.lang.Long>) InjectionUtil.getField(List.class, Event.class, communityDetailsEvent$$1, "publishedGroupIds"))) {
                    // Each element carries its own marker, so null entries survive the round trip.
                    if (Long == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeLong(Long);
                    }
                }
            }
            // startDate is written last, after the list, so read must also take it in that final
            // position.
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, communityDetailsEvent$$1, "startDate"));
        }
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public CommunityDetailsEvent getParcel() {
        // Returns the stored reference itself.
        return communityDetailsEvent$$0;
    }

    /**
     * Rebuilds an event by consuming exactly what write produced. A key already present in
     * identity$$2 returns that instance; otherwise a new event is created and filled field by
     * field.
     */
    public static CommunityDetailsEvent read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$2.readInt();
        // A known key means write emitted only the key, so no field data follows it in the parcel.
        if (identity$$2.containsKey(identity$$3)) {
            // A key that is reserved but still has no object marks a loop the reader cannot
            // resolve, so deserialization stops here.
            if (identity$$2.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CommunityDetailsEvent) identity$$2.get(identity$$3));
        } else {
            // The new instance is registered right after the key is reserved and before its fields
            // are read, so any later reference to it resolves to this object instead of building a
            // duplicate.
            int identity$$4 = identity$$2.reserve();
            // The no-argument constructor is used, and every field is then set by reflection.
            CommunityDetailsEvent communityDetailsEvent$$3 = new CommunityDetailsEvent();
            identity$$2.put(identity$$4, communityDetailsEvent$$3);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "brivovexDescription", parcel$$2.readString());
            // Any int other than 1 becomes false.
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "venue", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "featured", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "city", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "endDate", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "distanceKm", parcel$$2.readDouble());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "accuracy", parcel$$2.readLong());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "description", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "isUpdated", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "isPrivate", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "ownerId", parcel$$2.readLong());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "mbidHash", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "communityEvent", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "loadImage", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "userGroupId", parcel$$2.readLong());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "score", parcel$$2.readDouble());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "newMessages", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "ownerDisplayName", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "venueId", parcel$$2.readLong());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "imageUrl", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "brivovexName", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "backgroundLink", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "state", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "createDate", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "owner", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "address", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "locationName", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "explore", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "joined", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "sortDate", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "hasPicture", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "hasChildEvents", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "brivovexId", parcel$$2.readLong());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "newUpdates", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "gpxwkt", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "owned", parcel$$2.readInt() == 1);
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "userGroupName", parcel$$2.readString());
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "microSite", parcel$$2.readString());
            java.util.List<java.lang.Long> list$$4;
            // A negative count means the list was null when it was written.
            int int$$1 = parcel$$2.readInt();
            if (int$$1 < 0) {
                list$$4 = null;
            } else {
                // The capacity is taken from the stored count.
                list$$4 = new ArrayList<java.lang.Long>(int$$1);
                for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                    java.lang.Long Long;
                    // A negative marker means the element was null and no long follows it; any
                    // other marker is followed by the value.
                    if (parcel$$2.readInt() < 0) {
                        Long = null;
                    } else {
                        Long = parcel$$2.readLong();
                    }
                    list$$4.add(Long);
                }
            }
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "publishedGroupIds", list$$4);
            // Read last to match the position write gives it.
            InjectionUtil.setField(Event.class, communityDetailsEvent$$3, "startDate", parcel$$2.readString());
            return communityDetailsEvent$$3;
        }
    }

    /**
     * The factory Android calls to rebuild single wrappers and arrays of them.
     */
    public static final class Creator$$21 implements Creator<CommunityDetailsEvent$$Parcelable> {
        @Override
        public CommunityDetailsEvent$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read gets its own IdentityCollection, matching the fresh one
            // writeToParcel uses.
            return new CommunityDetailsEvent$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public CommunityDetailsEvent$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested length for the platform to fill.
            return new CommunityDetailsEvent$$Parcelable[size];
        }
    }
}
