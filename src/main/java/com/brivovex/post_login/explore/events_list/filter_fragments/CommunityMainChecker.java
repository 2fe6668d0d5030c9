/*
 * Holds the three filter flags the communities filter remembers between openings. @Parcel lets
 * Parceler carry it in fragment arguments, and Lombok's @Data adds setters, equals, hashCode and
 * toString.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class CommunityMainChecker {

    private boolean joined;
    private boolean created;
    private boolean upcoming;

    public boolean isJoined() {
        return joined;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    /**
     * Called on every reset so the next opening shows all boxes unchecked.
     */
    public void clearChecks() {
        joined = false;
        created = false;
        upcoming = false;
    }

    public void setChecks(boolean joined, boolean created, boolean upcoming) {
        this.joined = joined;
        this.created = created;
        this.upcoming = upcoming;
    }
}
