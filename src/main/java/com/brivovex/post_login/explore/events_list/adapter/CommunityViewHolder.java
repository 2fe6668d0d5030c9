/*
 * Fills the shared explore card with a Community: name, location with a default text, background
 * image, optional description, pro badge and a join control. The form of the join control depends
 * on whether the upcoming-event count is shown. Taps on compass and join pass the stored community
 * to ExploreEventView, and share builds its content from the community's fields. initValues must
 * run before any tap handler, because the handlers read the community that it stores.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.LocationUtils;

/**
 * View holder for communities on explore screen.
 */
public class CommunityViewHolder extends ExploreViewHolder {

    /**
     * Bound by the binder, so the item layout must contain comm_pro_iv.
     */
    @Bind(R.id.comm_pro_iv)
    ImageView proIv;

    /**
     * Stays null until initValues first runs.
     */
    private Community community;
    private ExploreEventView exploreEventView;

    public CommunityViewHolder(View itemView, Activity activity, ExploreItemClickListener itemClickListener, ExploreEventView exploreEventView) {
        super(itemView, activity, itemClickListener);
        this.exploreEventView = exploreEventView;
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        super.initValues(exploreItem);

        // Throws ClassCastException for a non-Community item.
        community = Community.class.cast(exploreItem);
        initTypeTv(R.color.explore_type_community, R.string.title_community);

        titleTv.setText(community.getName());
        // Both date texts are filled even though both views are hidden at the end of this method.
        date1Tv.setText(DateUtils.format(community.getCreateDate(), "EEEE, MMM dd @ hh:mma"));
        date2Tv.setText(DateUtils.format(community.getModifyDate(), "EEEE, MMM dd @ hh:mma"));
        locationTv.setText(getLocation(community.getLocation()));
        ImageUtils.loadExploreImage(mainImage, community.getBackgroundLink(), R.drawable.explore_item_placeholder);

        // A null or empty description hides the view rather than showing blank space.
        if (community.getDescription() != null && !community.getDescription().isEmpty()) {
            descriptionTv.setText(community.getDescription());
            descriptionTv.setVisibility(View.VISIBLE);
        } else {
            descriptionTv.setVisibility(View.GONE);
        }

        if (community.isIsPro()) {
            proIv.setVisibility(View.VISIBLE);
        } else {
            proIv.setVisibility(View.GONE);
        }

        // With the count shown, a joined community hides the join control and a non-joined one
        // shows Join. Without the count, the control is always visible: Joined (selected, joined
        // icon) or Join.
        if (community.isShowingUpcomCount()) {
            if (community.isJoined()) {
                joinLayout.setVisibility(View.GONE);
            } else {
                joinLayout.setVisibility(View.VISIBLE);
                joinTv.setSelected(false);
                joinTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_join, 0, 0, 0);
                joinTv.setText(activity.getString(R.string.join));
            }
        } else {
            joinLayout.setVisibility(View.VISIBLE);
            if (community.isJoined()) {
                joinTv.setSelected(true);
                joinTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_joined, 0, 0, 0);
                joinTv.setText(activity.getString(R.string.joined));
            } else {
                joinTv.setSelected(false);
                joinTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_join, 0, 0, 0);
                joinTv.setText(activity.getString(R.string.join));
            }
        }

        // For example, a count of 3 gives "3 " followed by the upcoming_events string. Without the
        // count, the community's decorDate text is shown instead.
        if (community.isShowingUpcomCount()) {
            UpEventsTv.setText(getUpcomingEvents(community.getUpcomEventsCount()));
        } else {
            UpEventsTv.setText(community.decorDate());
        }

        // Every shared view's visibility is set again here because the recycled card may last have
        // shown another item type.
        dateLayout.setVisibility(View.GONE);
        liveTv.setVisibility(View.GONE);
        date1Tv.setVisibility(View.GONE);
        date2Tv.setVisibility(View.GONE);
        disntanceTv.setVisibility(View.GONE);
        vDivider1.setVisibility(View.GONE);
        shareIv.setVisibility(View.VISIBLE);
        compassLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        UpEventsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShareClick() {
        share(Community.getShareContent(community.getName(), community.getMicrosite(), community.getHash(), community.isIsPublic(), community.isOwned()));
        BrivoVexLog.tagEvent("Home Community - Shared Community");
    }

    @OnClick(R.id.compass_layout)
    public void onCompassClick() {
        // Converts the community's location string to coordinates and passes them with its name
        // and background link.
        exploreEventView.onCompassClicked(LocationUtils.getLatLng(community.getUserGroupGPXWKT()), community.getName(), community.getBackgroundLink());
    }

    @OnClick(R.id.join_tv)
    public void onJoinClick() {
        // Passes false to leave when already joined and true to join otherwise.
        if (community.isJoined()) {
            exploreEventView.onJoinClicked(community, false);
        } else {
            exploreEventView.onJoinClicked(community, true);
        }
    }

    private String getLocation(String location) {
        // Only null falls back to the default text, so an empty string is shown as it is.
        return location == null ? App.getInstance().getString(R.string.explore_item_location_default) : location;
    }

    private String getUpcomingEvents(long count) {
        // The text is not pluralized, so a count of 1 gives "1 " followed by the same string.
        return  count + " " + activity.getString(R.string.upcoming_events);
    }
}
