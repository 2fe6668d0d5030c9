/*
 * Wraps a Venue so it can pass through an Android Parcel, writing its fields in a fixed order and
 * reading them back in the same order. The write and read methods share an IdentityCollection that
 * gives each instance an integer key. An instance already seen in that collection is written as
 * its key alone and read back as the same object. writeToParcel and the CREATOR each start with a
 * new collection, so identity is tracked only within one parcel operation.
 */
package com.brivovex.api.api_models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Venue$$Parcelable implements Parcelable, ParcelWrapper<Venue> {
	private Venue venue;

	public Venue$$Parcelable(Venue venue) {
		this.venue = venue;
	}

	public static void write(Venue venue, Parcel out, int flags, IdentityCollection identityCollection) {
		// The code treats a key of -1 as "not yet written in this collection". Only in that case
		// do the fields follow the key.
		int id = identityCollection.getKey(venue);

		if (id != -1) {
			out.writeInt(id);
		} else {
			id = identityCollection.put(venue);
			out.writeInt(id);

			// The field order here must match read exactly. Moving or adding a field on one side
			// only shifts every later value into the wrong field.
			out.writeString(venue.BackgroundLink);
			out.writeString(venue.Description);
			out.writeString(venue.State);
			out.writeString(venue.VenueName);
			out.writeString(venue.ZipCode);
			out.writeDouble(venue.DistanceKM);
			out.writeString(venue.Address1);
			out.writeString(venue.City);
			out.writeLong(venue.VenueID);
			out.writeString(venue.VenueGPXWKT);
			// The boolean is stored as 1 or 0, and read turns it back into true only for 1.
			out.writeInt(venue.HasSubvenueData ? 1 : 0);

		}
	}

	public static Venue read(Parcel parcel, IdentityCollection identityCollection) {
		Venue venue;
		int key = parcel.readInt();

		if (identityCollection.containsKey(key)) {
			// A reserved key belongs to a Venue that is still being built, so the data refers back
			// into itself in a loop that this path cannot finish.
			if (identityCollection.isReserved(key)) {

				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

			}
			venue = (Venue) identityCollection.get(key);
		} else {
			// A slot is reserved and the new Venue is put under it before any field is read. This
			// way a later occurrence of the same key resolves to this object.
			int id = identityCollection.reserve();
			venue = new Venue();

			identityCollection.put(id, venue);

			venue.BackgroundLink = (parcel.readString());
			venue.Description = (parcel.readString());
			venue.State = (parcel.readString());
			venue.VenueName = (parcel.readString());
			venue.ZipCode = (parcel.readString());
			venue.DistanceKM = (parcel.readDouble());
			venue.Address1 = (parcel.readString());
			venue.City = (parcel.readString());
			venue.VenueID = (parcel.readLong());
			venue.VenueGPXWKT = (parcel.readString());
			venue.HasSubvenueData = (parcel.readInt() == 1);

		}

		return venue;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		Venue$$Parcelable.write(venue, parcel, flags, new IdentityCollection());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Venue getParcel() {
		return venue;
	}

	/**
	 * Android looks up a static field named CREATOR to rebuild this Parcelable from a Parcel.
	 */
	public final static Creator$$23 CREATOR = new Creator$$23();

	public static final class Creator$$23 implements Parcelable.Creator<Venue$$Parcelable> {

		@Override
		public Venue$$Parcelable createFromParcel(Parcel parcel) {
			return new Venue$$Parcelable(Venue$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public Venue$$Parcelable[] newArray(int size) {
			return new Venue$$Parcelable[size];
		}

	}

}
