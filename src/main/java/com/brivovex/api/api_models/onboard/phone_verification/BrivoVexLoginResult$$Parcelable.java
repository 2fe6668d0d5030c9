/*
 * Lets Android carry a BrivoVexLoginResult inside a Parcel by reading and writing its three
 * private fields through Parceler's InjectionUtil. writeToParcel and the CREATOR's
 * createFromParcel each start a fresh IdentityCollection. The static write and read methods pass
 * that same collection on to UserInfo$$Parcelable, so the nested user info shares one identity
 * numbering with its parent. Every object in the stream is preceded by an int identity key.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of BrivoVexLoginResult. write and read must handle the fields in the same order:
 * existingUser, then userInfo, then sessionId. A mismatch shifts every later value.
 */
public class BrivoVexLoginResult$$Parcelable
    implements Parcelable, ParcelWrapper<BrivoVexLoginResult>
{

    private BrivoVexLoginResult brivoVexLoginResult$$0;
    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper on the
     * receiving side.
     */
    public final static Creator$$27 CREATOR = new Creator$$27();

    public BrivoVexLoginResult$$Parcelable(BrivoVexLoginResult brivoVexLoginResult$$2) {
        brivoVexLoginResult$$0 = brivoVexLoginResult$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(brivoVexLoginResult$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(BrivoVexLoginResult brivoVexLoginResult$$3, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // getKey gives -1 for an object not yet written with this collection; a repeat object is
        // written as its earlier key alone, with no fields after it.
        int identity$$1 = identityCollection$$1 .getKey(brivoVexLoginResult$$3);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            // put assigns the next key, which is written before the fields, so read can register
            // the instance under the same number.
            parcel$$3 .writeInt(identityCollection$$1 .put(brivoVexLoginResult$$3));
            // The boolean travels as an int; read treats only 1 as true, so any other value comes
            // back false.
            parcel$$3 .writeInt((( org.parceler.InjectionUtil.getField(boolean.class, BrivoVexLoginResult.class, brivoVexLoginResult$$3, "existingUser") )?(1):(0)));
            // Passing the same collection means a UserInfo already written in this parcel is
            // emitted only as its key.
            UserInfo$$Parcelable.write(((UserInfo) org.parceler.InjectionUtil.getField(UserInfo.class, BrivoVexLoginResult.class, brivoVexLoginResult$$3, "userInfo") ), parcel$$3, flags, identityCollection$$1);
            parcel$$3 .writeString(((String) org.parceler.InjectionUtil.getField(String.class, BrivoVexLoginResult.class, brivoVexLoginResult$$3, "sessionId") ));
        }
    }

    public int describeContents() {
        return 0;
    }

    public BrivoVexLoginResult getParcel() {
        return brivoVexLoginResult$$0;
    }

    public static BrivoVexLoginResult read(Parcel parcel$$5, IdentityCollection identityCollection$$3) {
        BrivoVexLoginResult brivoVexLoginResult$$1;
        int identity$$3 = parcel$$5 .readInt();
        // A known key means this instance was already rebuilt earlier in the stream, so it is
        // reused instead of read again.
        if (identityCollection$$3 .containsKey(identity$$3)) {
            // A key that is still reserved belongs to an instance whose construction has not
            // finished, so it cannot be handed back.
            if (identityCollection$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            brivoVexLoginResult$$1 = ((BrivoVexLoginResult) identityCollection$$3 .get(identity$$3));
        } else {
            // The key is reserved and then filled with the empty instance before any field is
            // read. A nested read that points back to this key therefore gets the object rather
            // than the reservation.
            int reservation$$0 = identityCollection$$3 .reserve();
            brivoVexLoginResult$$1 = new BrivoVexLoginResult();
            identityCollection$$3 .put(reservation$$0, brivoVexLoginResult$$1);
            org.parceler.InjectionUtil.setField(BrivoVexLoginResult.class, brivoVexLoginResult$$1, "existingUser", (parcel$$5 .readInt()==1));
            org.parceler.InjectionUtil.setField(BrivoVexLoginResult.class, brivoVexLoginResult$$1, "userInfo", UserInfo$$Parcelable.read(parcel$$5, identityCollection$$3));
            org.parceler.InjectionUtil.setField(BrivoVexLoginResult.class, brivoVexLoginResult$$1, "sessionId", parcel$$5 .readString());
        }
        return brivoVexLoginResult$$1;
    }

    public final static class Creator$$27 implements Creator<BrivoVexLoginResult$$Parcelable> {


        public BrivoVexLoginResult$$Parcelable createFromParcel(Parcel parcel$$6) {
            // A new collection per parcel keeps the keys in step with the fresh collection that
            // writeToParcel used.
            return new BrivoVexLoginResult$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        public BrivoVexLoginResult$$Parcelable[] newArray(int size) {
            return new BrivoVexLoginResult$$Parcelable[size] ;
        }
    }

}
