/*
 * Backs a RecyclerView of explore items, keeping its own list and choosing a row holder for each
 * item by the integer value of its item type. The constructors copy the given list, while
 * updateItems later stores the caller's list as it is. Row holders receive the activity and the
 * click listeners, and each fills itself through initValues. The update and remove methods change
 * the list first and then send the matching RecyclerView notification, and updateEventById and
 * updateCommunityById pass matching items to onItemUpdated to refresh their rows.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;
import com.brivovex.post_login.community.community_details.NativeAdClickListener;
import com.brivovex.post_login.community.community_details.NativeAdViewHolder;
import com.brivovex.utils.ExceptionTracker;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class ExploreListAdapter extends RecyclerView.Adapter<ExploreBaseViewHolder> {

    /**
     * Null when built through the three-argument constructor; it is handed to the event, community
     * and venue holders.
     */
    private ExploreEventView exploreEventView;
    private Activity activity;
    private List<ExploreItem> exploreItems;
    private ExploreItemClickListener itemClickListener;
    /**
     * Null unless the five-argument constructor is used; only native ad holders receive it.
     */
    private NativeAdClickListener adClickListener;

    public ExploreListAdapter(Activity activity, List<? extends ExploreItem> exploreItems, ExploreItemClickListener itemClickListener) {
        this(activity, exploreItems, itemClickListener, null);
    }

    public ExploreListAdapter(Activity activity, List<? extends ExploreItem> exploreItems, ExploreItemClickListener itemClickListener, ExploreEventView exploreEventView) {
        this(activity, exploreItems, itemClickListener, null, exploreEventView);
    }

    public ExploreListAdapter(Activity activity, List<? extends ExploreItem> exploreItems, ExploreItemClickListener itemClickListener, NativeAdClickListener adClickListener, ExploreEventView exploreEventView) {
        this.activity = activity;
        this.exploreEventView = exploreEventView;
        this.itemClickListener = itemClickListener;
        this.adClickListener = adClickListener;
        // Copies the incoming list into a LinkedList, so later adds or removals on the caller's
        // list do not reach the adapter, though the item objects themselves are shared.
        this.exploreItems = new LinkedList<ExploreItem>(exploreItems);
    }

    /**
     * Finds the item by equals, so an equal but different instance replaces the stored one at the
     * same position and that row is redrawn; an item not in the list is ignored.
     */
    public void onItemUpdated(ExploreItem updatedItem) {
        if (exploreItems.contains(updatedItem)) {
            int index = exploreItems.indexOf(updatedItem);
            try {
                exploreItems.set(index, updatedItem);
            } catch (IndexOutOfBoundsException e) {
                ExceptionTracker.trackException(e);
            }
            notifyItemChanged(index);
        }
    }

    public void updateItems(List<ExploreItem> exploreItems) {
        // Keeps the caller's list itself rather than a copy, and redraws every row.
        this.exploreItems = exploreItems;
        ExploreListAdapter.this.notifyDataSetChanged();
    }

    public void removeItem(ExploreItem item) {
        if (exploreItems.contains(item)) {
            // The position is read before removal; remove(Object) drops the first equal element,
            // which is the same one indexOf found, so the notification points at the right row.
            int pos = exploreItems.indexOf(item);
            exploreItems.remove(item);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any
     * notification.
     */
    public List<ExploreItem> getExploreItems() {
        return exploreItems;
    }

    @Override
    public ExploreBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_explore, parent, false);
        ExploreBaseViewHolder baseViewHolder = null;

        if (viewType == ExploreItemType.EVENT.getValue()) {
            baseViewHolder = new EventViewHolder(view, activity, itemClickListener, exploreEventView);
        } else if (viewType == ExploreItemType.COMMUNITY.getValue()) {
            baseViewHolder = new CommunityViewHolder(view, activity, itemClickListener, exploreEventView);
        } else if (viewType == ExploreItemType.VENUE.getValue()) {
            baseViewHolder = new VenueViewHolder(view, activity, itemClickListener, exploreEventView);
        } else if (viewType == ExploreItemType.COMMUNITY_DETAIL_EVENT.getValue()) {
            baseViewHolder = new CommunityDetailsEventHolder(view, activity, itemClickListener);
        } else if (viewType == ExploreItemType.NATIVE_AD.getValue()) {
            // Native ads get their own layout in place of the row inflated above.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
            baseViewHolder = new NativeAdViewHolder(view, adClickListener);
        }
        // Stays null for a view type that matches none of the branches.
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(ExploreBaseViewHolder holder, int position) {
        // Skips binding when no holder was created for this type.
        if (holder != null)
            holder.initValues(exploreItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's integer value, which onCreateViewHolder compares against each
        // ExploreItemType value.
        return exploreItems.get(position).getExploreItemType().getValue();
    }

    @Override
    public int getItemCount() {
        return exploreItems.size();
    }

    public void updateEventById(long eventId, boolean isJoined) {

        // Runs synchronously on the calling thread because no scheduler is set, and every event
        // with a matching id is updated, not just the first. onItemUpdated only replaces elements
        // in place, so the iteration over this same list carries on.
        Observable.from(exploreItems)
                .filter(exploreItem -> exploreItem instanceof Event)
                .map(exploreItem -> Event.class.cast(exploreItem))
                .filter(event -> event.getBrivovexId() == eventId)
                .doOnNext(event -> {
                    event.setJoined(isJoined);
                    // The updated flag is set only when joining and is left as it was when
                    // leaving.
                    if (isJoined) {
                        event.setUpdated(true);
                    }
                    onItemUpdated(event);
                })
                .subscribe();
    }

    public void updateCommunityById(long communityId, boolean isJoined) {

        // Communities are matched by their user group id; each match is marked joined or not and
        // its row is refreshed through onItemUpdated.
        Observable.from(exploreItems)
                .filter(exploreItem -> exploreItem instanceof Community)
                .map(exploreItem -> Community.class.cast(exploreItem))
                .filter(community -> community.getUserGroupID() == communityId)
                .doOnNext(community -> {
                    community.setJoined(isJoined);
                    onItemUpdated(community);
                })
                .subscribe();
    }
}
