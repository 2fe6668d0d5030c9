/*
 * Backs a list of sub-venue type buttons: the constructor wraps each SubVenueType in a
 * SubVenueTypeItem holding a selection flag, clicks flip that flag and rebind the list, and the
 * callback reports the type just chosen or null when it was cleared. By default at most one item
 * is selected at a time; with multipleChoice set, selections accumulate. getSelectedItems reads
 * the flags back in list order.
 */
package com.brivovex.post_login.explore.event_details_map.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.api_models.events.SubVenueType;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

public class SubVenueTypeAdapter extends RecyclerView.Adapter<SubVenueTypeAdapter.ViewHolder>{
    private Context context;
    private Callback callback;
    private List<SubVenueTypeItem> items;
    /**
     * Lombok generates setMultipleChoice; switching it on later leaves existing selections as they
     * are.
     */
    @Setter
    private boolean multipleChoice = false;

    public SubVenueTypeAdapter(Context context, List<SubVenueType> subVenueTypes, Callback callback) {
        this.context = context;
        this.callback = callback;

        // A null list gives an empty adapter rather than failing.
        if (subVenueTypes == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(subVenueTypes.size());
            for (SubVenueType v : subVenueTypes) {
                items.add(SubVenueTypeItem.fromSubVenueType(v));
            }
        }
    }

    /**
     * Returns a new list, empty when nothing is selected.
     */
    public List<SubVenueType> getSelectedItems() {
        List<SubVenueType> selectedTypes = new ArrayList<>();

        for (SubVenueTypeItem subVenueTypeItem : items) {
            if (subVenueTypeItem.isSelected()) {
                selectedTypes.add(subVenueTypeItem.getVenueType());
            }
        }

        return selectedTypes;
    }

    @Override
    public SubVenueTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_venue, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubVenueTypeAdapter.ViewHolder holder, final int position) {
        final SubVenueTypeItem item = items.get(position);

        holder.venueButton.setSelected(item.isSelected());
        holder.venueButton.setText(item.getVenueType().getName());
        holder.venueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is read before clearing, so clicking the only selected item in
                // single-choice mode deselects it. Example: A is selected; tapping B clears A and
                // selects B, reporting B; tapping B again clears it and reports null.
                boolean selected = !items.get(position).isSelected();

                if(!multipleChoice) {
                    for(SubVenueTypeItem i : items) {
                        i.setSelected(false);
                    }
                }
                items.get(position).setSelected(selected);

                // The whole list is rebound because clearing in single-choice mode can change
                // every row.
                notifyDataSetChanged();

                if (callback != null) {
                    if (selected) {
                        callback.onItemClick(item.getVenueType());
                    } else {
                        // In multiple-choice mode null is reported on any deselection, even when
                        // other items stay selected.
                        callback.onItemClick(null);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Button venueButton;

        public ViewHolder(View itemView) {
            super(itemView);

            venueButton = (Button) itemView.findViewById(R.id.venue_button);
        }
    }

    public interface Callback {
        void onItemClick(@Nullable SubVenueType subVenueType);
    }
}
