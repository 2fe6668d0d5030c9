/*
 * Holds one inbox row's views, bound by ButterKnife in the constructor, and fills them from a
 * Conversation in initValues.
 */
package com.brivovex.post_login.me.messages.inbox_list.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageUtils;

public class InboxViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.full_name_text)
    TextView fullNameText;
    @Bind(R.id.date_text)
    TextView dateText;
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;

    Conversation conversation;

    public InboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Subclasses that override this must call it, since it stores the conversation and fills every
     * bound view.
     */
    @CallSuper
    public void initValues(Conversation conversation){

        this.conversation = conversation;
        fullNameText.setText(conversation.getDisplayName());
        // The last message time is shown as month/day/year, with two-digit month and day.
        dateText.setText(DateUtils.format(conversation.getLastMessageTime(), "MM/dd/yyyy"));

        // Holders are reused, so the placeholder branch is needed to clear a previous row's
        // picture when this conversation shouldn't load one.
        if(conversation.isLoadProfileImage())
            ImageUtils.loadProfileImage(profileImage, conversation.getProfilePicUrl(), R.drawable.ic_meetballer_placeholder);
        else
            profileImage.setImageResource(R.drawable.ic_meetballer_placeholder);
    }
}
