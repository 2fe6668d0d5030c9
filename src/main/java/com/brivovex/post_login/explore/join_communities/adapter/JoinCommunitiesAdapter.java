/*
 * Shows CommunityItem rows in a RecyclerView, each with an image, a name and a checkbox, and lets
 * the user toggle selection by tapping either the row or the checkbox. Selection is stored in the
 * CommunityItem objects of the caller's shared list, which the adapter changes in place. Each
 * toggle is reported through OnItemClick. getSelectedCommunities rebuilds the selected subset from
 * that list on every call.
 */
package com.brivovex.post_login.explore.join_communities.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.utils.image_utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinCommunitiesAdapter extends RecyclerView.Adapter<JoinCommunitiesAdapter.ViewHolder> {
    private Context context;
    private List<CommunityItem> communities;
    private OnItemClick callback;

    public JoinCommunitiesAdapter(Context context, List<CommunityItem> communities, OnItemClick callback) {
        this.context = context;
        this.communities = communities;
        this.callback = callback;
    }

    public void onItemUpdated(CommunityItem communityItem) {
        int index = communities.indexOf(communityItem);
        notifyItemChanged(index);
    }

    public List<Community> getSelectedCommunities() {
        List<Community> selected = new ArrayList<>();
        for (CommunityItem c : communities) {
            if (c.isSelected()) {
                selected.add(c.getCommunity());
            }
        }
        return selected;
    }

    /**
     * Walks the whole list on each call, so the cost grows with the list size.
     */
    public int getNumberOfSelectedCommunities() {
        return getSelectedCommunities().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_join_community, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommunityItem communityItem = communities.get(position);
        // Listeners are cleared before the recycled holder's checkbox is set, so restoring this
        // item's state doesn't fire the previous row's listener and change the wrong item.
        holder.itemView.setOnClickListener(null);
        holder.checked.setOnCheckedChangeListener(null);
        holder.checked.setChecked(communityItem.isSelected());
        holder.itemView.setSelected(communityItem.isSelected());
        // Communities with isLoadImage false show the dark gray colour instead of fetching the
        // background link.
        if (communityItem.getCommunity().isLoadImage()) {
            ImageUtils.loadExploreImage(holder.imageView, communityItem.getCommunity().getBackgroundLink(), R.color.dark_gray);
        } else {
            holder.imageView.setImageResource(R.color.dark_gray);
        }
        holder.nameText.setText(communityItem.getCommunity().getName());

        // A row tap flips the flag and mirrors it on the row and the checkbox. Because setChecked
        // changes the state, the checkbox listener registered below also fires, so the callback
        // runs twice for each row tap.
        holder.itemView.setOnClickListener(v -> {
            final boolean selected = !communityItem.isSelected();
            communityItem.setSelected(selected);
            holder.itemView.setSelected(selected);
            holder.checked.setChecked(selected);
            callback.onItemClicked();
        });

        // A direct checkbox tap already shows the new value, so only the item and the row
        // highlight need updating.
        holder.checked.setOnCheckedChangeListener((buttonView, isChecked) -> {
            communityItem.setSelected(isChecked);
            holder.itemView.setSelected(isChecked);
            callback.onItemClicked();
        });
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * Looks up the row's subviews once per inflated view, so binding doesn't repeat the
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final CheckBox checked;
        final TextView nameText;
        final TextView locationText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.community_image);
            checked = (CheckBox) itemView.findViewById(R.id.community_check);
            nameText = (TextView) itemView.findViewById(R.id.community_name_text);
            locationText = (TextView) itemView.findViewById(R.id.community_location_text);
        }
    }

    public interface OnItemClick {
        void onItemClicked();
    }
}
