/*
 * Holds a user profile record that Gson maps from JSON and Parceler carries between Android
 * components, with Lombok supplying accessors, equals, hashCode and toString.
 */
package com.brivovex.api.api_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The parcel wrapper reads and sets these fields by their exact names, so renaming a field here
 * breaks that lookup at run time unless the wrapper's strings change too.
 */
@Parcel
@Data
public class User {

  /**
   * Each SerializedName value is the exact JSON key, often differing in case or spelling from the
   * field; changing one changes which JSON property fills the field.
   */
  @SerializedName("Activated")
  @Expose
  private boolean activated;
  @SerializedName("Activity")
  @Expose
  private int activity;
  @SerializedName("AppUserID")
  @Expose
  private long appUserId;
  /**
   * The capital A is part of the name the parcel wrapper looks up, so it must stay as written.
   */
  @SerializedName("Avatar")
  @Expose
  private String Avatar;
  @SerializedName("Bio")
  @Expose
  private String bio;
  @SerializedName("BrandURL")
  @Expose
  private String brandUrl;
  @SerializedName("CreateDate")
  @Expose
  private String createDate;
  @SerializedName("DefaultPhoneId")
  @Expose
  private int defaultPhoneId;
  @SerializedName("DisplayName")
  @Expose
  private String displayName;
  @SerializedName("Email")
  @Expose
  private String email;
  @SerializedName("Facebook")
  @Expose
  private boolean facebook;
  @SerializedName("FacebookID")
  @Expose
  private String facebookId;
  @SerializedName("FirstName")
  @Expose
  private String firstName;
  @SerializedName("Handle")
  @Expose
  private String handle;
  @SerializedName("IsInternal")
  @Expose
  private boolean internal;
  @SerializedName("LastName")
  @Expose
  private String lastName;
  @SerializedName("LastXrefDate")
  @Expose
  private String lastXrefDate;
  @SerializedName("ModifyDate")
  @Expose
  private String modifyDate;
  @SerializedName("ParseUserID")
  @Expose
  private String parseUserId;
  @SerializedName("Password")
  @Expose
  private String password;
  @SerializedName("PasswordResetRequired")
  @Expose
  private boolean passwordResetRequired;
  @SerializedName("Phone")
  @Expose
  private String phone;
  @SerializedName("StatusID")
  @Expose
  private int statusId;
  @SerializedName("SubscriptionExpirationUTC")
  @Expose
  private String subscriptionExpirationUtc;
  @SerializedName("TimeZoneID")
  @Expose
  private int timeZoneId;
  @SerializedName("Twitter")
  @Expose
  private boolean twitter;
  @SerializedName("TwitterID")
  @Expose
  private String twitterId;
  private String profilePicUrl;
}
