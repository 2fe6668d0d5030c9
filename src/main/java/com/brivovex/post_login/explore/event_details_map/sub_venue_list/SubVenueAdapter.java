/*
 * Feeds a sticky-header RecyclerView with sub-venues grouped by type, showing each row's name and
 * its distance from the user's last stored location. Callers build the list by calling add once
 * per group, which tags every item in that batch with the same header id, and call clear to start
 * over. The sticky-headers library draws one header per run of equal ids and takes the header text
 * from the item's type. Row taps go to the Callback given at construction.
 */
package com.brivovex.post_login.explore.event_details_map.sub_venue_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.events.SubVenue;
import com.brivovex.utils.location.LocationUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SubVenueAdapter extends RecyclerView.Adapter<SubVenueAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Callback callback;
    private List<SubVenueItem> items;

    /**
     * Id handed to the next add batch; it rises by one per add call, even for an empty list, so
     * ids can skip but do not repeat until clear resets it to 0.
     */
    private int currentHeaderId;
    /**
     * Read only once, in the constructor, so later location changes do not affect the distances
     * shown; while it is null every distance text is empty.
     */
    private LatLng userLoc;

    public interface Callback {

        void onItemClick(SubVenueItem item);
    }

    public SubVenueAdapter(Callback callback) {
        this.callback = callback;
        this.items = new ArrayList<>();
        this.currentHeaderId = 0;

        String lastLoc = App.getInstance().getPrefs().getLastKnownLocation();
        this.userLoc = LocationUtils.getLatLng(lastLoc);
    }

    public void add(String type, List<SubVenue> subVenues) {
        for (SubVenue subVenue : subVenues) {
            items.add(new SubVenueItem(type, subVenue, currentHeaderId));
        }

        notifyDataSetChanged();
        currentHeaderId++;
    }

    public void clear() {
        items.clear();
        currentHeaderId = 0;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_venue_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SubVenueItem item = items.get(position);
        holder.nameText.setText(item.getSubVenue().getName());
        holder.distanceText.setText(getDistanceText(item.getSubVenue().getGPXWKT()));
        // The listener is set again on each bind so that a recycled row reports the item it
        // currently shows, not an earlier one.
        holder.view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(item);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal header ids share one header; for example, two add calls give ids 0 and
        // 1, so the second group's rows start a new header.
        return items.isEmpty() ? -1 : items.get(position).getHeaderId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.header_sub_venue, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String type = items.get(position).getType();
        // The root view of the header layout must be a TextView for this cast to work.
        TextView textView = (TextView) holder.itemView;
        textView.setText(type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The distance is treated as miles: 2.36 formats as "2.4 mi.", while any value under 1 is
     * replaced by the LocationUtils feet value followed by "ft.".
     */
    private String getDistanceText(String subVenueGPXWKT) {
        if (userLoc == null) return "";

        LatLng subVenueLoc = LocationUtils.getLatLng(subVenueGPXWKT);
        double distance = LocationUtils.calculateDistance(userLoc, subVenueLoc);
        NumberFormat formatter = new DecimalFormat("#0.0");
        String str = formatter.format(distance);
        str += " mi.";
        if (distance < 1) {
            str = LocationUtils.milesToFeet(distance) + " ft.";
        }
        return str;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public final TextView nameText;
        public final TextView distanceText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.nameText = (TextView) itemView.findViewById(R.id.title_text);
            this.distanceText = (TextView) itemView.findViewById(R.id.subtitle_text);
        }
    }
}
