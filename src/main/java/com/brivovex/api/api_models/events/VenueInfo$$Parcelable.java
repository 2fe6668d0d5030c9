/*
 * Wraps a VenueInfo so it can be written to and read back from an Android Parcel. writeToParcel
 * and Creator$$16.createFromParcel each start a new IdentityCollection and call the static write
 * and read. An instance written before is sent as only its identity id. A new one is sent as a new
 * id, then its seven strings and its nullable venueID in a fixed order that read replays field by
 * field. Any field added, removed or reordered must be changed in both write and read.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VenueInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.events.VenueInfo>
{

  private com.brivovex.api.api_models.events.VenueInfo venueInfo$$0;

  @SuppressWarnings("UnusedDeclaration")
  public final static Creator$$16 CREATOR = new Creator$$16();

  public VenueInfo$$Parcelable(com.brivovex.api.api_models.events.VenueInfo venueInfo$$2) {
    venueInfo$$0 = venueInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(venueInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.brivovex.api.api_models.events.VenueInfo venueInfo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // A result of -1 means this instance has not yet been written with this collection; any other
    // id marks a repeat, which is written as only that id.
    int identity$$0 = identityCollection$$0.getKey(venueInfo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns and returns the id that read uses to register the rebuilt object.
      parcel$$1.writeInt(identityCollection$$0.put(venueInfo$$1));
      parcel$$1.writeString(venueInfo$$1.zipCode);
      parcel$$1.writeString(venueInfo$$1.gPXWKT);
      parcel$$1.writeString(venueInfo$$1.address);
      parcel$$1.writeString(venueInfo$$1.city);
      // The boxed venueID needs a marker int ahead of it: -1 for null, 1 when a value follows, so
      // read knows whether to consume a second int.
      if (venueInfo$$1.venueID == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(venueInfo$$1.venueID);
      }
      parcel$$1.writeString(venueInfo$$1.name);
      parcel$$1.writeString(venueInfo$$1.description);
      parcel$$1.writeString(venueInfo$$1.state);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.brivovex.api.api_models.events.VenueInfo getParcel() {
    return venueInfo$$0;
  }

  public static com.brivovex.api.api_models.events.VenueInfo read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
    com.brivovex.api.api_models.events.VenueInfo venueInfo;
    int identity$$1 = parcel$$3.readInt();
    // An id already in the collection either points to a finished object, returned as is, or to a
    // reserved slot still being filled.
    if (identityCollection$$2.containsKey(identity$$1)) {
      if (identityCollection$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      venueInfo = (com.brivovex.api.api_models.events.VenueInfo) identityCollection$$2.get(identity$$1);
    } else {
      // The blank instance is reserved and stored before its fields are read, so later references
      // to this id resolve to it.
      int reservation$$0 = identityCollection$$2.reserve();
      venueInfo = new com.brivovex.api.api_models.events.VenueInfo();
      identityCollection$$2.put(reservation$$0, venueInfo);
      // Reads mirror write's order: zipCode, gPXWKT, address, city, venueID, name, description,
      // state.
      venueInfo.zipCode = parcel$$3.readString();
      venueInfo.gPXWKT = parcel$$3.readString();
      venueInfo.address = parcel$$3.readString();
      venueInfo.city = parcel$$3.readString();
      int int$$0 = parcel$$3.readInt();
      java.lang.Integer Integer$$0;
      // Any negative marker means null; for example, the ints 1 then 42 give venueID 42, while -1
      // alone gives null and no second int is read.
      if (int$$0 < 0) {
        Integer$$0 = null;
      } else {
        Integer$$0 = parcel$$3.readInt();
      }
      venueInfo.venueID = Integer$$0;
      venueInfo.name = parcel$$3.readString();
      venueInfo.description = parcel$$3.readString();
      venueInfo.state = parcel$$3.readString();
    }
    return venueInfo;
  }

  public static final class Creator$$16 implements Parcelable.Creator<VenueInfo$$Parcelable> {
    @Override
    public VenueInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new VenueInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public VenueInfo$$Parcelable[] newArray(int size) {
      return new VenueInfo$$Parcelable[size];
    }
  }

}
