/*
 * Fills one community member row. The constructor binds the image and name views. One initView
 * overload fills them from a User, loading the profile picture by URL or falling back to the
 * placeholder. The other uses a given name and drawable resource.
 */
package com.brivovex.post_login.community.community_about;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.utils.image_utils.ImageUtils;

/**
 * Community member item view holder
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.comm_member_img)
    ImageView profileImg;
    @Bind(R.id.comm_member_name)
    TextView nameTv;

    public MemberViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initView(User user){

        nameTv.setText(user.getDisplayName());

        // With no URL the placeholder is set directly. Otherwise the same placeholder is passed to
        // the image loader along with the URL.
        if (user.getProfilePicUrl() == null)
            profileImg.setImageResource(R.drawable.ic_meetballer_placeholder);
        else
            ImageUtils.loadProfileImage(profileImg, user.getProfilePicUrl(), R.drawable.ic_meetballer_placeholder);


    }

    /**
     * For rows not backed by a User, the caller picks both the text and the drawable resource.
     */
    public void initView(String name, @DrawableRes int imageId){
        nameTv.setText(name);
        profileImg.setImageResource(imageId);

    }

}
