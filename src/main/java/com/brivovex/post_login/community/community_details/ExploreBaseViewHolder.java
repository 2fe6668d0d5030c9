/*
 * Shared base for RecyclerView view holders that fill their views from an ExploreItem. Subclasses
 * must implement initValues.
 */
package com.brivovex.post_login.community.community_details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivovex.api.api_models.explore.ExploreItem;

public abstract  class ExploreBaseViewHolder extends RecyclerView.ViewHolder {


    public ExploreBaseViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Each subclass binds the given item into its own views.
     */
    public abstract void initValues(ExploreItem exploreItem);
}
