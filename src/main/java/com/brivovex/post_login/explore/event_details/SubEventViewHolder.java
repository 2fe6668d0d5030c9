/*
 * Shows one sub-event row in an explore list. initValues fills the title, the formatted start and
 * end times and the image from an Event, and a click on the card passes that same Event to the
 * listener. Because subEvent is set only by initValues, onItemClick reports the item bound last,
 * or null before any bind.
 */
package com.brivovex.post_login.explore.event_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;
import com.brivovex.post_login.explore.events_list.adapter.ExploreItemClickListener;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageUtils;

public class SubEventViewHolder extends ExploreBaseViewHolder {

    /**
     * Written by initValues and read by onItemClick.
     */
    Event subEvent;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.start_time_text)
    TextView startTimeText;
    @Bind(R.id.end_time_text)
    TextView endTimeText;
    @Bind(R.id.mb_image)
    ImageView eventIv;
    ExploreItemClickListener itemClickListener;

    public SubEventViewHolder(View itemView, ExploreItemClickListener itemClickListener) {
        super(itemView);
        // Fills the @Bind fields through the generated binder; they are null until this runs.
        ButterKnife.bind(this, itemView);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        // Class.cast throws ClassCastException for any item that is not an Event.
        subEvent = Event.class.cast(exploreItem);
        // The pattern gives 12-hour time with an AM/PM marker followed by month/day, with no year.
        String startTime = DateUtils.format(subEvent.getStartDate(), "hh:mm a MM/dd");
        String endTime = DateUtils.format(subEvent.getEndDate(), "hh:mm a MM/dd");
        this.titleText.setText(subEvent.getBrivovexName());
        this.startTimeText.setText(startTime);
        this.endTimeText.setText(endTime);

        // When loading is off, the placeholder is set explicitly, which also replaces an image
        // left from an earlier item on a recycled holder.
        if (subEvent.isLoadImage()) {
            ImageUtils.loadExploreImage(this.eventIv, subEvent.getBackgroundLink(), R.drawable.explore_item_placeholder);
        } else {
            eventIv.setImageResource(R.drawable.explore_item_placeholder);
        }
    }

    @OnClick(R.id.mb_root_card)
    public void onItemClick() {
        // With no listener, a click is ignored.
        if (itemClickListener != null) {
            itemClickListener.onExploreItemClick(subEvent);
        }
    }


}
