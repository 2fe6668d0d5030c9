/*
 * Bottom navigation tabs; MainActivity also uses each name as a fragment tag.
 */
package com.brivovex.post_login;

public enum MainNavigationItemType {
    HOME, LIVE_MAP, LOCATION, DISCOVER, ME,
}
