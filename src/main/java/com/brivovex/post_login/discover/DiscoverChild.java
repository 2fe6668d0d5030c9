/*
 * Tags the child screens that the discover tab's root fragment can show.
 */
package com.brivovex.post_login.discover;

public enum DiscoverChild {
    SEARCH,
}
