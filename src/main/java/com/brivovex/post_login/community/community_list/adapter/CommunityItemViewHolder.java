/*
 * Shows one community row and forwards taps on it. ButterKnife fills the view fields in the
 * constructor. initValues stores the item as a UserGroupSummaryModel and fills in the title,
 * location, pro badge and image, and onItemClick passes that stored group to the listener.
 */
package com.brivovex.post_login.community.community_list.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.utils.image_utils.ImageUtils;

public class CommunityItemViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.comm_root_card)
    CardView commRootCard;
    @Bind(R.id.comm_image)
    ImageView commImg;
    @Bind(R.id.comm_pro_iv)
    View commPro;
    @Bind(R.id.comm_title_text)
    TextView commTitle;
    @Bind(R.id.comm_location_text)
    TextView locationTitle;
    private CommunitiesItemClickListener listener;
    private UserGroupSummaryModel group;

    public CommunityItemViewHolder(View itemView, CommunitiesItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void initValues(ExploreItem item) {
        this.group = UserGroupSummaryModel.class.cast(item);
        commTitle.setText(group.getName());
        // Rows are reused, so a missing location is set to null to clear text left from an earlier
        // item.
        if (group.getLocation() != null) {
            locationTitle.setText(group.getLocation());
        } else {
            locationTitle.setText(null);
        }
        setPro(group.isIsPro());
        // When loadImage is false the placeholder is set directly, replacing any image left from a
        // previous item.
        if (group.isLoadImage()) {
            ImageUtils.loadExploreImage(commImg, group.getBackgroundLink(), R.drawable.explore_item_placeholder);
        } else {
            commImg.setImageResource(R.drawable.explore_item_placeholder);
        }
    }


    @OnClick(R.id.comm_root_card)
    public void onItemClick() {
        // group is the one set by the latest initValues call.
        listener.onCommunityItemClick(group);
    }

    private void setPro(boolean pro) {
        if (pro) {
            commPro.setVisibility(View.VISIBLE);
        } else {
            commPro.setVisibility(View.GONE);
        }
    }


}
