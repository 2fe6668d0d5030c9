/*
 * Feeds the friends RecyclerView from a list of Relation objects and a list of header start
 * positions, grouping rows under sticky headers that show a display name's first letter. Rows are
 * shown through FriendViewHolder. A check-box click updates the relation in the list and then
 * calls the FriendsListItemClickListener. onNewListAdded refills both lists in place, so the lists
 * passed to the constructor are shared with the caller and change under it.
 */
package com.brivovex.post_login.me.friends.friends_list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.utils.ExceptionTracker;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendsListAdapter extends
        RecyclerView.Adapter<FriendViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that reference
     * rather than a copy.
     */
    private List<Relation> relations = new ArrayList<>();
    private Activity activity;
    /**
     * getHeaderId reads these positions as ascending row indexes at which a new header section
     * begins.
     */
    List<Integer> headerPositions;

    private FriendsListItemClickListener clickListener;

    public FriendsListAdapter(Activity activity, List<Relation> relations,
                              List<Integer> headerPositions, FriendsListItemClickListener clickListener) {
        this.activity = activity;
        this.relations = relations;
        this.clickListener = clickListener;
        this.headerPositions = headerPositions;
    }

    /**
     * indexOf depends on Relation equality. If the relation is absent, the position is -1, set
     * throws, the exception goes to ExceptionTracker, and notifyItemChanged still runs with -1.
     */
    public void onItemUpdated(Relation relation){
        int position = relations.indexOf(relation);
        try {
            relations.set(position, relation);
        }catch (IndexOutOfBoundsException e) {
            ExceptionTracker.trackException(e);
        }
        notifyItemChanged(position);
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends, parent, false);
        return new FriendViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        if (holder != null) {
            holder.initValues(relations.get(position));
            // The listeners are set again on every bind, so a recycled holder acts on its current
            // position. The click arrives after the check box has toggled, so isChecked gives the
            // new state.
            holder.favoriteCheckBox.setOnClickListener(v -> {
                relations.get(position).setFavorite(holder.favoriteCheckBox.isChecked());
                clickListener.onFavoriteClick(relations.get(position));
            });
            holder.blockCheckBox.setOnClickListener(v -> {
                // status 5 when blocked, 1 otherwise
                int status = holder.blockCheckBox.isChecked() ? 5 : 1;
                relations.get(position).setStatusID(status);
                clickListener.onBlockClick(relations.get(position), holder.blockCheckBox.isChecked());
            });
        }
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    /**
     * Returns the live list, so callers see and can change the adapter's data.
     */
    public List<Relation> getRelations(){
        return relations;
    }

    @Override
    public long getHeaderId(int position) {
        if(position == 0){
            return 0;
        } else {
            for(int i=0; i<headerPositions.size(); i++) {
                if(position < headerPositions.get(i)) {
                    return i;
                }
            }
            return headerPositions.size();
        }
    }

    public void onNewListAdded(List<Relation> newList, List<Integer> newHeaderPositions) {
        this.relations.clear();
        this.relations.addAll(newList);

        headerPositions.clear();
        headerPositions.addAll(newHeaderPositions);

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends_headr, parent, false);
        // The class is anonymous because ViewHolder is abstract, and the header needs no fields of
        // its own.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root must be a TextView. Its text is the first character of the
        // display name at the row the header belongs to.
        TextView textView = (TextView)holder.itemView;
        textView.setText(String.valueOf(relations.get(position).DisplayName.charAt(0)));
    }
}
