/*
 * Moves a CommunityBasicInfo into and out of an Android Parcel by writing its fields in a fixed
 * order and reading them back in that same order. An IdentityCollection tracks which instances
 * have already been written or read. An instance seen a second time is sent only as its integer
 * id, so shared references are rebuilt as the same object. Private fields are reached through
 * InjectionUtil, and booleans travel as ints, with 1 meaning true. The CREATOR calls read with a
 * fresh identity map for each Parcel and wraps the result.
 */
package com.brivovex.post_login.community.community_details;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommunityBasicInfo$$Parcelable implements Parcelable, ParcelWrapper<com.brivovex.post_login.community.community_details.CommunityBasicInfo> {

	/**
	 * Holds the wrapped object; getParcel hands back this same reference.
	 */
	private com.brivovex.post_login.community.community_details.CommunityBasicInfo communityBasicInfo$$0;

	public CommunityBasicInfo$$Parcelable(com.brivovex.post_login.community.community_details.CommunityBasicInfo communityBasicInfo$$2) {
		communityBasicInfo$$0 = communityBasicInfo$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// Each top-level write gets its own IdentityCollection, so ids are counted only within one
		// Parcel.
		write(communityBasicInfo$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.brivovex.post_login.community.community_details.CommunityBasicInfo communityBasicInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		// A key other than -1 means this instance was already written to this Parcel, so only its
		// id is written as a back-reference.
		int id$$0 = identityMap$$0.getKey(communityBasicInfo$$1);
		if (id$$0 != -1) {
			parcel$$1.writeInt(id$$0);
		} else {
			// The id is written first, before the fields, because read takes the leading int to
			// decide between a back-reference and a full object.
			id$$0 = identityMap$$0.put(communityBasicInfo$$1);
			parcel$$1.writeInt(id$$0);
			// The order of the following writes must match the reads in read() exactly. Reordering
			// or adding a field on only one side shifts every later value.
			parcel$$1.writeString(communityBasicInfo$$1.BackgroundLink);
			parcel$$1.writeString(communityBasicInfo$$1.Description);
			parcel$$1.writeLong(communityBasicInfo$$1.UserGroupID);
			parcel$$1.writeInt(communityBasicInfo$$1.MemberCount);
			// isPublic is private, so it is fetched reflectively and written as 1 or 0.
			parcel$$1.writeInt(((Boolean) InjectionUtil.getField(boolean.class, com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$1, "isPublic")).booleanValue() ? 1 : 0);
			parcel$$1.writeString((String) InjectionUtil.getField(String.class, com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$1, "microsite"));
			parcel$$1.writeLong(communityBasicInfo$$1.ownerId);
			// Hash, like microsite, is a private field and is written through InjectionUtil.
			parcel$$1.writeString((String) InjectionUtil.getField(String.class, com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$1, "Hash"));
			parcel$$1.writeInt(((Boolean) InjectionUtil.getField(boolean.class, com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$1, "isPro")).booleanValue() ? 1 : 0);
			parcel$$1.writeString(communityBasicInfo$$1.Name);
			parcel$$1.writeString(communityBasicInfo$$1.Location);
		}
	}

	@Override
	public int describeContents() {
		// Zero means the parcel contents include no file descriptors.
		return 0;
	}

	@Override
	public com.brivovex.post_login.community.community_details.CommunityBasicInfo getParcel() {
		return communityBasicInfo$$0;
	}

	public static com.brivovex.post_login.community.community_details.CommunityBasicInfo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int id$$1 = parcel$$2.readInt();
		// A known id means the object was already read, so the existing instance is returned
		// instead of a new one being built.
		if (identityMap$$1.containsKey(id$$1)) {
			// A reserved id whose object is still being built points to a cycle the reader cannot
			// resolve, so deserialization stops with an exception.
			if (identityMap$$1.isReserved(id$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.brivovex.post_login.community.community_details.CommunityBasicInfo) identityMap$$1.get(id$$1);
		}
		// The slot is reserved and the empty instance is stored before its fields are read. Nested
		// reads of the same id then get this object rather than recursing.
		int reservation$$0 = identityMap$$1.reserve();
		com.brivovex.post_login.community.community_details.CommunityBasicInfo communityBasicInfo$$3 = new com.brivovex.post_login.community.community_details.CommunityBasicInfo();
		identityMap$$1.put(reservation$$0, communityBasicInfo$$3);
		communityBasicInfo$$3.BackgroundLink = parcel$$2.readString();
		communityBasicInfo$$3.Description = parcel$$2.readString();
		communityBasicInfo$$3.UserGroupID = parcel$$2.readLong();
		communityBasicInfo$$3.MemberCount = parcel$$2.readInt();
		// Any value other than 1 is read as false. For example, an int 0 becomes false, and 1
		// becomes true.
		boolean isPublic$$0 = parcel$$2.readInt() == 1;
		InjectionUtil.setField(com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$3, "isPublic", isPublic$$0);
		InjectionUtil.setField(com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$3, "microsite", parcel$$2.readString());
		communityBasicInfo$$3.ownerId = parcel$$2.readLong();
		InjectionUtil.setField(com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$3, "Hash", parcel$$2.readString());
		boolean isPro = parcel$$2.readInt() == 1;
		InjectionUtil.setField(com.brivovex.post_login.community.community_details.CommunityBasicInfo.class, communityBasicInfo$$3, "isPro", isPro);
		communityBasicInfo$$3.Name = parcel$$2.readString();
		communityBasicInfo$$3.Location = parcel$$2.readString();
		return communityBasicInfo$$3;
	}

	/**
	 * Android uses this to rebuild the wrapper; each createFromParcel starts with an empty
	 * identity map.
	 */
	public static final Creator<CommunityBasicInfo$$Parcelable> CREATOR = new Creator<CommunityBasicInfo$$Parcelable>() {

		@Override
		public com.brivovex.post_login.community.community_details.CommunityBasicInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new com.brivovex.post_login.community.community_details.CommunityBasicInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public com.brivovex.post_login.community.community_details.CommunityBasicInfo$$Parcelable[] newArray(int size) {
			return new com.brivovex.post_login.community.community_details.CommunityBasicInfo$$Parcelable[size];
		}
	};
}
