/*
 * Writes an OffPlatformInviteeModel into an Android Parcel and rebuilds it from one, so an invitee
 * can be passed as a Parcelable. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. PostUserGroupModel$$Parcelable
 * calls write and read directly with its own shared collection when invitees are nested in a
 * group. Each record begins with an integer identity, and an instance already seen in the same
 * pass is written as that identity alone. Field order in write and read must stay identical.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("all")
public class OffPlatformInviteeModel$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.OffPlatformInviteeModel> {

	/**
	 * The wrapped model, set by the constructor and handed back unchanged by getParcel.
	 */
	private com.brivovex.api.api_models.communities.OffPlatformInviteeModel offPlatformInviteeModel$$0;

	public OffPlatformInviteeModel$$Parcelable(com.brivovex.api.api_models.communities.OffPlatformInviteeModel offPlatformInviteeModel$$2) {
		offPlatformInviteeModel$$0 = offPlatformInviteeModel$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// A new IdentityCollection per top-level write means identities only match repeats within
		// this one parcel pass.
		write(offPlatformInviteeModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.brivovex.api.api_models.communities.OffPlatformInviteeModel offPlatformInviteeModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
		// getKey returns -1 when this instance has not yet been written in the current pass.
		int identity$$0 = identityMap$$0.getKey(offPlatformInviteeModel$$1);
		if (identity$$0 != -1) {
			// A repeat instance gets only its identity and no fields, so read resolves it to the
			// object it already built.
			parcel$$1.writeInt(identity$$0);
		} else {
			// put assigns a fresh identity, which is written first so read can register the
			// rebuilt object under the same number.
			parcel$$1.writeInt(identityMap$$0.put(offPlatformInviteeModel$$1));
			// phoneNumber goes before name here and in read; swapping the order on only one side
			// would load each value into the other field.
			parcel$$1.writeString(offPlatformInviteeModel$$1.phoneNumber);
			parcel$$1.writeString(offPlatformInviteeModel$$1.name);
		}
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public com.brivovex.api.api_models.communities.OffPlatformInviteeModel getParcel() {
		return offPlatformInviteeModel$$0;
	}

	@SuppressWarnings("unchecked" )
	public static com.brivovex.api.api_models.communities.OffPlatformInviteeModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
		// The first int is the identity that write put in front of the record.
		int identity$$1 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			// A reserved identity belongs to an object that is still being built further up the
			// call stack, so returning it would hand out a half-filled instance.
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.brivovex.api.api_models.communities.OffPlatformInviteeModel) identityMap$$1.get(identity$$1);
		} else {
			// The identity is reserved before construction and the new instance is stored under it
			// before any field is read, so nested reads can find it.
			int tempIdentity$$0 = identityMap$$1.reserve();
			// Relies on the model's explicit no-argument constructor.
			com.brivovex.api.api_models.communities.OffPlatformInviteeModel offPlatformInviteeModel$$3 = new com.brivovex.api.api_models.communities.OffPlatformInviteeModel();
			identityMap$$1.put(tempIdentity$$0, offPlatformInviteeModel$$3);
			offPlatformInviteeModel$$3.phoneNumber = parcel$$2.readString();
			offPlatformInviteeModel$$3.name = parcel$$2.readString();
			return offPlatformInviteeModel$$3;
		}
	}

	public static final Creator$$5 CREATOR = new Creator$$5();

	public static final class Creator$$5 implements Parcelable.Creator<OffPlatformInviteeModel$$Parcelable> {
		@SuppressWarnings({
			"unchecked"
		})
		@Override
		public OffPlatformInviteeModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
			// Uses a fresh IdentityCollection, matching the fresh one created in writeToParcel.
			return new OffPlatformInviteeModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
		}

		@Override
		public OffPlatformInviteeModel$$Parcelable[] newArray(int size) {
			// Returns an array of nulls sized by the caller, as Parcelable.Creator requires.
			return new OffPlatformInviteeModel$$Parcelable[size];
		}
	}
}
