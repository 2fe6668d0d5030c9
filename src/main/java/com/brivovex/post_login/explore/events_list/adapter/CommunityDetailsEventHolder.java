/*
 * Fills the shared explore card with an Event for the community details list. It hides the type
 * label, bottom bar and divider, shows the start and end dates, and shows a live badge while the
 * event is running.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.app.Activity;
import android.view.View;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageUtils;

/**
 * View holder for events shown in community details.
 */
public class CommunityDetailsEventHolder extends ExploreViewHolder {

    private Event event;

    public CommunityDetailsEventHolder(View itemView, Activity activity, ExploreItemClickListener itemClickListener) {
        super(itemView, activity, itemClickListener);
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        super.initValues(exploreItem);

        // Throws ClassCastException for a non-Event item, so the adapter must bind only events to
        // this holder.
        event = Event.class.cast(exploreItem);
        typeTv.setVisibility(View.GONE);

        titleTv.setText(event.getBrivovexName());
        date1Tv.setText(DateUtils.format(event.getStartDate(), "EEEE, MMM dd @ hh:mma"));
        date2Tv.setText(DateUtils.format(event.getEndDate(), "EEEE, MMM dd @ hh:mma"));
        // The background image loads only when isLoadImage is set. Otherwise the placeholder is
        // set explicitly, which also replaces any image left from an earlier binding of this
        // recycled holder.
        if (event.isLoadImage()) {
            ImageUtils.loadExploreImage(mainImage, event.getBackgroundLink(), R.drawable.explore_item_placeholder);
        } else {
            mainImage.setImageResource(R.drawable.explore_item_placeholder);
        }
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // item left.
        if (DateUtils.isLive(event.getStartDate(), event.getEndDate())) {
            liveTv.setVisibility(View.VISIBLE);
        } else {
            liveTv.setVisibility(View.GONE);
        }

        bottomLayout.setVisibility(View.GONE);
        hDivider.setVisibility(View.GONE);
    }

    @Override
    public void onShareClick() {

    }
}
