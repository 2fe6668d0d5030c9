package com.brivovex.common;

/**
 * The map looks the app switches between, with their GoogleMap.MAP_TYPE_* values.
 */
public enum MapType {
    NORMAL(1),
    HYBRID(4);

    private final int type;

    MapType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
