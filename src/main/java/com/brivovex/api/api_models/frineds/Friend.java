/*
 * Holds one friend's profile and status as private fields, each filled by Gson from the JSON name
 * given in its SerializedName. Lombok's Data annotation generates getters and setters for these
 * fields, plus equals, hashCode and toString, which compare every field.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Friend {
	
	@Expose
	@SerializedName("Activated")
	private boolean activated;
	@Expose
	@SerializedName("AppUserID")
	private long appUserId;
	@Expose
	@SerializedName("Avatar")
	private String avatar;
	@Expose
	@SerializedName("DisplayName")
	private String displayName;
	@Expose
	@SerializedName("Email")
	private String email;
	@Expose
	@SerializedName("FacebookID")
	private String facebookId;
	@Expose
	@SerializedName("Favorite")
	private boolean favorite;
	@Expose
	@SerializedName("FirstName")
	private String firstName;
	@Expose
	@SerializedName("Handle")
	private String handle;
	/**
	 * The JSON key IsLive maps to the field live, so Lombok names its getter isLive().
	 */
	@Expose
	@SerializedName("IsLive")
	private boolean live;
	@Expose
	@SerializedName("LastName")
	private String LastName;
	@Expose
	@SerializedName("PhoneNumber")
	private String phoneNumber;
	@Expose
	@SerializedName("StatusID")
	private int statusId;
}
