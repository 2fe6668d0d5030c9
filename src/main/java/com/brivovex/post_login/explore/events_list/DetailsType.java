/*
 * Names the two kinds of details screen: an event's or a community's.
 */
package com.brivovex.post_login.explore.events_list;

public
enum DetailsType
{
	EVENT_DETAILS,
	COMMUNITY_DETAILS
}
