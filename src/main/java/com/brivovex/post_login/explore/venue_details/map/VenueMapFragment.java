/*
 * A map fragment that inherits all of its behavior from BaseMapFragment.
 */
package com.brivovex.post_login.explore.venue_details.map;

import com.brivovex.common.BaseMapFragment;

public class VenueMapFragment extends BaseMapFragment
{
}
