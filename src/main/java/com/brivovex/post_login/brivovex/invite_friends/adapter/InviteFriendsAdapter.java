/*
 * Renders grouped invite candidates as an expandable list: parent rows show a group title, and
 * child rows show one person, contact or community with an avatar, two text lines and a checkbox.
 * Items are cast to InviteFriendsParentItem and InviteFriendsChildItem on bind, so the list passed
 * in must hold only those types. Selection is stored on the child item itself, so it survives view
 * recycling; the row click and the checkbox both write to it and mirror it into the view.
 */
package com.brivovex.post_login.brivovex.invite_friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brivovex.R;
import com.brivovex.utils.image_utils.ParseUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InviteFriendsAdapter extends ExpandableRecyclerAdapter<InviteFriendParentViewHolder, InviteFriendChildViewHolder> {

    private LayoutInflater layoutInflater;
	private Context context;

    public InviteFriendsAdapter(Context context, List<ParentListItem> parentItemList) {
        super(parentItemList);
		this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public InviteFriendParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.group_item_invite, viewGroup, false);
        return new InviteFriendParentViewHolder(v);
    }

    @Override
    public InviteFriendChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.list_item_invite, viewGroup, false);
        return new InviteFriendChildViewHolder(v);
    }

    @Override
    public void onBindParentViewHolder(InviteFriendParentViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        InviteFriendsParentItem parent = (InviteFriendsParentItem) parentListItem;
        // getTitle appends the current filtered child count, for example "Friends (3)".
        parentViewHolder.getTitleTextView().setText(parent.getTitle());
    }

    @Override
    public void onBindChildViewHolder(InviteFriendChildViewHolder viewHolder, int position, Object childListItem) {
        InviteFriendsChildItem item = (InviteFriendsChildItem) childListItem;

        // clear previous listeners because recycled views may still carry old state
        viewHolder.getItemView().setOnClickListener(null);
        viewHolder.getSelectedCheckBox().setOnCheckedChangeListener(null);

        // The listeners are cleared first so that setChecked here cannot fire the previous item's
        // listener and change that item's selection.
        viewHolder.getItemView().setSelected(item.isSelected());
        viewHolder.getSelectedCheckBox().setChecked(item.isSelected());

        if (item.getType() == InviteFriendsChildItem.Type.FRIEND) {
            // Only friends load a remote picture by their id; the placeholder shows while it
            // loads.
            String imageUrl = ParseUtils.getUserProfilePictureUrl(item.getId());
            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(item.getImagePlaceholder())
                    .into(viewHolder.getImageView());
        } else {
            // Cancels any pending load started when this view last showed a friend, so that load
            // cannot later overwrite the placeholder.
            Picasso.with(context).cancelRequest(viewHolder.getImageView());
            viewHolder.getImageView().setImageResource(item.getImagePlaceholder());
        }

        viewHolder.getTextView1().setText(item.getName());
        viewHolder.getTextView2().setText(item.getInfo());

        viewHolder.getItemView().setOnClickListener(v -> {
            boolean selected = !item.isSelected();

            item.setSelected(selected);
            viewHolder.getItemView().setSelected(selected);
            // setChecked also fires the checkbox listener below, which stores the same value
            // again.
            viewHolder.getSelectedCheckBox().setChecked(selected);
        });

        viewHolder.getSelectedCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setSelected(isChecked);
            viewHolder.getItemView().setSelected(isChecked);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
