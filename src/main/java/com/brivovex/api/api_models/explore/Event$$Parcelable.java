/*
 * Copies an Event into an Android Parcel and rebuilds it field by field, using InjectionUtil to
 * get and set private fields by name. writeToParcel and the static write put an identity key first
 * and then each field in one fixed order. The static read, reached through
 * CREATOR.createFromParcel, takes the fields in that same order and sets each one back by name. An
 * IdentityCollection shared across one write or one read gives each instance an int key, so an
 * Event met twice is written once and after that only by its key. Booleans travel as ints 1 or 0,
 * and the group id list carries its size, or -1 for null.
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
 * Wraps one Event so it can go where a Parcelable is needed; getParcel returns the instance held
 * in event$$0, which is either the one passed to the constructor or the one rebuilt by
 * createFromParcel.
 */
public class Event$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.explore.Event> {

    private com.brivovex.api.api_models.explore.Event event$$0;

    /**
     * Stores the given reference as it is, without copying or checking it.
     */
    public Event$$Parcelable(com.brivovex.api.api_models.explore.Event event$$2) {
        event$$0 = event$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A fresh IdentityCollection for each top-level write means keys start over for every
        // parcel. This matches the fresh collection that createFromParcel gives to read.
        write(event$$0, parcel$$2, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(com.brivovex.api.api_models.explore.Event event$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // The code treats -1 from getKey as an instance not yet written in this pass; any other
        // value is the key it was given earlier.
        int identity$$1 = identityMap$$1.getKey(event$$1);
        if (identity$$1 != -1) {
            // For a repeat occurrence, only the key is written and none of the fields, so read
            // must look the key up instead of reading field data.
            parcel$$3.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new key. The key is written before the
            // fields so that read can register the rebuilt object under the same key.
            parcel$$3.writeInt(identityMap$$1.put(event$$1));
            // From here on, the sequence of writes is the format that read relies on. Adding,
            // removing or reordering a field here needs the same change in read, or every later
            // value is read from the wrong position.
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "brivovexDescription"));
            // Booleans are sent as int 1 or 0; read maps exactly 1 to true and any other value to
            // false.
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "venue").booleanValue() ? 1 : 0);
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "featured").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "city"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "endDate"));
            // getField returns primitive doubles and longs boxed, and they are unboxed before
            // writing.
            parcel$$3.writeDouble(InjectionUtil.getField(double.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "distanceKm").doubleValue());
            parcel$$3.writeLong(InjectionUtil.getField(long.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "accuracy").longValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "description"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "isUpdated").booleanValue() ? 1 : 0);
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "isPrivate").booleanValue() ? 1 : 0);
            parcel$$3.writeLong(InjectionUtil.getField(long.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "ownerId").longValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "mbidHash"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "communityEvent").booleanValue() ? 1 : 0);
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "loadImage").booleanValue() ? 1 : 0);
            parcel$$3.writeLong(InjectionUtil.getField(long.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "userGroupId").longValue());
            parcel$$3.writeDouble(InjectionUtil.getField(double.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "score").doubleValue());
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "newMessages").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "ownerDisplayName"));
            parcel$$3.writeLong(InjectionUtil.getField(long.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "venueId").longValue());
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "imageUrl"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "brivovexName"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "backgroundLink"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "state"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "createDate"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "owner").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "address"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "locationName"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "explore").booleanValue() ? 1 : 0);
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "joined").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "sortDate"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "hasPicture").booleanValue() ? 1 : 0);
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "hasChildEvents").booleanValue() ? 1 : 0);
            parcel$$3.writeLong(InjectionUtil.getField(long.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "brivovexId").longValue());
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "newUpdates").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "gpxwkt"));
            parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "owned").booleanValue() ? 1 : 0);
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "userGroupName"));
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "microSite"));
            // A null list is marked by the size -1, which read turns back into a null field rather
            // than an empty list.
            if (InjectionUtil.getField(List.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "publishedGroupIds") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(InjectionUtil.getField(List.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "publishedGroupIds").size());
                // Each element gets its own marker: 1 followed by the long value, or -1 alone for
                // a null element. For the list [5, null] the stream is 2, 1, 5, -1.
                for (Long long$$3227 : (List<Long>) InjectionUtil.getField(List.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "publishedGroupIds")) {
                    if (long$$3227 == null) {
                        parcel$$3.writeInt(-1);
                    } else {
                        parcel$$3.writeInt(1);
                        parcel$$3.writeLong(long$$3227.longValue());
                    }
                }
            }
            // startDate is the last field written and must stay the last one read.
            parcel$$3.writeString(InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Event.class, event$$1, "startDate"));
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.brivovex.api.api_models.explore.Event getParcel() {
        return event$$0;
    }

    /**
     * Reads exactly what write produced for one Event, starting at the identity key. The same
     * IdentityCollection must be used for the whole read, so that repeated keys resolve to
     * instances built earlier in it.
     */
    public static com.brivovex.api.api_models.explore.Event read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        int int$$2 = parcel$$4.readInt();
        // A known key means the instance was already rebuilt in this read. The same object is
        // returned and no field data is read, mirroring the key-only branch of write.
        if (identityMap$$2.containsKey(int$$2)) {
            // A key that is reserved but not yet filled means that object is still being built. It
            // cannot be returned yet, so reading stops with an exception.
            if (identityMap$$2.isReserved(int$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return ((com.brivovex.api.api_models.explore.Event) identityMap$$2.get(int$$2));
        } else {
            // The key is reserved before the object exists and filled right after the no-arg
            // constructor runs. This lets a back-reference met while the fields are read resolve
            // to this instance.
            int int$$4 = identityMap$$2.reserve();
            com.brivovex.api.api_models.explore.Event event$$4 = new com.brivovex.api.api_models.explore.Event();
            identityMap$$2.put(int$$4, event$$4);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "brivovexDescription", parcel$$4.readString());
            // Comparing with 1 reverses the 1/0 encoding that write uses.
            boolean boolean$$2636 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "venue", boolean$$2636);
            boolean boolean$$2637 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "featured", boolean$$2637);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "city", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "endDate", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "distanceKm", parcel$$4.readDouble());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "accuracy", parcel$$4.readLong());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "description", parcel$$4.readString());
            boolean boolean$$2638 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "isUpdated", boolean$$2638);
            boolean boolean$$2639 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "isPrivate", boolean$$2639);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "ownerId", parcel$$4.readLong());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "mbidHash", parcel$$4.readString());
            boolean boolean$$2640 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "communityEvent", boolean$$2640);
            boolean boolean$$2641 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "loadImage", boolean$$2641);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "userGroupId", parcel$$4.readLong());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "score", parcel$$4.readDouble());
            boolean boolean$$2642 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "newMessages", boolean$$2642);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "ownerDisplayName", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "venueId", parcel$$4.readLong());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "imageUrl", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "brivovexName", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "backgroundLink", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "state", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "createDate", parcel$$4.readString());
            boolean boolean$$2643 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "owner", boolean$$2643);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "address", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "locationName", parcel$$4.readString());
            boolean boolean$$2644 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "explore", boolean$$2644);
            boolean boolean$$2645 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "joined", boolean$$2645);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "sortDate", parcel$$4.readString());
            boolean boolean$$2646 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "hasPicture", boolean$$2646);
            boolean boolean$$2647 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "hasChildEvents", boolean$$2647);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "brivovexId", parcel$$4.readLong());
            boolean boolean$$2648 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "newUpdates", boolean$$2648);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "gpxwkt", parcel$$4.readString());
            boolean boolean$$2649 = parcel$$4.readInt() == 1;
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "owned", boolean$$2649);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "userGroupName", parcel$$4.readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "microSite", parcel$$4.readString());
            // This is the size marker: -1 for a null list, otherwise the element count.
            int int$$3151 = parcel$$4.readInt();
            // A negative size gives null and the loop below runs zero times, so list$$209 is never
            // used in that case. A size of 0 gives an empty list.
            List<Long> list$$209 = int$$3151 < 0 ? null : new ArrayList<Long>(int$$3151);
            for (int i$$103 = 0; i$$103 < int$$3151; i$$103++) {
                int int$$3228 = parcel$$4.readInt();
                // A negative marker stands for a null element and no long follows it; otherwise
                // the next long is read and boxed.
                Long long$$3230 = int$$3228 < 0 ? null : parcel$$4.readLong();
                list$$209.add(long$$3230);
            }
            // This overwrites the empty list that the Event field initializer sets, so a list
            // written as null comes back as null.
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "publishedGroupIds", list$$209);
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Event.class, event$$4, "startDate", parcel$$4.readString());
            return event$$4;
        }
    }

    /**
     * Android finds a Parcelable's creator through a public static field with this exact name.
     */
    public static final Creator$$22 CREATOR = new Creator$$22();

    public static final class Creator$$22 implements Parcelable.Creator<Event$$Parcelable> {
        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with its own IdentityCollection, matching writeToParcel.
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return new Event$$Parcelable[size];
        }
    }
}
