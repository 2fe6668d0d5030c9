/*
 * Converts a PostUserGroupModel to and from an Android Parcel, including its arrays of
 * off-platform invitees and on-platform invitee ids. writeToParcel and createFromParcel each
 * create one IdentityCollection and pass it through the static write and read. Those methods hand
 * the same collection to OffPlatformInviteeModel$$Parcelable for each invitee, so repeated invitee
 * instances are shared across the whole group. Values go out in a fixed order that differs from
 * the model's declaration order: booleans as 1 or 0, and arrays as a length prefix, or -1 for
 * null. A field added to the model stays out of the parcel until write and read both handle it at
 * matching positions.
 */
package com.brivovex.api.api_models.communities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("all")
public class PostUserGroupModel$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.api.api_models.communities.PostUserGroupModel> {

	/**
	 * The wrapped group model, returned by getParcel.
	 */
	private com.brivovex.api.api_models.communities.PostUserGroupModel postUserGroupModel$$36;

	public PostUserGroupModel$$Parcelable(com.brivovex.api.api_models.communities.PostUserGroupModel postUserGroupModel$$38) {
		postUserGroupModel$$36 = postUserGroupModel$$38;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$36, int flags) {
		// One collection covers the group and every nested invitee for this write.
		write(postUserGroupModel$$36, parcel$$36, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.brivovex.api.api_models.communities.PostUserGroupModel postUserGroupModel$$37, android.os.Parcel parcel$$37, int flags, org.parceler.IdentityCollection identityMap$$36) {
		// -1 from getKey marks the first time this group is seen in the pass.
		int identity$$36 = identityMap$$36.getKey(postUserGroupModel$$37);
		if (identity$$36 != -1) {
			// A repeat group writes only its identity; none of the fields below follow.
			parcel$$37.writeInt(identity$$36);
		} else {
			parcel$$37.writeInt(identityMap$$36.put(postUserGroupModel$$37));
			// The order starts here, and read mirrors it line for line from parentUserGroupID
			// through countOnPlatformInvitees.
			parcel$$37.writeLong(postUserGroupModel$$37.parentUserGroupID);
			parcel$$37.writeString(postUserGroupModel$$37.userGroupGPXWKT);
			parcel$$37.writeString(postUserGroupModel$$37.description);
			// Booleans travel as ints; read treats only 1 as true.
			parcel$$37.writeInt(postUserGroupModel$$37.active ? 1 : 0);
			parcel$$37.writeString(postUserGroupModel$$37.sessionID);
			parcel$$37.writeString(postUserGroupModel$$37.url);
			parcel$$37.writeLong(postUserGroupModel$$37.userGroupID);
			parcel$$37.writeString(postUserGroupModel$$37.iconLink);
			parcel$$37.writeLong(postUserGroupModel$$37.userGroupTypeID);
			parcel$$37.writeInt(postUserGroupModel$$37.hasOnPlatformInvitees ? 1 : 0);
			parcel$$37.writeString(postUserGroupModel$$37.name);
			parcel$$37.writeInt(postUserGroupModel$$37.isPublic ? 1 : 0);
			parcel$$37.writeString(postUserGroupModel$$37.backgroundLink);
			parcel$$37.writeString(postUserGroupModel$$37.location);
			com.brivovex.api.api_models.communities.OffPlatformInviteeModel[] offPlatformInvitees$$0 = postUserGroupModel$$37.offPlatformInvitees;
			if (offPlatformInvitees$$0 == null) {
				// -1 marks a null array, which stays distinct from an empty one: that writes 0 and
				// no elements.
				parcel$$37.writeInt(-1);
			} else {
				parcel$$37.writeInt(offPlatformInvitees$$0.length);
				int length$$0 = offPlatformInvitees$$0.length;
				for (int i$$2 = 0; i$$2 < length$$0; i$$2++) {
					// Passes the shared identityMap, so an invitee object placed twice in the
					// array is written in full once and then as its identity alone, numbered in
					// the same sequence as the group.
					com.brivovex.api.api_models.communities.OffPlatformInviteeModel$$Parcelable.write(offPlatformInvitees$$0[i$$2], parcel$$37, flags, identityMap$$36);
				}
			}
			long[] onPlatformInvitees$$0 = postUserGroupModel$$37.onPlatformInvitees;
			if (onPlatformInvitees$$0 == null) {
				parcel$$37.writeInt(-1);
			} else {
				parcel$$37.writeInt(onPlatformInvitees$$0.length);
				int length$$1 = onPlatformInvitees$$0.length;
				for (int i$$3 = 0; i$$3 < length$$1; i$$3++) {
					// Ids are written as bare longs with no identity prefix, because primitives
					// have no object identity to track.
					parcel$$37.writeLong(onPlatformInvitees$$0[i$$3]);
				}
			}
			parcel$$37.writeInt(postUserGroupModel$$37.open ? 1 : 0);
			// Sent as stored, not recomputed from onPlatformInvitees.
			parcel$$37.writeInt(postUserGroupModel$$37.countOnPlatformInvitees);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.brivovex.api.api_models.communities.PostUserGroupModel getParcel() {
		return postUserGroupModel$$36;
	}

	@SuppressWarnings("unchecked" )
	public static com.brivovex.api.api_models.communities.PostUserGroupModel read(android.os.Parcel parcel$$39, org.parceler.IdentityCollection identityMap$$37) {
		// The identity written at the front of the group record.
		int identity$$37 = parcel$$39.readInt();
		if (identityMap$$37.containsKey(identity$$37)) {
			// A reserved identity means this group is still being built further up the stack, so
			// the loop cannot be resolved.
			if (identityMap$$37.isReserved(identity$$37)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.brivovex.api.api_models.communities.PostUserGroupModel) identityMap$$37.get(identity$$37);
		} else {
			// Reserving and storing the new group before reading its fields lets nested reads find
			// it by identity.
			int tempIdentity$$36 = identityMap$$37.reserve();
			com.brivovex.api.api_models.communities.PostUserGroupModel postUserGroupModel$$40 = new com.brivovex.api.api_models.communities.PostUserGroupModel();
			identityMap$$37.put(tempIdentity$$36, postUserGroupModel$$40);
			// Reads follow the exact sequence written from parentUserGroupID onward.
			postUserGroupModel$$40.parentUserGroupID = parcel$$39.readLong();
			postUserGroupModel$$40.userGroupGPXWKT = parcel$$39.readString();
			postUserGroupModel$$40.description = parcel$$39.readString();
			// Only 1 becomes true, so any other int restores false.
			postUserGroupModel$$40.active = parcel$$39.readInt() == 1;
			postUserGroupModel$$40.sessionID = parcel$$39.readString();
			postUserGroupModel$$40.url = parcel$$39.readString();
			postUserGroupModel$$40.userGroupID = parcel$$39.readLong();
			postUserGroupModel$$40.iconLink = parcel$$39.readString();
			postUserGroupModel$$40.userGroupTypeID = parcel$$39.readLong();
			postUserGroupModel$$40.hasOnPlatformInvitees = parcel$$39.readInt() == 1;
			postUserGroupModel$$40.name = parcel$$39.readString();
			postUserGroupModel$$40.isPublic = parcel$$39.readInt() == 1;
			postUserGroupModel$$40.backgroundLink = parcel$$39.readString();
			postUserGroupModel$$40.location = parcel$$39.readString();
			// Any negative length restores null; for example 3 allocates three slots, filled by
			// three invitee reads.
			int int$$0 = parcel$$39.readInt();
			com.brivovex.api.api_models.communities.OffPlatformInviteeModel[] offPlatformInvitees$$1;
			if (int$$0 < 0) {
				offPlatformInvitees$$1 = null;
			} else {
				offPlatformInvitees$$1 = new com.brivovex.api.api_models.communities.OffPlatformInviteeModel[int$$0];
				for (int i$$4 = 0; i$$4 < int$$0; i$$4++) {
					// Shares identityMap, so an identity seen earlier in this parcel yields the
					// same instance rather than a copy.
					offPlatformInvitees$$1[i$$4] = com.brivovex.api.api_models.communities.OffPlatformInviteeModel$$Parcelable.read(parcel$$39, identityMap$$37);
				}
			}
			postUserGroupModel$$40.offPlatformInvitees = offPlatformInvitees$$1;
			int int$$1 = parcel$$39.readInt();
			long[] onPlatformInvitees$$1;
			// Same null rule as the invitee array: a negative length restores null, and 0 gives an
			// empty array.
			if (int$$1 < 0) {
				onPlatformInvitees$$1 = null;
			} else {
				onPlatformInvitees$$1 = new long[int$$1];
				for (int i$$5 = 0; i$$5 < int$$1; i$$5++) {
					onPlatformInvitees$$1[i$$5] = parcel$$39.readLong();
				}
			}
			postUserGroupModel$$40.onPlatformInvitees = onPlatformInvitees$$1;
			postUserGroupModel$$40.open = parcel$$39.readInt() == 1;
			// Last value, matching the final writeInt in write.
			postUserGroupModel$$40.countOnPlatformInvitees = parcel$$39.readInt();
			return postUserGroupModel$$40;
		}
	}

	public static final Creator$$6 CREATOR = new Creator$$6();

	public static final class Creator$$6 implements Parcelable.Creator<PostUserGroupModel$$Parcelable> {
		@SuppressWarnings({
			"unchecked"
		})
		@Override
		public PostUserGroupModel$$Parcelable createFromParcel(android.os.Parcel parcel$$41) {
			// Uses a fresh IdentityCollection, matching the fresh one created in writeToParcel.
			return new PostUserGroupModel$$Parcelable(read(parcel$$41, new org.parceler.IdentityCollection()));
		}

		@Override
		public PostUserGroupModel$$Parcelable[] newArray(int size) {
			return new PostUserGroupModel$$Parcelable[size];
		}
	}
}
