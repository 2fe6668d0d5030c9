/*
 * User profile that Gson maps from JSON and that Parceler wraps for Parcels. It is also
 * Serializable, so save and restore can keep one copy in ObjectStorage under a key built from
 * FILE_NAME and the class. newInstance builds an edited profile from caller values, taking the id
 * and join date from that stored copy.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.object_storage.ObjectStorage;

import java.io.Serializable;

import org.parceler.Parcel;

@lombok.Data
@lombok.NoArgsConstructor
@Parcel
public class UserInfo implements Serializable {
    /**
     * save and restore build their storage key from this name, so changing it makes a previously
     * saved copy unreachable.
     */
    private static final String FILE_NAME = "_UserInfo.ser";
    static final long serialVersionUID = -1L;

    @SerializedName("AppUserID")
    @Expose
    private long appUserId;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Handle")
    @Expose
    private String handle;
    @SerializedName("JoinDate")
    @Expose
    private String joinDate;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("Bio")
    @Expose
    private String bio;

    /**
     * appUserId and joinDate come from restore, which reads storage once for each, so a UserInfo
     * must have been saved earlier. The other five values are taken from the arguments.
     */
    public static UserInfo newInstance(String handle, String displayName, String email, String phoneNumber, String bio) {
        UserInfo userInfo = new UserInfo();

        userInfo.setAppUserId(restore().getAppUserId());
        userInfo.setPhoneNumber(phoneNumber);
        userInfo.setHandle(handle);
        userInfo.setDisplayName(displayName);
        userInfo.setEmail(email);
        userInfo.setBio(bio);
        userInfo.setJoinDate(restore().getJoinDate());

        return userInfo;
    }

    public static void save(UserInfo userInfo) {
        ObjectStorage
                .getInstance()
                .put(ObjectStorage.key(FILE_NAME, UserInfo.class), userInfo);
    }

    public static UserInfo restore() {
        return ObjectStorage
                .getInstance()
                .get(ObjectStorage.key(FILE_NAME, UserInfo.class));
    }
}
