/*
 * Fills an explore card for a venue. initValues casts the item to Venue and sets the type badge,
 * title, address line and distance, then loads the background image. It hides the date, join,
 * share, description and divider views, leaving only the venue details visible. A tap on the
 * compass area passes the venue's parsed coordinates, name and image link to the ExploreEventView,
 * and share taps do nothing.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.LocationUtils;

public class VenueViewHolder extends ExploreViewHolder {

    private Venue venue;
    private ExploreEventView exploreEventView;
    /**
     * Holds the same activity as the base class field; getLocationText uses it to read the
     * fallback string.
     */
    private Activity activity;

    public VenueViewHolder(View itemView, Activity activity, ExploreItemClickListener itemClickListener,
                           ExploreEventView exploreEventView) {
        super(itemView, activity, itemClickListener);
        this.activity = activity;
        this.exploreEventView = exploreEventView;
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        super.initValues(exploreItem);
        // Class.cast throws ClassCastException if the item is not a Venue; super has already
        // stored the item.
        venue = Venue.class.cast(exploreItem);
        initTypeTv(R.color.explore_type_venue, R.string.map);
        titleTv.setText(venue.getVenueName());
        locationTv.setText(getLocationText(venue.getAddress1(), venue.getCity()));
        disntanceTv.setText(getDistance(venue.getDistanceKM()));

        ImageUtils.loadExploreImage(mainImage, venue.getBackgroundLink(), R.drawable.explore_item_placeholder);

        // Each visibility is set on every call, so the card shows the same views whatever earlier
        // use of these views left behind.
        joinLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        descriptionTv.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        liveTv.setVisibility(View.GONE);
        date1Tv.setVisibility(View.GONE);
        date2Tv.setVisibility(View.GONE);
        disntanceTv.setVisibility(View.VISIBLE);
        vDivider1.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        hDivider.setVisibility(View.GONE);
        shareIv.setVisibility(View.GONE);
    }

    @Override
    public void onShareClick() {

    }

    @OnClick(R.id.compass_layout)
    public void onCompassClick() {
        // The WKT string is turned into coordinates by LocationUtils.getLatLng; nothing is sent
        // when no ExploreEventView was supplied.
        String gpxwkt = venue.getVenueGPXWKT();
        if (exploreEventView != null) {
            exploreEventView.onCompassClicked(LocationUtils.getLatLng(gpxwkt), venue.getVenueName(), venue.getBackgroundLink());
        }
    }

    /**
     * Joins the non-empty parts with ", ": ("Main St", "Town") gives "Main St, Town", (null,
     * "Town") gives "Town", and when both are null or empty the R.string.none text is used.
     */
    private String getLocationText(String address, String city) {
        StringBuilder loc = new StringBuilder();
        if (address != null && !address.isEmpty()) {
            loc.append(address);
        }
        if (city != null && !city.isEmpty()) {
            if (!loc.toString().isEmpty()) {
                loc.append(", ");
            }
            loc.append(city);
        }
        String locStr = loc.toString();
        if (locStr.isEmpty()) {
            locStr = activity.getString(R.string.none);
        }
        return locStr;
    }
}
