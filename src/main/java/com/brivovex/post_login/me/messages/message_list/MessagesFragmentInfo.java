/*
 * Holds what a message screen needs: a chat type constant (1 to 4) that the presenter switches on,
 * a header, a target id and an app user id. build sets the type and header, and the add methods
 * chain on the rest.
 */
package com.brivovex.post_login.me.messages.message_list;

import org.parceler.Parcel;

@Parcel
public class MessagesFragmentInfo {

    /**
     * The fields are package-private and the public no-arg constructor exists so the Parcelable
     * wrapper in this package can create the object and set them directly.
     */
    int chatType;
    String chatHeader;
    long targetId;
    String appUserId;
    public static final int CHAT_TYPE_START_CONV = 1;
    public static final int CHAT_TYPE_GET_CONV = 2;
    public static final int CHAT_TYPE_GET_GROUP_MSG = 3;
    public static final int CHAT_TYPE_GET_BRIVOVEX_MSG = 4;

    private MessagesFragmentInfo(int chatType, String chatHeader) {
        this.chatType = chatType;
        this.chatHeader = chatHeader;
    }

    public MessagesFragmentInfo() {

    }

    public MessagesFragmentInfo addAppUserId(String appUserId) {
        this.appUserId = appUserId;
        return this;
    }

    public MessagesFragmentInfo addTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public int getChatType() {
        return this.chatType;
    }

    public String getChatHeader() {
        return this.chatHeader;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public String getAppUserId() {
        return this.appUserId;
    }

    public static MessagesFragmentInfo build(int chatType, String chatHeader) {
        return new MessagesFragmentInfo(chatType, chatHeader);
    }
}
