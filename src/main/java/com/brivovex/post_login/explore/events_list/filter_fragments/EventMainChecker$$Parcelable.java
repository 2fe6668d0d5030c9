/*
 * Wraps an EventMainChecker so it can travel in an Android Parcel, reading and writing its three
 * boolean flags by reflective field access through InjectionUtil. write and read share an
 * IdentityCollection, so an instance that was already written is sent again as only its identity
 * key, not its fields. Both sides must keep the same order: the identity int, then nearMe, joined
 * and myEvents, each as 1 or 0. CREATOR rebuilds the wrapper from a parcel using a fresh
 * collection.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class EventMainChecker$$Parcelable
    implements Parcelable, ParcelWrapper<EventMainChecker> {

  /**
   * The wrapped instance, which getParcel hands back as it is.
   */
  private EventMainChecker eventMainChecker$$0;

  public EventMainChecker$$Parcelable(EventMainChecker eventMainChecker$$2) {
    eventMainChecker$$0 = eventMainChecker$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new IdentityCollection, so identity keys are counted anew for
    // every parcel.
    write(eventMainChecker$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(EventMainChecker eventMainChecker$$1, Parcel parcel$$1, int flags$$0,
      IdentityCollection identityCollection$$0) {
    int identity$$0 = identityCollection$$0.getKey(eventMainChecker$$1);
    // getKey gives -1 for an instance not seen yet. A known instance writes only its key, and read
    // maps that key back to the same object.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Records the instance and writes its new key before the fields, because read expects the
      // key first.
      parcel$$1.writeInt(identityCollection$$0.put(eventMainChecker$$1));
      // Each boolean is stored as an int: true writes 1 and false writes 0.
      parcel$$1.writeInt((Boolean) InjectionUtil
          .getField(boolean.class, EventMainChecker.class, eventMainChecker$$1, "nearMe") ? 1 : 0);
      parcel$$1.writeInt((Boolean) InjectionUtil
          .getField(boolean.class, EventMainChecker.class, eventMainChecker$$1, "joined") ? 1 : 0);
      parcel$$1.writeInt((Boolean) InjectionUtil
          .getField(boolean.class, EventMainChecker.class, eventMainChecker$$1, "myEvents") ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public EventMainChecker getParcel() {
    return eventMainChecker$$0;
  }

  public static EventMainChecker read(Parcel parcel$$2,
      IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved key means this instance is still being built when a reference back to it turned
      // up, so reading cannot finish.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EventMainChecker) identityCollection$$1.get(identity$$1);
    } else {
      // The key is reserved and then filled with the new instance before any field is read, so a
      // later reference to this key gets this object.
      int reservation$$0 = identityCollection$$1.reserve();
      EventMainChecker eventMainChecker$$3 = new EventMainChecker();
      identityCollection$$1.put(reservation$$0, eventMainChecker$$3);
      // Any value other than 1 reads as false. The reads must follow the write order: nearMe,
      // joined, myEvents.
      InjectionUtil
          .setField(EventMainChecker.class, eventMainChecker$$3, "nearMe", parcel$$2.readInt() == 1);
      InjectionUtil
          .setField(EventMainChecker.class, eventMainChecker$$3, "joined", parcel$$2.readInt() == 1);
      InjectionUtil
          .setField(EventMainChecker.class, eventMainChecker$$3, "myEvents", parcel$$2.readInt() == 1);
      return eventMainChecker$$3;
    }
  }

  public static final Creator$$36 CREATOR = new Creator$$36();
  public static final class Creator$$36 implements Parcelable.Creator<EventMainChecker$$Parcelable> {
    @Override
    public EventMainChecker$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new EventMainChecker$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public EventMainChecker$$Parcelable[] newArray(int size) {
      return new EventMainChecker$$Parcelable[size];
    }
  }
}
