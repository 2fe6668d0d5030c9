/*
 * Shows a clickable, filterable list of Relation rows. filteredList is the caller's list object
 * and is what the rows display. originalList is a copy taken at construction, which getFilter
 * passes to a new NewMessageListFilter along with this adapter. onNewListAdded refills only
 * filteredList.
 */
package com.brivovex.post_login.me.messages.new_message_list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.post_login.me.messages.new_message_list.ListItemClickListener;
import com.brivovex.utils.ExceptionTracker;

import java.util.ArrayList;
import java.util.List;

public class NewMessageAdapter extends RecyclerView.Adapter<NewMessageViewHolder> implements Filterable {

    private List<Relation> filteredList, originalList;
    private ListItemClickListener clickListener;

    public NewMessageAdapter(List<Relation> relations, ListItemClickListener clickListener){

        this.clickListener = clickListener;
        this.filteredList = relations;
        // The copy is taken once, so later calls to onNewListAdded do not change what the filter
        // searches.
        this.originalList = new ArrayList<>(filteredList);
    }

    @Override
    public NewMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_message, parent, false);
        return new NewMessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewMessageViewHolder holder, int position) {

        if (holder != null){
            Relation relation = filteredList.get(position);

            holder.initValues(relation);
            // The listener is set again on every bind, so a recycled row reports the relation it
            // currently shows.
            holder.itemView.setOnClickListener(view -> clickListener.onItemClick(relation));
        }
    }

    public void onItemUpdated(Relation relation){

        // indexOf uses Relation.equals and gives -1 when there is no match. The exception from set
        // is then reported, and notifyItemChanged still runs.
        int index = filteredList.indexOf(relation);
        try{
            this.filteredList.set(index, relation);
        }catch (IndexOutOfBoundsException e){
            ExceptionTracker.trackException(e);
        }
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {

        return filteredList.size();
    }

    @Override
    public Filter getFilter() {

        // A new filter is built on each call, always over the relations copied at construction.
        return new NewMessageListFilter(this, originalList);
    }

    public void onNewListAdded(List<Relation> relations, boolean isNotify){

        filteredList.clear();
        filteredList.addAll(relations);

        // With isNotify false the contents change without a refresh, and the caller must notify
        // the adapter itself.
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
