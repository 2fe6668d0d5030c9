/*
 * Flattens an AdData into an Android Parcel and rebuilds it field by field, through the static
 * write and read pair. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * pass it down to the nested NativeAd$$Parcelable calls, so an object reached twice within one
 * parcel is written once and afterwards referred to by its integer id. The read order must mirror
 * the write order exactly: identity, processed, communityImage, sponsorList, top ad, max ratio,
 * bottom ad, frequency, inline list.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class AdData$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.AdData> {

  /**
   * The wrapped model, set by the constructor and handed back unchanged by getParcel.
   */
  private com.brivovex.api.api_models.communities.AdData adData$$0;

  public AdData$$Parcelable(com.brivovex.api.api_models.communities.AdData adData$$0) {
    this.adData$$0 = adData$$0;
  }

  @Override
  public void writeToParcel(
      android.os.Parcel parcel$$0,
      int flags) {
    AdData$$Parcelable.write(adData$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(
      com.brivovex.api.api_models.communities.AdData adData$$1,
      android.os.Parcel parcel$$1,
      int flags$$0,
      org.parceler.IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet seen in this parcel. Any other value means it was
    // already written, so only its id goes out, and the reader maps that id back to the same
    // instance.
    int identity$$0 = identityMap$$0.getKey(adData$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the object and returns its new id. The id is written first so that read can
      // register the rebuilt instance under the same id.
      parcel$$1.writeInt(identityMap$$0.put(adData$$1));
      // processed is private, so it is read by field name through InjectionUtil. Renaming the
      // field breaks this at run time, not at compile time. The value is stored as 1 or 0.
      parcel$$1
          .writeInt(
              ((Boolean) org.parceler.InjectionUtil
                  .getField(boolean.class, com.brivovex.api.api_models.communities.AdData.class,
                      adData$$1, "processed")).booleanValue() ? 1 : 0);
      parcel$$1.writeString(adData$$1.communityImage);
      // A count of -1 marks a null list and keeps it apart from an empty list, which writes 0 and
      // no entries.
      if (adData$$1.sponsorList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(adData$$1.sponsorList.size());
        for (com.brivovex.api.api_models.communities.NativeAd nativeAd$$2 : adData$$1.sponsorList) {
          com.brivovex.api.api_models.communities.NativeAd$$Parcelable
              .write(nativeAd$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      com.brivovex.api.api_models.communities.NativeAd$$Parcelable
          .write(adData$$1.nativeAdCommunityEventsTop, parcel$$1, flags$$0,
              identityMap$$0);
      // The two ints sit between the single ads in this exact order; read pulls them back in the
      // same positions.
      parcel$$1.writeInt(adData$$1.nativeAdMaxRatio);
      com.brivovex.api.api_models.communities.NativeAd$$Parcelable
          .write(adData$$1.nativeAdCommunityEventsBottom, parcel$$1, flags$$0,
              identityMap$$0);
      parcel$$1.writeInt(adData$$1.nativeAdFrequency);
      if (adData$$1.nativeAdCommunityEventsInline == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(adData$$1.nativeAdCommunityEventsInline.size());
        for (com.brivovex.api.api_models.communities.NativeAd nativeAd$$3 : adData$$1.nativeAdCommunityEventsInline) {
          com.brivovex.api.api_models.communities.NativeAd$$Parcelable
              .write(nativeAd$$3, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public com.brivovex.api.api_models.communities.AdData getParcel() {
    return adData$$0;
  }

  public static final AdData$$Parcelable.Creator$$1 CREATOR = new AdData$$Parcelable.Creator$$1();

  public static final class Creator$$1 implements Parcelable.Creator<AdData$$Parcelable> {

        @Override
        public AdData$$Parcelable[] newArray(
            int size) {
          return new AdData$$Parcelable[size];
        }

        @Override
        public AdData$$Parcelable createFromParcel(
            android.os.Parcel parcel$$2) {
          // Each top-level unparcel uses its own IdentityCollection, so ids only link references
          // within one parcel.
          return new AdData$$Parcelable(
              AdData$$Parcelable.read(parcel$$2, new org.parceler.IdentityCollection()));
        }
      }

  public static com.brivovex.api.api_models.communities.AdData read(
      android.os.Parcel parcel$$3,
      org.parceler.IdentityCollection identityMap$$1) {
    // The first int is always the identity id that write put before any field.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A known id that is still only reserved has no finished instance to return, so reading
      // stops with an exception rather than handing back a half-built object.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.brivovex.api.api_models.communities.AdData) identityMap$$1.get(identity$$1);
    } else {
      // The id is reserved and the empty instance is stored before any field is read. A nested
      // NativeAd that points back to this AdData therefore resolves to this same object.
      int key$$0 = identityMap$$1.reserve();
      com.brivovex.api.api_models.communities.AdData adData$$2;
      adData$$2 = new com.brivovex.api.api_models.communities.AdData();
      identityMap$$1.put(key$$0, adData$$2);
      // processed
      boolean isProcessed$$0 = parcel$$3.readInt() == 1;
      org.parceler.InjectionUtil
          .setField(com.brivovex.api.api_models.communities.AdData.class, adData$$2, "processed",
              isProcessed$$0);
      // communityImage
      adData$$2.communityImage = parcel$$3.readString();

      int count$$0 = parcel$$3.readInt();
      ArrayList<com.brivovex.api.api_models.communities.NativeAd> list$$0;
      // The -1 from write becomes null. A count of 2, for example, reads exactly two NativeAd
      // entries into a new ArrayList, whatever List type was written.
      if (count$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<com.brivovex.api.api_models.communities.NativeAd>(count$$0);
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          com.brivovex.api.api_models.communities.NativeAd nativeAd$$0;
          nativeAd$$0 = ((com.brivovex.api.api_models.communities.NativeAd) com.brivovex.api.api_models.communities.NativeAd$$Parcelable
              .read(parcel$$3, identityMap$$1));
          list$$0.add(nativeAd$$0);
        }
      }
      adData$$2.sponsorList = list$$0;
      com.brivovex.api.api_models.communities.NativeAd nativeAd$$1;
      // Single ads are read with no count in front, matching write, which passes them straight to
      // NativeAd$$Parcelable.write.
      nativeAd$$1 = ((com.brivovex.api.api_models.communities.NativeAd) com.brivovex.api.api_models.communities.NativeAd$$Parcelable
          .read(parcel$$3, identityMap$$1));
      adData$$2.nativeAdCommunityEventsTop = nativeAd$$1;
      // nativeAdMaxRatio
      adData$$2.nativeAdMaxRatio = parcel$$3.readInt();

      com.brivovex.api.api_models.communities.NativeAd nativeAd$$2;
      nativeAd$$2 = ((com.brivovex.api.api_models.communities.NativeAd) com.brivovex.api.api_models.communities.NativeAd$$Parcelable
          .read(parcel$$3, identityMap$$1));
      adData$$2.nativeAdCommunityEventsBottom = nativeAd$$2;
      // nativeAdFrequency
      adData$$2.nativeAdFrequency = parcel$$3.readInt();

      // The inline list uses the same count-then-entries layout as sponsorList, with -1 again
      // standing for null.
      int count$$1 = parcel$$3.readInt();
      ArrayList<com.brivovex.api.api_models.communities.NativeAd> list$$1;
      if (count$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<com.brivovex.api.api_models.communities.NativeAd>(count$$1);
        for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
          com.brivovex.api.api_models.communities.NativeAd nativeAd$$3;
          nativeAd$$3 = ((com.brivovex.api.api_models.communities.NativeAd) com.brivovex.api.api_models.communities.NativeAd$$Parcelable
              .read(parcel$$3, identityMap$$1));
          list$$1.add(nativeAd$$3);
        }
      }
      adData$$2.nativeAdCommunityEventsInline = list$$1;
      return adData$$2;
    }
  }
}
