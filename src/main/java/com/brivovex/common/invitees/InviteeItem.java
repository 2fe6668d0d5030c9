/*
 * Holds one invitee row for a user or a community, and travels between screens as a Parcelable.
 * Lombok's @Data generates its accessors, equals, hashCode and toString. When no image URL is
 * passed in, a new thread computes a default one from the id and type and writes it into imageUrl,
 * so the field can be null right after construction and filled in later.
 */
package com.brivovex.common.invitees;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.brivovex.R;
import com.brivovex.utils.image_utils.ParseUtils;

import lombok.Data;

@Data
public class InviteeItem implements Parcelable {

    public enum  Type {
        USER,
        COMMUNITY
    }

    private long id;
    private String name;
    private String handle;
    /**
     * The field is volatile so that a write from the background thread is visible to the UI thread
     * that reads it for Glide.
     */
    private volatile String imageUrl;
    private Type type;

    public InviteeItem(long id, String name, String handle, @Nullable String imageUrl, Type type) {
        this.id = id;
        this.name = name;
        this.handle = handle;
        this.imageUrl = imageUrl;
        this.type = type;

        // Resolve a default image URL in the background when none was given
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This checks the captured constructor parameter, not the field.
                if(imageUrl == null) {
                    if (type == Type.USER) {
                        InviteeItem.this.imageUrl = ParseUtils.getUserProfilePictureUrl(id);
                    }else {
                        InviteeItem.this.imageUrl = ParseUtils.getCommunityParseImageUrl(id);
                    }
                }
            }
        }).start();
    }

    public int getPlaceholder() {
        int res = -1;
        switch (type) {
            case USER:
                res = R.drawable.ic_meetballer_placeholder;
                break;
            case COMMUNITY:
                res = R.drawable.community_placeholder;
                break;
        }

        return res;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, and the two must stay in step.
     * Items created from a Parcel start no background lookup and keep whatever URL was written.
     */
    private InviteeItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        handle = in.readString();
        imageUrl = in.readString();
        String typeName = in.readString();
        type = typeName == null ? null : Type.valueOf(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(handle);
        dest.writeString(imageUrl);
        // The type is written by its name, with null kept as null, so it round-trips through
        // valueOf in the Parcel constructor.
        dest.writeString(type == null ? null : type.name());
    }

    public static final Parcelable.Creator<InviteeItem> CREATOR = new Parcelable.Creator<InviteeItem>() {
        @Override
        public InviteeItem createFromParcel(Parcel in) {
            return new InviteeItem(in);
        }

        @Override
        public InviteeItem[] newArray(int size) {
            return new InviteeItem[size];
        }
    };
}
