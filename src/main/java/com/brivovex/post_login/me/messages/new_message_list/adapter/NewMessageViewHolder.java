/*
 * Row view holder for one Relation in the new-message list. The constructor binds the name, handle
 * and rounded image views through ButterKnife. initValues shows the display name and the handle
 * with an "@" prefix. The picture is loaded from the relation's URL when the relation asks for it,
 * and otherwise a placeholder drawable is set.
 */
package com.brivovex.post_login.me.messages.new_message_list.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.utils.image_utils.ImageUtils;

public class NewMessageViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.full_name_text)
    TextView fullNameText;
    @Bind(R.id.handle_text)
    TextView handleText;
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;

    private Relation relation;


    public NewMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @CallSuper
    public void initValues(Relation relation){

        this.relation = relation;

        fullNameText.setText(relation.DisplayName);

        // For example, a Handle of "sam" is shown as "@sam".
        handleText.setText(String.format("@%s", relation.Handle));

        if (relation.isLoadProfileImage()){
            String url = relation.getProfilePicUrl();
            ImageUtils.loadProfileImage(profileImage, url, R.drawable.ic_meetballer_placeholder);
        }else{
            // Holders are recycled, so the placeholder is set explicitly to replace any picture
            // left from a previous row.
            profileImage.setImageResource(R.drawable.ic_meetballer_placeholder);
        }
    }
}
