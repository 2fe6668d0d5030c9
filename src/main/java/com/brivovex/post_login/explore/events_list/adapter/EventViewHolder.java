/*
 * Fills the shared explore card with an Event: title, both dates, an optional location, an image,
 * a live badge, and a join control that is hidden for events the user created. When a joined event
 * is flagged as updated, an overlay is shown and fades out over 1200 ms, and the flag is then
 * cleared. Compass, join and share taps go to ExploreEventView or the share helper, with an
 * analytics tag logged.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.anim.Animations;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.LocationUtils;

/**
 * View holder for events on explore screen.
 */
public class EventViewHolder extends ExploreViewHolder {

    private Event event;
    private ExploreEventView exploreEventView;

    /**
     * This holder's own activity reference, used to look up the join label strings.
     */
    Activity activity;

    public EventViewHolder(View itemView, Activity activity, ExploreItemClickListener itemClickListener, ExploreEventView exploreEventView) {
        super(itemView, activity, itemClickListener);
        this.exploreEventView = exploreEventView;
        this.activity = activity;
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        super.initValues(exploreItem);

        // Throws ClassCastException for a non-Event item, and the tap handlers read this stored
        // event.
        event = Event.class.cast(exploreItem);
        initTypeTv(R.color.explore_type_event, R.string.title_event);

        titleTv.setText(event.getBrivovexName());
        date1Tv.setText(DateUtils.format(event.getStartDate(), "EEEE, MMM dd @ hh:mma"));
        date2Tv.setText(DateUtils.format(event.getEndDate(), "EEEE, MMM dd @ hh:mma"));
        // A null or empty location name hides the view.
        if (event.getLocationName() != null && !event.getLocationName().isEmpty()) {
            locationTv.setText(event.getLocationName());
            locationTv.setVisibility(View.VISIBLE);
        } else {
            locationTv.setVisibility(View.GONE);
        }
        // Image source order: the event picture when hasPicture is set and its URL is non-null,
        // then the background link when isLoadImage is set, then the placeholder. For example,
        // hasPicture with a null URL falls through to the isLoadImage check.
        if (event.isHasPicture() && event.getImageUrl() != null) {
            ImageUtils.loadExploreImage(mainImage, event.getImageUrl(), R.drawable.explore_item_placeholder);
        } else if (event.isLoadImage()) {
            ImageUtils.loadExploreImage(mainImage, event.getBackgroundLink(), R.drawable.explore_item_placeholder);
        } else {
            mainImage.setImageResource(R.drawable.explore_item_placeholder);
        }

        if (DateUtils.isLive(event.getStartDate(), event.getEndDate())) {
            liveTv.setVisibility(View.VISIBLE);
        } else {
            liveTv.setVisibility(View.GONE);
        }

        if (event.isUserCreated()) {
            joinLayout.setVisibility(View.GONE);
        } else {
            joinLayout.setVisibility(View.VISIBLE);

            if (event.isJoined()) {
                joinTv.setSelected(true);
                joinTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_joined, 0, 0, 0);
                joinTv.setText(activity.getString(R.string.joined));

                // The updated flag is checked only for joined events. Clearing it after the fade
                // starts keeps a later rebind of the same event from replaying the overlay.
                if (event.isUpdated()) {
                    joinScreenLayout.setVisibility(View.VISIBLE);
                    hideJoinLayout();
                    event.setUpdated(false);
                }
            } else {
                joinTv.setSelected(false);
                joinTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_join, 0, 0, 0);
                joinTv.setText(activity.getString(R.string.join));
            }
        }

        // Shared view visibility is set again because the recycled card may last have shown
        // another item type.
        date1Tv.setVisibility(View.VISIBLE);
        date2Tv.setVisibility(View.VISIBLE);
        disntanceTv.setVisibility(View.VISIBLE);
        vDivider1.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        hDivider.setVisibility(View.GONE);
        shareIv.setVisibility(View.VISIBLE);
        descriptionTv.setVisibility(View.GONE);
    }

    @Override
    public void onShareClick() {
        share(Event.getShareContent(event));
        BrivoVexLog.tagEvent("Home Event - Shared Event");
    }

    @OnClick(R.id.compass_layout)
    public void onCompassClick() {
        // Converts the event's location string to coordinates and passes them with its name and
        // background link.
        exploreEventView.onCompassClicked(LocationUtils.getLatLng(event.getGpxwkt()), event.getBrivovexName(), event.getBackgroundLink());
        BrivoVexLog.tagEvent("Home Event - View Compass");
    }

    @OnClick(R.id.join_tv)
    public void onJoinClick() {
        // Asks to leave when the event is already joined and to join otherwise, and logs the
        // matching analytics tag after forwarding.
        if (event.isJoined()) {
            exploreEventView.onJoinClicked(event, false);
            BrivoVexLog.tagEvent("Home Event - Unjoined Event");
        } else {
            exploreEventView.onJoinClicked(event, true);
            BrivoVexLog.tagEvent("Home Event - Joined Event");
        }
    }

    // hide View Join animation
    private void hideJoinLayout() {
        // When the 1200 ms hide ends, the overlay is set to GONE and its alpha reset to 1, so that
        // making it visible again shows it fully opaque.
        Animations.hide(joinScreenLayout, 1200, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                joinScreenLayout.setVisibility(View.GONE);
                joinScreenLayout.setAlpha(1);
            }
        });
    }
}
