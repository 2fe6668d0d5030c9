/*
 * Data row for the community details list that pairs a SimpleListItemKey with a title and an icon
 * resource id. It always reports SIMPLE_LIST_ITEM as its type, so adapters pick the simple row
 * layout for it. Lombok @Data generates getters, setters, equals and hashCode over all three
 * fields.
 */
package com.brivovex.post_login.community.community_details.adapter;

import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;

import lombok.Data;

@Data
public class SimpleListItem implements ExploreItem {

    String title;
    int iconRes;
    SimpleListItemKey simpleListItemKey;

    public SimpleListItem(SimpleListItemKey simpleListItemKey, String title, int iconRes) {
        this.simpleListItemKey = simpleListItemKey;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public ExploreItemType getExploreItemType() {
        return ExploreItemType.SIMPLE_LIST_ITEM;
    }
}
