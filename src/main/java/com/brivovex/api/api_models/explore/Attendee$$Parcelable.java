/*
 * Moves an Attendee in and out of an Android Parcel. Because Attendee keeps its fields private,
 * write and read reach each one through InjectionUtil by its field name as a string, so renaming a
 * field in Attendee breaks this code only when it runs, not when it compiles. writeToParcel and
 * CREATOR each open a new IdentityCollection for the static write and read. Those two methods emit
 * and consume the same nine values, in the same order, after an identity key.
 */
package com.brivovex.api.api_models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attendee$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.explore.Attendee>
{

    /**
     * The wrapped model, returned as is by getParcel.
     */
    private com.brivovex.api.api_models.explore.Attendee attendee$$0;

    public Attendee$$Parcelable(com.brivovex.api.api_models.explore.Attendee attendee$$2) {
        attendee$$0 = attendee$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(attendee$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An Attendee already in the collection is written as its key alone; otherwise the new key
     * from put is written, followed by its fields.
     */
    public static void write(com.brivovex.api.api_models.explore.Attendee attendee$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity = identityCollection$$0 .getKey(attendee$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(attendee$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true, so
            // any other value comes back false.
            parcel$$1 .writeInt((((boolean) InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "deleted"))?1:0));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "phoneNumber")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "gpxwkt")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "displayName")));
            parcel$$1 .writeInt((((boolean) InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "accepted"))?1:0));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "handle")));
            parcel$$1 .writeInt((((boolean) InjectionUtil.getField(boolean.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "newMessageFrom"))?1:0));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "trackingDate")));
            // The int cast unboxes the value fetched by name. appUserID goes last here and must
            // stay last in read as well.
            parcel$$1 .writeInt(((int) InjectionUtil.getField(int.class, com.brivovex.api.api_models.explore.Attendee.class, attendee$$1, "appUserID")));
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.brivovex.api.api_models.explore.Attendee getParcel() {
        return attendee$$0;
    }

    public static com.brivovex.api.api_models.explore.Attendee read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        com.brivovex.api.api_models.explore.Attendee attendee$$4;
        // A key seen earlier in this read returns the same Attendee instance, so two references to
        // one attendee stay one object.
        int identity = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity)) {
            if (identityCollection$$1 .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            attendee$$4 = ((com.brivovex.api.api_models.explore.Attendee) identityCollection$$1 .get(identity));
        } else {
            // Reserving the key and storing the empty Attendee before setting any fields lets a
            // later reference to this key in the same read resolve to it.
            int key = identityCollection$$1 .reserve();
            attendee$$4 = new com.brivovex.api.api_models.explore.Attendee();
            identityCollection$$1 .put(key, attendee$$4);
            // Values are set in write's exact order. For example, reading phoneNumber before
            // deleted would take the deleted flag's int as a string and shift every later field
            // out of place.
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "deleted", (parcel$$2 .readInt() == 1));
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "phoneNumber", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "gpxwkt", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "displayName", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "accepted", (parcel$$2 .readInt() == 1));
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "handle", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "newMessageFrom", (parcel$$2 .readInt() == 1));
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "trackingDate", parcel$$2 .readString());
            InjectionUtil.setField(com.brivovex.api.api_models.explore.Attendee.class, attendee$$4, "appUserID", parcel$$2 .readInt());
        }
        return attendee$$4;
    }

    public final static Creator$$18 CREATOR = new Creator$$18();

    public final static class Creator$$18
        implements Parcelable.Creator<Attendee$$Parcelable>
    {


        public Attendee$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh identity collection per top-level read keeps keys from one parcel out of
            // another.
            return new Attendee$$Parcelable(Attendee$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public Attendee$$Parcelable[] newArray(int size) {
            return new Attendee$$Parcelable[size] ;
        }

    }

}
