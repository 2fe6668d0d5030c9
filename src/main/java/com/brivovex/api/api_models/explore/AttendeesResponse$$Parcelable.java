/*
 * Writes an AttendeesResponse into an Android Parcel and rebuilds it from one, reading and setting
 * its private fields by reflection through InjectionUtil. write and read each carry one
 * IdentityCollection through the whole object graph, so each object's fields are written once and
 * later references to that object emit only its identity key. Fields go in a fixed order: the
 * attendee count, then the attendees list, then the communities list. read must consume exactly
 * the order that write produced.
 */
package com.brivovex.api.api_models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","ConstantConditions"})
public class AttendeesResponse$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.explore.AttendeesResponse> {

	// Android locates this static CREATOR field to rebuild the wrapper from a Parcel.
	public static final Creator$$19 CREATOR = new Creator$$19();

	private com.brivovex.api.api_models.explore.AttendeesResponse attendeesResponse$$0;

	public AttendeesResponse$$Parcelable(com.brivovex.api.api_models.explore.AttendeesResponse attendeesResponse$$2) {
		attendeesResponse$$0 = attendeesResponse$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// A fresh IdentityCollection per top-level write makes identity keys start over for each
		// parcel.
		write(attendeesResponse$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.brivovex.api.api_models.explore.AttendeesResponse attendeesResponse$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$0) {
		// getKey gives -1 for an object not yet written in this pass; otherwise only its existing
		// key is written and the fields are skipped, which also stops reference cycles from
		// recursing forever.
		int mappedValue$$0 = identityMap$$0.getKey(attendeesResponse$$1);
		if (mappedValue$$0 != -1) {
			parcel$$1.writeInt(mappedValue$$0);
		} else {
			// The newly assigned key is written before the fields so that read can register the
			// instance before reading them.
			parcel$$1.writeInt(identityMap$$0.put(attendeesResponse$$1));
			parcel$$1.writeInt(InjectionUtil.getField(int.class, AttendeesResponse.class, attendeesResponse$$1, "allAttendeesCount").intValue());
			if (InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "attendees") == null) {
				// A size of -1 marks a null list, unlike an empty list, which writes 0 and no
				// elements.
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "attendees").size());
				for (com.brivovex.api.api_models.explore.Attendee attendee : ((List<com.brivovex.api.api_models.explore.Attendee>) InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "attendees"))) {
					// Elements share the same identity map, so an attendee already written
					// elsewhere in the graph becomes a back-reference.
					Attendee$$Parcelable.write(attendee, parcel$$1, flags$$1, identityMap$$0);
				}
			}
			if (InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "communities") == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "communities").size());
				for (com.brivovex.api.api_models.explore.Community community : ((List<com.brivovex.api.api_models.explore.Community>) InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$1, "communities"))) {
					Community$$Parcelable.write(community, parcel$$1, flags$$1, identityMap$$0);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.brivovex.api.api_models.explore.AttendeesResponse getParcel() {
		return attendeesResponse$$0;
	}

	public static com.brivovex.api.api_models.explore.AttendeesResponse read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$0 = parcel$$2.readInt();
		// A known key means this object was already rebuilt; returning that instance keeps shared
		// references shared.
		if (identityMap$$1.containsKey(identity$$0)) {
			if (identityMap$$1.isReserved(identity$$0)) {
				// A reserved key with no instance yet means a reference back to an object still
				// under construction.
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.brivovex.api.api_models.explore.AttendeesResponse)identityMap$$1.get(identity$$0);
		} else {
			int reserved$$0 = identityMap$$1.reserve();
			com.brivovex.api.api_models.explore.AttendeesResponse attendeesResponse$$4 = new com.brivovex.api.api_models.explore.AttendeesResponse();
			// Registering the instance before reading its fields lets nested elements that point
			// back to this response resolve to it.
			identityMap$$1.put(reserved$$0, attendeesResponse$$4);
			InjectionUtil.setField(AttendeesResponse.class, attendeesResponse$$4, "allAttendeesCount", (int)parcel$$2.readInt());
			int int$$0 = parcel$$2.readInt();
			// A negative size restores null; otherwise the list is presized, so a size of 3 gives
			// an ArrayList that the loop below fills with three reads.
			InjectionUtil.setField(AttendeesResponse.class, attendeesResponse$$4, "attendees", (int$$0 < 0)? null : new ArrayList<com.brivovex.api.api_models.explore.Attendee>(int$$0));
			for (int int$$1 = 0; int$$1<int$$0; int$$1++) {
				com.brivovex.api.api_models.explore.Attendee attendee$$2;
				attendee$$2 = Attendee$$Parcelable.read(parcel$$2, identityMap$$1);
				((List<com.brivovex.api.api_models.explore.Attendee>)InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$4, "attendees")).add(attendee$$2);
			}
			int int$$2 = parcel$$2.readInt();
			InjectionUtil.setField(AttendeesResponse.class, attendeesResponse$$4, "communities", (int$$2 < 0)? null : new ArrayList<com.brivovex.api.api_models.explore.Community>(int$$2));
			for (int int$$3 = 0; int$$3<int$$2; int$$3++) {
				com.brivovex.api.api_models.explore.Community community$$2;
				community$$2 = Community$$Parcelable.read(parcel$$2, identityMap$$1);
				((List<com.brivovex.api.api_models.explore.Community>)InjectionUtil.getField(List.class, AttendeesResponse.class, attendeesResponse$$4, "communities")).add(community$$2);
			}
			return attendeesResponse$$4;
		}
	}

	public static final class Creator$$19 implements Parcelable.Creator<AttendeesResponse$$Parcelable> {
		@Override
		public AttendeesResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
			// Each read starts with an empty IdentityCollection, matching the fresh one used in
			// writeToParcel.
			return new AttendeesResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public AttendeesResponse$$Parcelable[] newArray(int size) {
			return new AttendeesResponse$$Parcelable[size];
		}
	}
}
