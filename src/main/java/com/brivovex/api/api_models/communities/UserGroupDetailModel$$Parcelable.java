/*
 * Flattens a UserGroupDetailModel into an Android Parcel and rebuilds it from one. It uses a
 * Parceler IdentityCollection so that an object met twice in one object graph is written in full
 * once and afterwards only as its integer key. writeToParcel starts a fresh collection and hands
 * off to the static write. write emits the fields in a fixed order and passes nested AdData,
 * FeatureTypes, User, UserGroupSummaryModel and Event values, with the same collection, to their
 * own $$Parcelable write methods. Creator$$7 runs the mirror path through read, which consumes the
 * fields in that same order, so any change to field order in one method must be made identically
 * in the other.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserGroupDetailModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.UserGroupDetailModel>
{

  /**
   * The wrapped model: getParcel returns it and writeToParcel serializes it.
   */
  private com.brivovex.api.api_models.communities.UserGroupDetailModel userGroupDetailModel$$0;
  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
   */
  public final static Creator$$7 CREATOR = new Creator$$7();
  
  public UserGroupDetailModel$$Parcelable(UserGroupDetailModel userGroupDetailModel$$2) {
    this.userGroupDetailModel$$0 = userGroupDetailModel$$2;
  }
  
  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A new IdentityCollection per top-level write means identity keys are shared only within this
    // one parcel's object graph.
    write(userGroupDetailModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(UserGroupDetailModel userGroupDetailModel$$1, android.os.Parcel parcel$$1, int flags$$2, IdentityCollection identityCollection$$2) {
    // getKey gives -1 for an object not yet seen in this collection. For a model already written,
    // only its key is emitted, so a second reference costs one int and read resolves it back to
    // the same instance.
    int identity$$1 = identityCollection$$2.getKey(userGroupDetailModel$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
      return;
    } else {
      // The model is registered before its fields are written, so a nested reference back to it
      // through the same collection is written as a key instead of recursing again.
      identity$$1 = identityCollection$$2.put(userGroupDetailModel$$1);
      parcel$$1.writeInt(identity$$1);
      AdData$$Parcelable.write(userGroupDetailModel$$1.AdData, parcel$$1, flags$$2, identityCollection$$2);
      parcel$$1.writeString(userGroupDetailModel$$1.Description);
      parcel$$1.writeLong(userGroupDetailModel$$1.ConvoID);
      parcel$$1.writeInt(userGroupDetailModel$$1.IsActive ? 1 : 0);
      FeatureTypes$$Parcelable.write(userGroupDetailModel$$1.FeatureTypes, parcel$$1, flags$$2, identityCollection$$2);
      parcel$$1.writeLong(userGroupDetailModel$$1.UserGroupID);
      parcel$$1.writeString(userGroupDetailModel$$1.Hash);
      parcel$$1.writeString(userGroupDetailModel$$1.CreateDate);
      parcel$$1.writeString(userGroupDetailModel$$1.URL);
      parcel$$1.writeString(userGroupDetailModel$$1.Name);
      // Lists carry a length prefix with -1 for null, so read can tell null from empty: a null
      // Roster writes -1, an empty one writes 0 and nothing more, and three users write 3 followed
      // by each user.
      if (userGroupDetailModel$$1.Roster == null) {
        parcel$$1.writeInt(-1);
        } else {
        parcel$$1.writeInt(userGroupDetailModel$$1.Roster.size());
        for (com.brivovex.api.api_models.profile.User User : userGroupDetailModel$$1.Roster) {
          com.brivovex.api.api_models.profile.User$$Parcelable.write(User, parcel$$1, flags$$2, identityCollection$$2);
        }
      }
      // Booleans travel as int 1 or 0.
      parcel$$1.writeInt(userGroupDetailModel$$1.IsPublic ? 1 : 0);
      parcel$$1.writeString(userGroupDetailModel$$1.ModifyDate);
      parcel$$1.writeString(userGroupDetailModel$$1.UserGroupGPXWKT);
      parcel$$1.writeInt(userGroupDetailModel$$1.IsSetUserMember ? 1 : 0);
      if (userGroupDetailModel$$1.Tags == null) {
        parcel$$1.writeInt(-1);
        } else {
        parcel$$1.writeInt(userGroupDetailModel$$1.Tags.size());
        for (String value$$49 : userGroupDetailModel$$1.Tags) {
          parcel$$1.writeString(value$$49);
        }
      }
      parcel$$1.writeLong(userGroupDetailModel$$1.ParentUserGroupID);
      if (userGroupDetailModel$$1.ChildGroups == null) {
        parcel$$1.writeInt(-1);
        } else {
        parcel$$1.writeInt(userGroupDetailModel$$1.ChildGroups.size());
        for (com.brivovex.api.api_models.communities.UserGroupSummaryModel UserGroupSummaryModel : userGroupDetailModel$$1.ChildGroups) {
          com.brivovex.api.api_models.communities.UserGroupSummaryModel$$Parcelable.write(UserGroupSummaryModel, parcel$$1, flags$$2, identityCollection$$2);
        }
      }
      parcel$$1.writeLong(userGroupDetailModel$$1.UserGroupTypeID);
      parcel$$1.writeInt(userGroupDetailModel$$1.IsUserMember ? 1 : 0);
      parcel$$1.writeString(userGroupDetailModel$$1.IconLink);
      if (userGroupDetailModel$$1.MeetBalls == null) {
        parcel$$1.writeInt(-1);
        } else {
        parcel$$1.writeInt(userGroupDetailModel$$1.MeetBalls.size());
        for (com.brivovex.api.api_models.explore.Event Event : userGroupDetailModel$$1.MeetBalls) {
          com.brivovex.api.api_models.explore.Event$$Parcelable.write(Event, parcel$$1, flags$$2, identityCollection$$2);
        }
      }
      parcel$$1.writeString(userGroupDetailModel$$1.LinkText);
      parcel$$1.writeString(userGroupDetailModel$$1.BackgroundLink);
      parcel$$1.writeString(userGroupDetailModel$$1.LinkURL);
      parcel$$1.writeInt(userGroupDetailModel$$1.IsPro ? 1 : 0);
      parcel$$1.writeInt(userGroupDetailModel$$1.IsOpen ? 1 : 0);
      parcel$$1.writeString(userGroupDetailModel$$1.Location);
      // OwnerAppUserId is the last value written, so read must also consume it last.
      parcel$$1.writeLong(userGroupDetailModel$$1.OwnerAppUserId);
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors needing special handling.
    return 0;
  }

  @Override
  public com.brivovex.api.api_models.communities.UserGroupDetailModel getParcel() {
    return userGroupDetailModel$$0;
  }

  /**
   * Reads one model starting at the parcel's current position, where the first int is the identity
   * key that write emitted.
   */
  public static com.brivovex.api.api_models.communities.UserGroupDetailModel read(android.os.Parcel parcel$$5, IdentityCollection identityCollection$$6) {
    UserGroupDetailModel userGroupDetailModel$$5;
    int identity$$3 = parcel$$5.readInt();
    // A known key means this model was already built earlier in this same read, so the stored
    // instance is returned and no further fields are consumed, matching write's key-only output.
    if (identityCollection$$6.containsKey(identity$$3)) {
      // A key that is reserved but not yet filled has no usable instance, so reading stops with
      // ParcelerRuntimeException.
      if (identityCollection$$6.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.brivovex.api.api_models.communities.UserGroupDetailModel) identityCollection$$6.get(identity$$3);
    }
    // The empty model is stored under a reserved key before any field is read, so a nested
    // reference back to it resolves to this partly filled instance instead of looping.
    int reservation$$0 = identityCollection$$6.reserve();
    userGroupDetailModel$$5 = new UserGroupDetailModel();
    identityCollection$$6.put(reservation$$0, userGroupDetailModel$$5);
    com.brivovex.api.api_models.communities.AdData AdData$$2 = AdData$$Parcelable.read(parcel$$5, identityCollection$$6);
    userGroupDetailModel$$5.AdData = AdData$$2;
    String value$$8 = parcel$$5.readString();
    userGroupDetailModel$$5.Description = value$$8;
    long value$$9 = parcel$$5.readLong();
    userGroupDetailModel$$5.ConvoID = value$$9;
    boolean value$$10;
    // Only 1 becomes true, matching the 1 or 0 that write emits.
    value$$10 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsActive = value$$10;
    com.brivovex.api.api_models.communities.FeatureTypes FeatureTypes$$2 = FeatureTypes$$Parcelable.read(parcel$$5, identityCollection$$6);
    userGroupDetailModel$$5.FeatureTypes = FeatureTypes$$2;
    long value$$11 = parcel$$5.readLong();
    userGroupDetailModel$$5.UserGroupID = value$$11;
    String value$$12 = parcel$$5.readString();
    userGroupDetailModel$$5.Hash = value$$12;
    String value$$13 = parcel$$5.readString();
    userGroupDetailModel$$5.CreateDate = value$$13;
    String value$$14 = parcel$$5.readString();
    userGroupDetailModel$$5.URL = value$$14;
    String value$$15 = parcel$$5.readString();
    userGroupDetailModel$$5.Name = value$$15;
    int int$$13 = parcel$$5.readInt();
    List<com.brivovex.api.api_models.profile.User> list$$9;
    // A negative count restores null, matching the -1 written for a null list. Otherwise the
    // ArrayList is sized to the count, so a count of 3 reads three User entries in order.
    if (int$$13 < 0) {
      list$$9 = null;
    } else {
      list$$9 = new java.util.ArrayList<com.brivovex.api.api_models.profile.User>(int$$13);
      for (int int$$14 = 0; int$$14 < int$$13; int$$14++) {
        com.brivovex.api.api_models.profile.User User = com.brivovex.api.api_models.profile.User$$Parcelable.read(parcel$$5, identityCollection$$6);
        list$$9.add(User);
      }
    }
    userGroupDetailModel$$5.Roster = list$$9;
    boolean value$$20;
    value$$20 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsPublic = value$$20;
    String value$$21 = parcel$$5.readString();
    userGroupDetailModel$$5.ModifyDate = value$$21;
    String value$$22 = parcel$$5.readString();
    userGroupDetailModel$$5.UserGroupGPXWKT = value$$22;
    boolean value$$23;
    value$$23 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsSetUserMember = value$$23;
    // Tags follow the same null-or-count rule, with each element read as a plain string.
    int int$$12 = parcel$$5.readInt();
    List<String> list$$12;
    if (int$$12 < 0) {
      list$$12 = null;
    } else {
      list$$12 = new java.util.ArrayList<String>(int$$12);
      for (int int$$15 = 0; int$$15 < int$$12; int$$15++) {
        String string$$6 = parcel$$5.readString();
        list$$12.add(string$$6);
      }
    }
    userGroupDetailModel$$5.Tags = list$$12;
    long value$$28 = parcel$$5.readLong();
    userGroupDetailModel$$5.ParentUserGroupID = value$$28;
    // ChildGroups follow the same rule, with each element delegated to
    // UserGroupSummaryModel$$Parcelable.read.
    int int$$11 = parcel$$5.readInt();
    List<com.brivovex.api.api_models.communities.UserGroupSummaryModel> list$$10;
    if (int$$11 < 0) {
      list$$10 = null;
    } else {
      list$$10 = new java.util.ArrayList<com.brivovex.api.api_models.communities.UserGroupSummaryModel>(int$$11);
      for (int int$$16 = 0; int$$16 < int$$11; int$$16++) {
        com.brivovex.api.api_models.communities.UserGroupSummaryModel UserGroupSummaryModel = com.brivovex.api.api_models.communities.UserGroupSummaryModel$$Parcelable.read(parcel$$5, identityCollection$$6);
        list$$10.add(UserGroupSummaryModel);
      }
    }
    userGroupDetailModel$$5.ChildGroups = list$$10;
    long value$$34 = parcel$$5.readLong();
    userGroupDetailModel$$5.UserGroupTypeID = value$$34;
    boolean value$$35;
    value$$35 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsUserMember = value$$35;
    String value$$36 = parcel$$5.readString();
    userGroupDetailModel$$5.IconLink = value$$36;
    // MeetBalls follow the same rule, with each element delegated to Event$$Parcelable.read.
    int int$$9 = parcel$$5.readInt();
    List<com.brivovex.api.api_models.explore.Event> list$$8;
    if (int$$9 < 0) {
      list$$8 = null;
    } else {
      list$$8 = new java.util.ArrayList<com.brivovex.api.api_models.explore.Event>(int$$9);
      for (int int$$10 = 0; int$$10 < int$$9; int$$10++) {
        com.brivovex.api.api_models.explore.Event Event = com.brivovex.api.api_models.explore.Event$$Parcelable.read(parcel$$5, identityCollection$$6);
        list$$8.add(Event);
      }
    }
    userGroupDetailModel$$5.MeetBalls = list$$8;
    String value$$42 = parcel$$5.readString();
    userGroupDetailModel$$5.LinkText = value$$42;
    String value$$43 = parcel$$5.readString();
    userGroupDetailModel$$5.BackgroundLink = value$$43;
    String value$$44 = parcel$$5.readString();
    userGroupDetailModel$$5.LinkURL = value$$44;
    boolean value$$45;
    value$$45 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsPro = value$$45;
    boolean value$$46;
    value$$46 = parcel$$5.readInt() == 1;
    userGroupDetailModel$$5.IsOpen = value$$46;
    String value$$47 = parcel$$5.readString();
    userGroupDetailModel$$5.Location = value$$47;
    long value$$48 = parcel$$5.readLong();
    userGroupDetailModel$$5.OwnerAppUserId = value$$48;
    // Returns the instance stored under reservation$$0, now fully populated.
    return userGroupDetailModel$$5;
  }

  public static final class Creator$$7
      implements Parcelable.Creator<UserGroupDetailModel$$Parcelable> {


    @Override
    public com.brivovex.api.api_models.communities.UserGroupDetailModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each call uses its own IdentityCollection, so keys from another parcel are never resolved
      // here.
      return new UserGroupDetailModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public com.brivovex.api.api_models.communities.UserGroupDetailModel$$Parcelable[] newArray(int size) {
      // Elements start as null until the platform fills them.
      return new com.brivovex.api.api_models.communities.UserGroupDetailModel$$Parcelable[size];
    }
  }

}
