/*
 * Holds a title together with its list of communities; Lombok @Data generates the accessors,
 * equality and toString, and the constructor takes the list first.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import com.brivovex.api.api_models.explore.Community;

import java.util.List;

import lombok.Data;

@Data
public class FilterGroup {
    private String title;
    private List<Community> communities;

    public FilterGroup(List<Community> communities, String title) {
        this.communities = communities;
        this.title = title;
    }
}
