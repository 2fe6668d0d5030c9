/*
 * Writes a TwitterFragmentInfo into a Parcel and rebuilds it, wrapping the object so Parcels.wrap
 * and unwrap can carry it through a Bundle. write and read share an identity scheme: each object
 * gets an integer key from an IdentityCollection, and the first time an object is written that key
 * is followed by timelineType and then twitterTag, while a later occurrence writes only the key.
 * read consumes values in exactly that order, so the two sequences must change together. CREATOR
 * is what the Parcelable machinery calls to rebuild the wrapper.
 */
package com.brivovex.post_login.twitter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TwitterFragmentInfo$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.post_login.twitter.TwitterFragmentInfo> {

  private com.brivovex.post_login.twitter.TwitterFragmentInfo twitterFragmentInfo;

  public TwitterFragmentInfo$$Parcelable(com.brivovex.post_login.twitter.TwitterFragmentInfo twitterFragmentInfo) {
    this.twitterFragmentInfo = twitterFragmentInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(twitterFragmentInfo, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.brivovex.post_login.twitter.TwitterFragmentInfo twitterFragmentInfo$$1, Parcel parcel$$3, int parcelableFlags, IdentityCollection identityMap$$1) {
    // A result of -1 means this object has not been written yet in this pass.
    int identity$$1 = identityMap$$1.getKey(twitterFragmentInfo$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The newly assigned key is unknown to the reader, which then reads the two fields that
      // follow.
      parcel$$3.writeInt(identityMap$$1.put(twitterFragmentInfo$$1));
      parcel$$3.writeInt(twitterFragmentInfo$$1.timelineType);
      parcel$$3.writeString(twitterFragmentInfo$$1.twitterTag);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.brivovex.post_login.twitter.TwitterFragmentInfo getParcel() {
    return twitterFragmentInfo;
  }

  public static final Creator$$38 CREATOR = new Creator$$38();

  public static final class Creator$$38 implements Parcelable.Creator<TwitterFragmentInfo$$Parcelable> {
    @Override
    public TwitterFragmentInfo$$Parcelable createFromParcel(Parcel parcel$$5) {
      // Each top-level read starts with a fresh identity map, matching the fresh map writeToParcel
      // uses.
      return new TwitterFragmentInfo$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public TwitterFragmentInfo$$Parcelable[] newArray(int size) {
      return new TwitterFragmentInfo$$Parcelable[size];
    }
  }

  public static com.brivovex.post_login.twitter.TwitterFragmentInfo read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$2)) {
      // A key that is reserved but not yet filled belongs to an object still being built, which
      // cannot be handed out.
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.brivovex.post_login.twitter.TwitterFragmentInfo) identityMap$$2.get(identity$$2);
    } else {
      int key$$1 = identityMap$$2.reserve();
      com.brivovex.post_login.twitter.TwitterFragmentInfo twitterFragmentInfo$$2 = new com.brivovex.post_login.twitter.TwitterFragmentInfo();
      // Registered before its fields are read, so any later occurrence of the same key resolves to
      // this instance.
      identityMap$$2.put(key$$1, twitterFragmentInfo$$2);
      twitterFragmentInfo$$2.timelineType = parcel$$4.readInt();
      twitterFragmentInfo$$2.twitterTag = parcel$$4.readString();
      return twitterFragmentInfo$$2;
    }
  }

}
