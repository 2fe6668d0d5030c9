/*
 * Moves a CommunityMainChecker to and from an Android Parcel for Parceler. write first stores an
 * identity key and, the first time an instance is seen, its three flags as ints 1 or 0. read does
 * the reverse and rebuilds the object. The flags are read and set by field name through
 * InjectionUtil, so renaming joined, created or upcoming in CommunityMainChecker breaks this
 * class. The order of the three ints in write must match read.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommunityMainChecker$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker> {
  /**
   * The wrapped instance; getParcel hands it back after unwrapping.
   */
  private com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker communityMainChecker;

  public CommunityMainChecker$$Parcelable(com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker communityMainChecker$$2) {
    communityMainChecker = communityMainChecker$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection for each top-level write means identity keys only collapse repeats
    // within this one parcel.
    write(communityMainChecker, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker communityMainChecker$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity = identityMap$$0.getKey(communityMainChecker$$1);
    // A key other than -1 means this instance was already written, so only its key is written
    // again.
    if (identity != -1) {
       parcel$$1.writeInt(identity);
    } else {
      // The new key is written before the fields so read can register the object before reading
      // them.
      parcel$$1.writeInt(identityMap$$0.put(communityMainChecker$$1));
      // Booleans are stored as ints, with 1 for true and 0 for false.
      parcel$$1.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$1, "joined") == true ? 1 : 0);
      parcel$$1.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$1, "created") == true ? 1 : 0);
      parcel$$1.writeInt(InjectionUtil.getField(boolean.class, com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$1, "upcoming") == true ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // 0 says the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker getParcel() {
    return communityMainChecker;
  }

  /**
   * Android recreates Parcelables through a public static field named CREATOR.
   */
  public static final Creator$$35 CREATOR = new Creator$$35();

  public static final class Creator$$35 implements Parcelable.Creator<CommunityMainChecker$$Parcelable> {
    @Override
    public CommunityMainChecker$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new CommunityMainChecker$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public CommunityMainChecker$$Parcelable[] newArray(int size) {
      return new CommunityMainChecker$$Parcelable[size];
    }
  }

  public static com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker communityMainChecker$$0;
    int identity$$0 = parcel$$4.readInt();
    // A known key returns the instance already built for it. A key still only reserved means the
    // object refers back to itself before construction finished, so reading stops.
    if (identityMap$$1.containsKey(identity$$0)) {
      if (identityMap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker) identityMap$$1.get(identity$$0);
    } else {
      // The key is reserved and the new object stored before its fields are read, so later back
      // references resolve to this same object.
      int key = identityMap$$1.reserve();
      communityMainChecker$$0 = new com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker();
      identityMap$$1.put(key, communityMainChecker$$0);
      // Any int other than 1 reads back as false.
      boolean isJoined = parcel$$4.readInt() == 1;
      InjectionUtil.setField(com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$0, "joined", isJoined);
      boolean isCreated = parcel$$4.readInt() == 1;
      InjectionUtil.setField(com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$0, "created", isCreated);
      boolean isUpcoming = parcel$$4.readInt() == 1;
      InjectionUtil.setField(com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker.class, communityMainChecker$$0, "upcoming", isUpcoming);
    }
    return communityMainChecker$$0;
  }
}
