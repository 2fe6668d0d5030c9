/*
 * Lists the kinds of Explore entries, each tagged with an int. fromInteger maps that int back to a
 * constant by indexing values(), so each value must equal its constant's declaration position.
 */
package com.brivovex.api.api_models.explore;

import android.util.Log;

public enum ExploreItemType {
    COMMUNITY(0),
    EVENT(1),
    VENUE(2),
    COMMUNITY_DETAIL_EVENT(3),
    USER_GROUP(4),
    MY_PROFILE_IVENT(5),
    NATIVE_AD(6),
    SIMPLE_LIST_ITEM(7);

    private int value;

    ExploreItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * fromInteger(3) gives COMMUNITY_DETAIL_EVENT. Out-of-range input such as -1 or 8 throws
     * inside the lookup, is logged, and falls back to COMMUNITY.
     */
    public static ExploreItemType fromInteger(int x) {
        ExploreItemType type = COMMUNITY;
        try {
            type = ExploreItemType.values()[x];
        } catch (Exception e) {
            Log.d("Loog", e.getMessage());
        }
        return type;
    }
}
