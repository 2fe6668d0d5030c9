/*
 * Wraps a single FriendPosition passed to the constructor; the field is private, never reassigned,
 * and exposed only by getFriendPosition.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.api.api_models.live_map.FriendPosition;

public class LiveFriendItemClickEvent {

    private FriendPosition friendPosition;

    public FriendPosition getFriendPosition() {
        return friendPosition;
    }

    public LiveFriendItemClickEvent(FriendPosition friendPosition) {
        this.friendPosition = friendPosition;
    }
}
