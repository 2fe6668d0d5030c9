package com.brivovex.api.api_models.explore;

/**
 * All items that will show up as an item in Explore need to implement this interface
 */
public interface ExploreItem {
    /**
     * Lets a mixed Explore list tell its items apart by type.
     */
    ExploreItemType getExploreItemType();
}
