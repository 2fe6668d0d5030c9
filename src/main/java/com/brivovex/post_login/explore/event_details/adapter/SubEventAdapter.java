/*
 * Feeds a RecyclerView from a list of explore items, drawing each one as either an expanded
 * sub-event row or a native ad row. getItemViewType returns the item's numeric explore type.
 * onCreateViewHolder maps that number back to a layout and holder, and onBindViewHolder passes the
 * item at the position to the holder's initValues. The adapter keeps the list reference it was
 * given, so onItemUpdated replaces the entry in that same list and then redraws its row.
 */
package com.brivovex.post_login.explore.event_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;
import com.brivovex.post_login.community.community_details.NativeAdClickListener;
import com.brivovex.post_login.community.community_details.NativeAdViewHolder;
import com.brivovex.post_login.explore.event_details.SubEventViewHolder;
import com.brivovex.post_login.explore.events_list.adapter.ExploreItemClickListener;
import com.brivovex.utils.ExceptionTracker;

import java.util.List;

public class SubEventAdapter extends RecyclerView.Adapter<ExploreBaseViewHolder> {
    private List<ExploreItem> subEvents;
    private ExploreItemClickListener itemClickListener;
    private NativeAdClickListener adClickListener;

    public SubEventAdapter(
            List<ExploreItem> subEvents,
            ExploreItemClickListener itemClickListener,
            NativeAdClickListener adClickListener) {
        this.subEvents = subEvents;
        this.itemClickListener = itemClickListener;
        this.adClickListener = adClickListener;
    }

    @Override
    public ExploreBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than EVENT or NATIVE_AD, which is why
        // onBindViewHolder checks the holder for null.
        ExploreBaseViewHolder holder = null;
        View view;
        if (viewType == ExploreItemType.EVENT.getValue()) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_sub_event_expanded, parent, false);
            holder = new SubEventViewHolder(view, itemClickListener);
        } else if (viewType == ExploreItemType.NATIVE_AD.getValue()) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.native_ad, parent, false);
            holder = new NativeAdViewHolder(view, adClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExploreBaseViewHolder holder, int position) {
        if (holder != null) {
            holder.initValues(subEvents.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return subEvents.get(position).getExploreItemType().getValue();
    }

    @Override
    public int getItemCount() {
        return subEvents.size();
    }

    /**
     * Update single item in the list.
     * @param item Item to be updated
     */
    public void onItemUpdated(Event item) {
        // indexOf matches by equals, so the updated event must compare equal to the stored entry,
        // and the result is -1 when no entry matches.
        int index = subEvents.indexOf(item);

        try {
            // An index of -1 makes set throw IndexOutOfBoundsException; it is reported to
            // ExceptionTracker rather than passed to the caller.
            subEvents.set(index, item);
        } catch (IndexOutOfBoundsException e) {
            ExceptionTracker.trackException(e);
        }
        // Runs after the try block whether or not set succeeded, using the same index.
        notifyItemChanged(index);
    }
}
