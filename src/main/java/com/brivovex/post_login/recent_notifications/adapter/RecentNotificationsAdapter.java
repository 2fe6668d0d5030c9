/*
 * Binds a list of notifications to recycler rows, one row per entry, and reports row taps to an
 * OnItemClickListener. Each row's icon comes from the NotificationType looked up by the
 * notification's type id. Its date becomes relative "ago" text through DateUtils, using the stored
 * context. The adapter keeps the list it is given, not a copy, so a caller that changes that list
 * must notify the adapter itself.
 */
package com.brivovex.post_login.recent_notifications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.utils.DateUtils;

import java.util.List;

/**
 * One row per notification: the icon of its NotificationType, the message and how long ago it
 * came. A row tap reports the notification to the listener.
 */
public class RecentNotificationsAdapter extends RecyclerView.Adapter<RecentNotificationsAdapter.ViewHolder> {

    private Context context;
    private List<Notification> notifications;
    private OnItemClickListener itemClickListener;

    public RecentNotificationsAdapter(Context context, List<Notification> notifications, OnItemClickListener itemClickListener) {
        this.context = context;
        this.notifications = notifications;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // layout params still come from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        // The icon depends only on the notification's type id, not on its message.
        holder.icon.setImageResource(NotificationType.getType(notification.getNotificationTypeId()).getImageResId());
        holder.message.setText(notification.getNotificationMessage());
        holder.date.setText(DateUtils.getAgoText(context, notification.getNotificationDate()));
        // A new listener is set on each bind because rows are recycled. It captures this
        // position's notification, so a tap reports the item the row currently shows.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Notification notification);
    }

    /**
     * Looks the three views up once per row, so binding a recycled row needs no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView message;
        final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.notification_icon);
            message = (TextView) itemView.findViewById(R.id.notification_message_text);
            date = (TextView) itemView.findViewById(R.id.notification_date_text);
        }
    }
}
