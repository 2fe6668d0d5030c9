/*
 * Notification record read from JSON; @SerializedName maps each capitalised key onto a camel-case
 * field, and @Data generates the accessors.
 */
package com.brivovex.api.api_models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Notification {
    @SerializedName("AppUserID")
    @Expose
    private long appUserId;
    /**
     * For this boolean field, Lombok names the getter isRead() rather than getRead().
     */
    @SerializedName("IsRead")
    @Expose
    private boolean read;
    @SerializedName("NotificationDate")
    @Expose
    private String notificationDate;
    @SerializedName("NotificationMessage")
    @Expose
    private String notificationMessage;
    /**
     * The metadata is kept as a raw string and is not parsed here.
     */
    @SerializedName("NotificationMetadata")
    @Expose
    private String notificationMetadata;
    @SerializedName("NotificationTypeID")
    @Expose
    private int notificationTypeId;
}
