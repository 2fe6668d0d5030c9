package com.brivovex.post_login.me.messages.message_list.adapter;

/**
 * Who sent a message: the user (right bubble) or someone else (left bubble). The value is used as
 * the RecyclerView view type, so each constant needs its own.
 */
public enum MessageType {
    MY_MESSAGE(0),
    OTHER_MESSAGE(1);

    private int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
