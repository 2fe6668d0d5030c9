/*
 * Holds one friend's broadcast position: owner ID, display name, geometry string and broadcast
 * date. Gson fills it from JSON, and Android Parcelable support lets it pass between components.
 * CREATOR rebuilds an instance through the Parcel constructor, which reads the values back in the
 * order writeToParcel wrote them.
 */
package com.brivovex.api.api_models.live_map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class FriendPosition implements Parcelable{

    @SerializedName("OwnerID") @Expose
    private long ownerId;
    @SerializedName("OwnerDisplayName") @Expose
    private String ownerDisplayName;
    @SerializedName("GPXWKT") @Expose
    private String gpxwkt;
    @SerializedName("BroadcastDate") @Expose
    private String broadcastDate;

    public FriendPosition() {
    }

    /**
     * Reads must follow exactly the write order in writeToParcel: long, then three strings.
     * Reordering either method silently swaps the strings or corrupts the parcel.
     */
    protected FriendPosition(Parcel in) {
        ownerId = in.readLong();
        ownerDisplayName = in.readString();
        gpxwkt = in.readString();
        broadcastDate = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ownerId);
        dest.writeString(ownerDisplayName);
        dest.writeString(gpxwkt);
        dest.writeString(broadcastDate);
    }

    /**
     * Android uses this static field to recreate instances and to allocate typed arrays when
     * unparceling.
     */
    public static final Creator<FriendPosition> CREATOR = new Creator<FriendPosition>() {
        @Override
        public FriendPosition createFromParcel(Parcel in) {
            return new FriendPosition(in);
        }

        @Override
        public FriendPosition[] newArray(int size) {
            return new FriendPosition[size];
        }
    };

}
