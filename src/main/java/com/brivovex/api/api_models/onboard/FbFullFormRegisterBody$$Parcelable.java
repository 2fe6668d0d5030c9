/*
 * Converts a FbFullFormRegisterBody to and from an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read methods. Those methods
 * give each object an integer id, so an object already seen in the same pass is written or
 * returned by its id alone. The seven String fields are read and set by name through
 * InjectionUtil, and read must take them in the same order that write emits them.
 */
package com.brivovex.api.api_models.onboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FbFullFormRegisterBody$$Parcelable implements Parcelable, ParcelWrapper<FbFullFormRegisterBody> {
	/**
	 * Android looks up this public static field named CREATOR to rebuild the wrapper from a
	 * Parcel.
	 */
	public static final Creator$$26 CREATOR = new Creator$$26();

	private FbFullFormRegisterBody body;

	public FbFullFormRegisterBody$$Parcelable(FbFullFormRegisterBody body) {
		super();
		this.body = body;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		write(body, dest, flags, new IdentityCollection());
	}

	/**
	 * getKey returns -1 for an object not yet written, and a second write of the same body in one
	 * pass emits only its id.
	 */
	public static void write(final FbFullFormRegisterBody body, Parcel parcel, int flags, IdentityCollection identityMap) {
		int id = identityMap.getKey(body);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(identityMap.put(body));
			// This field order is the wire format, so change it only together with the matching
			// reads.
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "fbAuthToken"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "apiKey"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "phone"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "displayName"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "fbId"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "handle"));
			parcel.writeString(InjectionUtil.getField(String.class, FbFullFormRegisterBody.class, body, "email"));
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public FbFullFormRegisterBody getParcel() {
		return body;
	}

	public static FbFullFormRegisterBody read(Parcel parcel, IdentityCollection identityMap) {
		FbFullFormRegisterBody body = null;
		int parcelableId = parcel.readInt();

		if (identityMap.containsKey(parcelableId)) {
			// A reserved id has no finished object yet, so meeting it again means the object
			// refers to itself while it is still being built.
			if (identityMap.isReserved(parcelableId)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				body = (FbFullFormRegisterBody) identityMap.get(parcelableId);
			}
		} else {
			// The empty instance is registered before its fields are read, so any later reference
			// to this id resolves to the same object.
			int id = identityMap.reserve();
			body = new FbFullFormRegisterBody();
			identityMap.put(id, body);
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "fbAuthToken", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "apiKey", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "phone", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "displayName", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "fbId", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "handle", parcel.readString());
			InjectionUtil.setField(FbFullFormRegisterBody.class, body, "email", parcel.readString());
		}

		return body;
	}

	public static final class Creator$$26 implements Parcelable.Creator<FbFullFormRegisterBody$$Parcelable> {
		@Override
		public FbFullFormRegisterBody$$Parcelable createFromParcel(Parcel parcel) {
			// Ids only have meaning within a single Parcel, because each unparcel starts with an
			// empty identity map.
			return new FbFullFormRegisterBody$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public FbFullFormRegisterBody$$Parcelable[] newArray(int size) {
			return new FbFullFormRegisterBody$$Parcelable[size];
		}
	}
}
