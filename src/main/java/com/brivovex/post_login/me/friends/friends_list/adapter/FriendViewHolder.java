/*
 * Holds the views of one friend row and fills them from a Relation. The constructor binds the
 * annotated fields through ButterKnife, so they are set before initValues can run. initValues
 * keeps the relation and copies its name, handle, favorite and blocked flags, and picture into the
 * views.
 */
package com.brivovex.post_login.me.friends.friends_list.adapter;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.utils.image_utils.ImageUtils;

public class FriendViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private because the binder assigns them directly and the adapter
     * attaches click listeners to the check boxes.
     */
    @Bind(R.id.block_check_box)
    CheckBox blockCheckBox;
    @Bind(R.id.favorite_check_box)
    CheckBox favoriteCheckBox;
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;
    @Bind(R.id.handle_text)
    TextView handleText;
    @Bind(R.id.full_name_text)
    TextView fullNameText;

    private Relation relation;
    private Activity activity;

    public FriendViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Subclasses that override this must call it, or the views keep stale values.
     */
    @CallSuper
    public void initValues(Relation relation){
        this.relation = relation;
        fullNameText.setText(relation.DisplayName);
        // For example, a Handle of "sam" shows as "@sam".
        handleText.setText(String.format("@%s", relation.Handle));
        favoriteCheckBox.setChecked(relation.Favorite);
        blockCheckBox.setChecked(relation.isBlocked());
        // The else branch resets the picture to the placeholder, so a recycled row never keeps the
        // previous friend's image.
        if (relation.isLoadProfileImage()){
            ImageUtils.loadProfileImage(profileImage, relation.getProfilePicUrl(), R.drawable.ic_meetballer_placeholder);
        }else {
            profileImage.setImageResource(R.drawable.ic_meetballer_placeholder);
        }
    }

}
