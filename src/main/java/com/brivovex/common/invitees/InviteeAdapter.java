/*
 * Binds invitee items, users or communities, into RecyclerView rows with an avatar, a name and an
 * @handle, plus an optional trailing arrow and an optional click callback. It keeps a reference to
 * the caller's list rather than a copy.
 */
package com.brivovex.common.invitees;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivovex.App;
import com.brivovex.R;

import java.util.List;

public class InviteeAdapter extends RecyclerView.Adapter<InviteeAdapter.ViewHolder> {

    private List<InviteeItem> invitees;
    private ItemClickListener listener;
    private boolean showArrow;

    public interface ItemClickListener {
        void onItemClick(InviteeItem invitee);
    }

    /**
     * The listener may be null, and clicks are then ignored.
     */
    public InviteeAdapter(List<InviteeItem> invitees, @Nullable ItemClickListener listener, boolean showArrow) {
        this.invitees = invitees;
        this.listener = listener;
        this.showArrow = showArrow;
    }

    public InviteeAdapter(List<InviteeItem> invitees, @Nullable ItemClickListener listener) {
        // Defaults to showing no arrow.
        this(invitees, listener, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InviteeItem invitee = invitees.get(position);

        // The image loads through the application context, and the placeholder is chosen by the
        // item's type.
        Glide.with(App.getInstance()).load(invitee.getImageUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(invitee.getPlaceholder())
                .into(holder.image);

        holder.name.setText(invitee.getName());
        // The handle is prefixed with @, so the handle "sam" displays as "@sam".
        holder.handle.setText(String.format("@%s", invitee.getHandle()));

        // showArrow is fixed for the adapter's lifetime, so every row agrees and no branch hides
        // the arrow. When it is false, the layout's own visibility applies.
        if(showArrow) {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time instead of the bind-time position, because rows
            // can move after binding. NO_POSITION means the item is gone or a layout is pending,
            // and then nothing is reported.
            if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(invitees.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return invitees.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView handle;
        final ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.invitee_image);
            name = (TextView) itemView.findViewById(R.id.name_text);
            handle = (TextView) itemView.findViewById(R.id.handle_text);
            arrow = (ImageView) itemView.findViewById(R.id.arrow_image);
        }
    }
}
