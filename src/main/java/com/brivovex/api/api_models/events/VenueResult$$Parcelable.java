/*
 * Flattens a VenueResult into an Android Parcel and rebuilds it, wrapping the object so it can be
 * passed wherever a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods. Those methods share that
 * collection with SubVenue$$Parcelable, so an instance reached twice is written once and comes
 * back as one shared object. read must consume values in exactly the order write emits them:
 * Description, Address, State, ZipCode, GPXWKT, City, SubVenues, VenueID, Name.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VenueResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.events.VenueResult>
{

    /**
     * The wrapped model, set only by the constructor and handed back unchanged by getParcel.
     */
    private com.brivovex.api.api_models.events.VenueResult venueResult$$0;

    public VenueResult$$Parcelable(com.brivovex.api.api_models.events.VenueResult venueResult$$2) {
        venueResult$$0 = venueResult$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(venueResult$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key first; an object already in the collection is written as that key
     * alone, so a VenueResult reached again through nested data costs one int and no repeat of its
     * fields.
     */
    public static void write(com.brivovex.api.api_models.events.VenueResult venueResult$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity = identityCollection$$0 .getKey(venueResult$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // put registers the object and returns its new key, and read uses that key to decide
            // whether to build a fresh instance.
            parcel$$1 .writeInt(identityCollection$$0 .put(venueResult$$1));
            parcel$$1 .writeString(venueResult$$1 .Description);
            parcel$$1 .writeString(venueResult$$1 .Address);
            parcel$$1 .writeString(venueResult$$1 .State);
            parcel$$1 .writeString(venueResult$$1 .ZipCode);
            parcel$$1 .writeString(venueResult$$1 .GPXWKT);
            parcel$$1 .writeString(venueResult$$1 .City);
            // -1 marks a null list so read can tell it apart from an empty one, which writes a
            // count of 0 and no elements.
            if (venueResult$$1 .SubVenues == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(venueResult$$1 .SubVenues.size());
                for (com.brivovex.api.api_models.events.SubVenue subVenue$$0 : venueResult$$1 .SubVenues) {
                    {
                        // Each element goes through SubVenue's writer with the same identity
                        // collection, so if the same SubVenue instance sits at index 0 and index
                        // 2, it is written in full once and as a bare key the second time.
                        SubVenue$$Parcelable.write(subVenue$$0, parcel$$1, flags, identityCollection$$0);
                    }
                }
            }
            parcel$$1 .writeLong(venueResult$$1 .VenueID);
            parcel$$1 .writeString(venueResult$$1 .Name);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.brivovex.api.api_models.events.VenueResult getParcel() {
        return venueResult$$0;
    }

    /**
     * Mirrors write: a key already in the collection returns the instance built earlier in this
     * same read, keeping shared references shared.
     */
    public static com.brivovex.api.api_models.events.VenueResult read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        com.brivovex.api.api_models.events.VenueResult venueResult$$4;
        int identity = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity)) {
            if (identityCollection$$1 .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            venueResult$$4 = ((com.brivovex.api.api_models.events.VenueResult) identityCollection$$1 .get(identity));
        } else {
            // The key is reserved and the empty object stored before any field is read, so any
            // nested read that meets this key gets this same instance.
            int key = identityCollection$$1 .reserve();
            venueResult$$4 = new com.brivovex.api.api_models.events.VenueResult();
            identityCollection$$1 .put(key, venueResult$$4);
            venueResult$$4 .Description = parcel$$2 .readString();
            venueResult$$4 .Address = parcel$$2 .readString();
            venueResult$$4 .State = parcel$$2 .readString();
            venueResult$$4 .ZipCode = parcel$$2 .readString();
            venueResult$$4 .GPXWKT = parcel$$2 .readString();
            venueResult$$4 .City = parcel$$2 .readString();
            int int$$0 = parcel$$2 .readInt();
            java.util.ArrayList<com.brivovex.api.api_models.events.SubVenue> arrayList$$0;
            // Any negative count, as written for a null list, restores null; otherwise the
            // elements come back in a new ArrayList, whatever List type was written.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new java.util.ArrayList<com.brivovex.api.api_models.events.SubVenue>();
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    arrayList$$0 .add(((com.brivovex.api.api_models.events.SubVenue) SubVenue$$Parcelable.read(parcel$$2, identityCollection$$1)));
                }
            }
            venueResult$$4 .SubVenues = arrayList$$0;
            venueResult$$4 .VenueID = parcel$$2 .readLong();
            venueResult$$4 .Name = parcel$$2 .readString();
        }
        return venueResult$$4;
    }

    public final static Creator$$17 CREATOR = new Creator$$17();

    public final static class Creator$$17
        implements Parcelable.Creator<VenueResult$$Parcelable>
    {


        public VenueResult$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level unparcel starts with an empty identity collection, so keys never
            // carry over between separate parcels.
            return new VenueResult$$Parcelable(VenueResult$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public VenueResult$$Parcelable[] newArray(int size) {
            return new VenueResult$$Parcelable[size] ;
        }

    }

}
