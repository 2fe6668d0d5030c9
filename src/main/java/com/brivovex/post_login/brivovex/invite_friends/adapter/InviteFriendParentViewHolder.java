/*
 * Holds a group header's title view, found once at construction so the adapter can set the counted
 * title on each bind through the Lombok getter.
 */
package com.brivovex.post_login.brivovex.invite_friends.adapter;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.brivovex.R;

import lombok.Data;

@Data
public class InviteFriendParentViewHolder extends ParentViewHolder
{
    private TextView titleTextView;

    public InviteFriendParentViewHolder(View itemView)
    {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_text);
    }
}
