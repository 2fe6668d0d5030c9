/*
 * Holds a RecyclerView's community items and binds each one into a CommunityItemViewHolder that
 * shares one click listener. The constructor copies the given list into a LinkedList, while
 * updateItems swaps in the caller's list and redraws every row. onItemUpdated and removeItem
 * locate an item by equals through indexOf and notify only the affected row.
 */
package com.brivovex.post_login.community.community_list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.utils.ExceptionTracker;

import java.util.LinkedList;
import java.util.List;

public class CommunitiesAdapter extends RecyclerView.Adapter<CommunityItemViewHolder> {
    private List<ExploreItem> items;
    private CommunitiesItemClickListener listener;
    private Activity activity;

    public CommunitiesAdapter(Activity activity, List<ExploreItem> items, CommunitiesItemClickListener listener) {
        this.activity = activity;
        this.items = new LinkedList<>(items);
        this.listener = listener;
    }

    public void onItemUpdated(ExploreItem exploreItem) {
        // An item not in the list gives index -1, so set throws and the exception is only tracked.
        int index = items.indexOf(exploreItem);
        try {
            items.set(index, exploreItem);
        } catch (IndexOutOfBoundsException e) {
            ExceptionTracker.trackException(e);
        }
        notifyItemChanged(index);
    }

    public void updateItems(List<ExploreItem> exploreItems) {
        // The list is kept as passed, not copied, so removeItem later edits the caller's list.
        items = exploreItems;
        notifyDataSetChanged();
    }

    @Override
    public CommunityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommunityItemViewHolder viewHolder = new CommunityItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_user_group, parent, false), listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommunityItemViewHolder holder, int position) {
        if (holder != null)
            holder.initValues(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(ExploreItem exploreItem) {
        if (items.contains(exploreItem)) {
            int pos = items.indexOf(exploreItem);
            items.remove(exploreItem);
            notifyItemRemoved(pos);
        }
    }
}
