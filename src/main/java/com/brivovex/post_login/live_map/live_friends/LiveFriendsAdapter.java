/*
 * Shows each friend position as a row with the owner's display name, how long ago the broadcast
 * was, and a round profile picture loaded by Picasso. onCreateViewHolder inflates the row, and
 * ViewHolder looks up its three views once. onBindViewHolder fills them from the item at that
 * position and adds a click listener. A tap posts a LiveFriendItemClickEvent on the default
 * EventBus, so subscribers get the tapped entry without a reference to this adapter. The list is
 * kept by reference, not copied.
 */
package com.brivovex.post_login.live_map.live_friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.live_map.FriendPosition;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.event_bus.LiveFriendItemClickEvent;
import com.brivovex.utils.image_utils.ParseUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveFriendsAdapter extends RecyclerView.Adapter<LiveFriendsAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by position in both binding and clicks, and its size is the row count.
     */
    private List<FriendPosition> items;

    public LiveFriendsAdapter(Context context, List<FriendPosition> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the row's views so rebinding a recycled row needs no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CircleImageView imageView;
        public final TextView titleText;
        public final TextView subtitleText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (CircleImageView) itemView.findViewById(R.id.image_view);
            titleText =  (TextView) itemView.findViewById(R.id.title_text);
            subtitleText = (TextView) itemView.findViewById(R.id.subtitle_text);
        }
    }

    @Override
    public LiveFriendsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_live_friend, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LiveFriendsAdapter.ViewHolder holder, int position) {
        FriendPosition fp = items.get(position);
        holder.titleText.setText(fp.getOwnerDisplayName());
        holder.subtitleText.setText(DateUtils.getAgoText(context, fp.getBroadcastDate()));

        String picUrl = ParseUtils.getUserProfilePictureUrl(fp.getOwnerId());
        // Picasso loads the picture asynchronously into the reused image view.
        Picasso.with(context).load(picUrl).into(holder.imageView);

        // The position is read when the click happens, not captured at bind time, because rows can
        // move after binding.
        holder.itemView.setOnClickListener(v -> {
            // NO_POSITION means the row was removed or the layout is pending, so the tap is
            // ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            FriendPosition friendPosition = items.get(holder.getAdapterPosition());
            EventBus.getDefault().post(new LiveFriendItemClickEvent(friendPosition));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
