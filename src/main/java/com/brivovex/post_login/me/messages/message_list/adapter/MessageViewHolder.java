/*
 * Row view holder for one message. The constructor binds the text, initial-letter and circular
 * image views through ButterKnife. initValues then fills them from a Message, showing either a
 * loaded profile picture or a default picture with the first character of the sender's display
 * name.
 */
package com.brivovex.post_login.me.messages.message_list.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.image_utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.spleted_name_text)
    TextView spletedNameText;
    @Bind(R.id.profile_img)
    CircleImageView profileImage;

    /**
     * The Message most recently passed to initValues.
     */
    Message message;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @CallSuper
    public void initValues(Message message) {

        this.message = message;

        messageText.setText(message.getMessageText());
        // A picture is loaded only when the message asks for it and has a URL. The initial letter
        // is hidden in that case.
        if (message.isLoadProfileImage() && message.getProfilePicUrl() != null) {
            spletedNameText.setVisibility(View.GONE);
            ImageUtils.loadProfileImage(profileImage, message.getProfilePicUrl(), R.drawable.profile);
        } else {
            // Holders are recycled, so this branch resets both the image and the letter's
            // visibility. That keeps a previous row's picture or hidden letter from lingering.
            profileImage.setImageResource(R.drawable.profile);
            spletedNameText.setVisibility(View.VISIBLE);
            spletedNameText.setText(StringUtils.getFirstChar(message.getDisplayName()));
        }
    }

}
