/*
 * Writes an AdDetail to a Parcel and reads it back with the same identity scheme as the other
 * wrappers. An int id comes first. Only the first time the object appears do adKeyValue and
 * adKeyName follow as strings. write and read must keep the value-before-name order, or the two
 * strings come back swapped.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AdDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.AdDetail> {

  private com.brivovex.api.api_models.communities.AdDetail adDetail$$0;

  public AdDetail$$Parcelable(com.brivovex.api.api_models.communities.AdDetail adDetail$$0) {
    this.adDetail$$0 = adDetail$$0;
  }

  @Override
  public void writeToParcel(
      android.os.Parcel parcel$$0,
      int flags) {
    AdDetail$$Parcelable.write(adDetail$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(
      com.brivovex.api.api_models.communities.AdDetail adDetail$$1,
      android.os.Parcel parcel$$1,
      int flags$$0,
      org.parceler.IdentityCollection identityMap$$0) {
    // -1 means the object has not been written in this parcel yet; otherwise only its id is
    // written.
    int identity$$0 = identityMap$$0.getKey(adDetail$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(adDetail$$1));
      parcel$$1.writeString(adDetail$$1.adKeyValue);
      parcel$$1.writeString(adDetail$$1.adKeyName);
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public com.brivovex.api.api_models.communities.AdDetail getParcel() {
    return adDetail$$0;
  }

  public static final AdDetail$$Parcelable.Creator$$2 CREATOR = new AdDetail$$Parcelable.Creator$$2();

  public static final class Creator$$2 implements Parcelable.Creator<AdDetail$$Parcelable> {

        @Override
        public AdDetail$$Parcelable[] newArray(
            int size) {
          return new AdDetail$$Parcelable[size];
        }

        @Override
        public AdDetail$$Parcelable createFromParcel(
            android.os.Parcel parcel$$2) {
          // Each top-level parcel gets a fresh IdentityCollection, so ids from another parcel
          // never match.
          return new AdDetail$$Parcelable(
              AdDetail$$Parcelable.read(parcel$$2, new org.parceler.IdentityCollection()));
        }
      }

  public static com.brivovex.api.api_models.communities.AdDetail read(
      android.os.Parcel parcel$$3,
      org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved id with no built instance cannot be returned, so reading aborts with an
      // exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A repeated id returns the instance already built, so shared references stay shared after
      // unparcelling.
      return (com.brivovex.api.api_models.communities.AdDetail) identityMap$$1.get(identity$$1);
    } else {
      int key$$0 = identityMap$$1.reserve();
      com.brivovex.api.api_models.communities.AdDetail adDetail$$2;
      adDetail$$2 = new com.brivovex.api.api_models.communities.AdDetail();
      // The instance is bound to its id before the strings are read, following the same order the
      // nested readers rely on.
      identityMap$$1.put(key$$0, adDetail$$2);
      // adKeyValue
      adDetail$$2.adKeyValue = parcel$$3.readString();
      // adKeyName
      adDetail$$2.adKeyName = parcel$$3.readString();
      return adDetail$$2;
    }
  }
}
