/*
 * Carries a ScavengerHuntRewardPoint through an Android Parcel by reading and writing its fourteen
 * fields through InjectionUtil. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and pass it to the static write or read. That collection maps each instance to an integer key,
 * so an instance seen twice is written once and restored as the same reference. read must consume
 * values in exactly the order write emits them: an identity int, then subVenueId, winningItem and
 * the remaining strings.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScavengerHuntRewardPoint$$Parcelable implements Parcelable, ParcelWrapper<ScavengerHuntRewardPoint> {

  /**
   * Android finds the unparceling factory through a static field with exactly this name, so it
   * must stay public, static and named CREATOR.
   */
  public static final Creator$$32 CREATOR = new Creator$$32();

  /**
   * The wrapped instance, handed back unchanged by getParcel.
   */
  private ScavengerHuntRewardPoint scavengerHuntRewardPoint$$0;

  public ScavengerHuntRewardPoint$$Parcelable(ScavengerHuntRewardPoint scavengerHuntRewardPoint$$1) {
    this.scavengerHuntRewardPoint$$0 = scavengerHuntRewardPoint$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write makes keys restart for every parcel, matching the new
    // collection createFromParcel uses when reading.
    write(scavengerHuntRewardPoint$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ScavengerHuntRewardPoint scavengerHuntRewardPoint$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 when this instance has not yet been written through this collection.
    int identity = identityCollection.getKey(scavengerHuntRewardPoint$$1);
    if (identity != -1) {
      // An instance already written sends only its key, and the reader maps that key back to the
      // object it built earlier instead of reading fields.
      parcel.writeInt(identity);
    } else {
      // put assigns a new key, which goes ahead of the fields, and every field below must keep the
      // same order as the reads in read.
      parcel.writeInt(identityCollection.put(scavengerHuntRewardPoint$$1));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "subVenueId"));
      // winningItem is a primitive int, so the boxed value from getField is unboxed before
      // writeInt.
      parcel.writeInt(InjectionUtil.getField(int.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "winningItem").intValue());
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "item1Url"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "item2Url"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "item3Url"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "rewardId"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "prizeMessage"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "scavengerHuntId"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "lossButtonText"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "prizeHeaderLabel"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "rewardMessage"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "rewardImageUrl"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "lossBodyMessage"));
      parcel.writeString(InjectionUtil.getField(String.class, ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$1, "prizeImageUrl"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public ScavengerHuntRewardPoint getParcel() {
    return scavengerHuntRewardPoint$$0;
  }

  public static ScavengerHuntRewardPoint read(Parcel parcel, IdentityCollection identityCollection) {
    ScavengerHuntRewardPoint scavengerHuntRewardPoint$$4;
    // This int is the identity key that write placed before the fields.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is only reserved, with no instance bound yet, cannot be resolved, so reading
      // stops with an exception.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ScavengerHuntRewardPoint)identityCollection.get(identity);
    } else {
      // The key is reserved and bound to the empty instance before any field is read, so a later
      // reference to this key during the same read gets this object.
      int key = identityCollection.reserve();
      ScavengerHuntRewardPoint scavengerHuntRewardPoint$$5 = new ScavengerHuntRewardPoint();
      identityCollection.put(key, scavengerHuntRewardPoint$$5);
      // Reads follow write order exactly: for example, subVenueId is the first string and
      // winningItem the next int, and a swap would shift every later value into the wrong field.
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "subVenueId", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "winningItem", parcel.readInt());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "item1Url", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "item2Url", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "item3Url", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "rewardId", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "prizeMessage", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "scavengerHuntId", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "lossButtonText", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "prizeHeaderLabel", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "rewardMessage", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "rewardImageUrl", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "lossBodyMessage", parcel.readString());
      InjectionUtil.setField(ScavengerHuntRewardPoint.class, scavengerHuntRewardPoint$$5, "prizeImageUrl", parcel.readString());
      scavengerHuntRewardPoint$$4 = scavengerHuntRewardPoint$$5;
    }
    return scavengerHuntRewardPoint$$4;
  }

  public static final class Creator$$32 implements Parcelable.Creator<ScavengerHuntRewardPoint$$Parcelable> {
    @Override
    public ScavengerHuntRewardPoint$$Parcelable createFromParcel(Parcel parcel) {
      // Each call starts its own collection, so identity keys are resolved only within the one
      // parcel being read.
      return new ScavengerHuntRewardPoint$$Parcelable(ScavengerHuntRewardPoint$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ScavengerHuntRewardPoint$$Parcelable[] newArray(int size) {
      // Gives a typed array of the requested size with every slot null.
      return new ScavengerHuntRewardPoint$$Parcelable[size];
    }
  }
}
