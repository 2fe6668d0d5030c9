/*
 * Row holder for a SimpleListItem. The constructor binds the view fields, initValues shows the
 * item's icon and title and stores the item, and a tap on the root layout passes that stored item
 * to the listener. RecyclerView reuses holders, so the item sent on click is the one most recently
 * bound to this holder.
 */
package com.brivovex.post_login.community.community_details.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;

public class SimpleListItemViewHolder extends ExploreBaseViewHolder {

    @Bind(R.id.list_item_simple_img)
    ImageView iconIv;

    @Bind(R.id.list_item_simple_text)
    TextView titleTv;

    @Bind(R.id.root_layout)
    View rootView;

    private SimpleListItemClickListener listener;
    private SimpleListItem simpleListItem;

    public SimpleListItemViewHolder(View itemView, SimpleListItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Fills iconIv, titleTv and rootView; this has to happen before initValues runs, since
        // initValues writes to those views.
        ButterKnife.bind(this, itemView);
    }


    @OnClick(R.id.root_layout)
    public void onItemClick(){
        // simpleListItem is null until initValues has run once.
        listener.onSimpleItemClick(simpleListItem);
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        // The cast throws ClassCastException for any other ExploreItem type, so this holder must
        // only receive SIMPLE_LIST_ITEM rows.
        simpleListItem = SimpleListItem.class.cast(exploreItem);
        iconIv.setImageResource(simpleListItem.getIconRes());
        titleTv.setText(simpleListItem.getTitle());
    }
}
