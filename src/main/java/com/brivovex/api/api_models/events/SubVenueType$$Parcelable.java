/*
 * Wraps a SubVenueType so it can be written to and read back from an Android Parcel, with its
 * three fields in a fixed order. writeToParcel and Creator$$15.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read, which can also be called with a
 * shared collection. Each instance is first tagged with an identity int. An object already seen is
 * written as only its id; a new one gets a new id followed by TypeID, IconLink and Name. read must
 * consume values in exactly that order, so the two methods must change together.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubVenueType$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.events.SubVenueType>
{

  private com.brivovex.api.api_models.events.SubVenueType subVenueType$$0;

  @SuppressWarnings("UnusedDeclaration")
  public final static Creator$$15 CREATOR = new Creator$$15();

  public SubVenueType$$Parcelable(com.brivovex.api.api_models.events.SubVenueType subVenueType$$2) {
    subVenueType$$0 = subVenueType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection for each top-level write means identity ids only have meaning
    // inside this one parcel.
    write(subVenueType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.brivovex.api.api_models.events.SubVenueType subVenueType$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey gives -1 for an instance not yet written with this collection; any other value means
    // the same object already went into the parcel, so only its id is written and its fields are
    // not repeated.
    int identity$$0 = identityCollection$$0.getKey(subVenueType$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns the id that read later looks up to match this
      // object.
      parcel$$1.writeInt(identityCollection$$0.put(subVenueType$$1));
      parcel$$1.writeLong(subVenueType$$1.TypeID);
      parcel$$1.writeString(subVenueType$$1.IconLink);
      parcel$$1.writeString(subVenueType$$1.Name);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.brivovex.api.api_models.events.SubVenueType getParcel() {
    return subVenueType$$0;
  }

  public static com.brivovex.api.api_models.events.SubVenueType read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
    com.brivovex.api.api_models.events.SubVenueType subVenueType;
    int identity$$1 = parcel$$3.readInt();
    // A known id is either a finished object shared with an earlier position, which is returned as
    // is, or a reserved slot whose object is still being built.
    if (identityCollection$$2.containsKey(identity$$1)) {
      if (identityCollection$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      subVenueType = (com.brivovex.api.api_models.events.SubVenueType) identityCollection$$2.get(identity$$1);
    } else {
      // The empty instance is reserved and stored before any field is read, so a later reference
      // to the same id resolves to this object.
      int reservation$$0 = identityCollection$$2.reserve();
      subVenueType = new com.brivovex.api.api_models.events.SubVenueType();
      identityCollection$$2.put(reservation$$0, subVenueType);
      // The order must mirror write: TypeID as a long, then IconLink, then Name.
      subVenueType.TypeID = parcel$$3.readLong();
      subVenueType.IconLink = parcel$$3.readString();
      subVenueType.Name = parcel$$3.readString();
    }
    return subVenueType;
  }

  public static final class Creator$$15 implements Parcelable.Creator<SubVenueType$$Parcelable> {
    @Override
    public SubVenueType$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SubVenueType$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SubVenueType$$Parcelable[] newArray(int size) {
      return new SubVenueType$$Parcelable[size];
    }
  }

}
