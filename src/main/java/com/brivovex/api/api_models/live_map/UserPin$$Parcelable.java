/*
 * Carries a UserPin through an Android Parcel. writeToParcel starts a fresh IdentityCollection and
 * calls write, which emits an identity id and, the first time an instance is seen, its four fields
 * by reflection. CREATOR's createFromParcel calls read, which reverses this in the same field
 * order.
 */
package com.brivovex.api.api_models.live_map;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserPin$$Parcelable implements Parcelable, ParcelWrapper<UserPin> {
  private UserPin userPin;
  
  public UserPin$$Parcelable(UserPin userPin) {
    this.userPin = userPin;
  }
  
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel p, int flags) {
    write(userPin, p, flags, new IdentityCollection());
  }
  
  public static void write(UserPin userPin, Parcel p, int flags, IdentityCollection identityCollection) {
    // Any key other than -1 means this instance was already written in this pass, so only its id
    // is sent and read hands back the shared object.
    int id = identityCollection.getKey(userPin);
    if(id != -1)  {
      p.writeInt(id);
    }
    else {
      id = identityCollection.put(userPin);
      p.writeInt(id);
      // The field order here must match read exactly (pinGPXWKT, pinName, pinId, appUserId), or
      // every later value is misaligned.
      p.writeString(InjectionUtil.getField(String.class, UserPin.class, userPin, "pinGPXWKT"));
      p.writeString(InjectionUtil.getField(String.class, UserPin.class, userPin, "pinName"));
      p.writeLong(InjectionUtil.getField(long.class, UserPin.class, userPin, "pinId"));
      p.writeLong(InjectionUtil.getField(long.class, UserPin.class, userPin, "appUserId"));
    }
  }

  public static final Creator CREATOR = new Creator();
  public static final class Creator implements android.os.Parcelable.Creator<UserPin$$Parcelable> {

    @Override
    public UserPin$$Parcelable createFromParcel(Parcel p) {
      return new UserPin$$Parcelable(read(p, new IdentityCollection()));
    }
    
    @Override
    public UserPin$$Parcelable[] newArray(int size) {
      return new UserPin$$Parcelable[size];
    }
  }

  public static UserPin read(Parcel p, IdentityCollection identityCollection) {
    int id = p.readInt();
    if(identityCollection.containsKey(id)) {
      // A reserved id that is met again means an object is being read inside its own construction,
      // so reading stops here.
      if(identityCollection.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserPin)identityCollection.get(id);
    }
    // Registering the new object before its fields are read lets later back-references in the same
    // parcel resolve to it.
    int reservedId = identityCollection.reserve();
    UserPin userPin = new UserPin();
    identityCollection.put(reservedId, userPin);
    InjectionUtil.setField(UserPin.class, userPin, "pinGPXWKT", p.readString());
    InjectionUtil.setField(UserPin.class, userPin, "pinName", p.readString());
    InjectionUtil.setField(UserPin.class, userPin, "pinId", p.readLong());
    InjectionUtil.setField(UserPin.class, userPin, "appUserId", p.readLong());
    return userPin;
  }

  @Override
  public UserPin getParcel() {
    return userPin;
  }
}
