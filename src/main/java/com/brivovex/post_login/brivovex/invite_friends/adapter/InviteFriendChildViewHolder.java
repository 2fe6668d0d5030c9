/*
 * Holds one invitable row's views, looked up once when the holder is created; Lombok's @Data
 * supplies the getters the adapter uses on every bind.
 */
package com.brivovex.post_login.brivovex.invite_friends.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.brivovex.R;

import de.hdodenhof.circleimageview.CircleImageView;
import lombok.Data;

@Data
public class InviteFriendChildViewHolder extends ChildViewHolder
{
    private View itemView;
    private CircleImageView imageView;
    private TextView textView1;
    private TextView textView2;
    private CheckBox selectedCheckBox;

    public InviteFriendChildViewHolder(View v)
    {
        super(v);

        // Kept so the adapter can attach the row's click listener and set the row's selected
        // state.
        itemView = v;

        imageView = v.findViewById(R.id.invite_image);
        textView1 = v.findViewById(R.id.invite_text1);
        textView2 = v.findViewById(R.id.invite_text2);
        selectedCheckBox = v.findViewById(R.id.invite_check);
    }
}
