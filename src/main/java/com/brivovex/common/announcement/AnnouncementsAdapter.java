/*
 * Shows announcements in a RecyclerView, with pinned ones placed ahead of unpinned ones, and lets
 * the caller narrow the rows by a case-insensitive title substring. The constructor builds a
 * reordered copy. setFilter swaps which list the adapter binds from, and the binding and count
 * methods all read that filtered list, so adapter positions refer to it.
 */
package com.brivovex.common.announcement;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder> {

    private List<Announcement> announcements;
    private List<Announcement> announcementsFiltered;

    public AnnouncementsAdapter(List<Announcement> announcements) {
        init(announcements);
    }

    public void setFilter(String filter) {
        if(filter == null || filter.isEmpty()) {
            // A null or empty filter restores the full ordered list, as the same list object.
            announcementsFiltered = announcements;
        }else {
            announcementsFiltered = new ArrayList<>();
            for(Announcement a : announcements) {
                // Both sides are lowercased, so filter "Meet" matches the title "Team meeting".
                if(a.getTitle().toLowerCase().contains(filter.toLowerCase())) {
                    announcementsFiltered.add(a);
                }
            }
        }

        // A full refresh is used because the bound list was replaced, not edited in place.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Announcement announcement = announcementsFiltered.get(position);

        holder.title.setText(announcement.getTitle());
        holder.details.setText(announcement.getDetail());
        holder.date.setText(DateUtils.format(announcement.getCreateDate(), "MMMM dd, yyyy @ hh:mma"));

        // Both branches set visibility because holders are reused, so a row that was pinned before
        // must be hidden again.
        if(announcement.isPinned()) {
            holder.pin.setVisibility(View.VISIBLE);
        }else {
            holder.pin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return announcementsFiltered.size();
    }

    private void init(List<Announcement> announcements) {
        // The adapter builds its own list, so it neither keeps nor reorders the caller's list.
        this.announcements = new ArrayList<>(announcements.size());

        for(Announcement a : announcements) {
            if(a.isPinned()) {
                // Each pinned item goes to the front, which reverses the order of the pinned
                // items: input [A pinned, B, C pinned] gives A→[A], B→[A,B], C→[C,A,B].
                this.announcements.add(0, a);
            }else {
                this.announcements.add(a);
            }
        }

        this.announcementsFiltered = this.announcements;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;
        final TextView date;
        final ImageView pin;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_text);
            details = (TextView) itemView.findViewById(R.id.details_text);
            date = (TextView) itemView.findViewById(R.id.date_text);
            pin = (ImageView) itemView.findViewById(R.id.pin_image);
        }
    }
}
