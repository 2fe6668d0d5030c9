/*
 * Shows a list of NativeAd sponsors in a RecyclerView, inflating list_item_sponsor rows as
 * NativeAdViewHolders that all share one click listener. The list is kept as the same object the
 * caller passed, so changes to it appear only after the caller notifies the adapter.
 */
package com.brivovex.post_login.community.community_details;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.NativeAd;

import java.util.List;

public class SponsorListAdapter extends RecyclerView.Adapter<NativeAdViewHolder> {

    private NativeAdClickListener adClickListener;
    private List<NativeAd> sponsors;

    public SponsorListAdapter(List<NativeAd> sponsors, NativeAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
        this.sponsors = sponsors;
    }

    @Override
    public NativeAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sponsor, parent, false);
        return new NativeAdViewHolder(view, adClickListener);
    }

    @Override
    public void onBindViewHolder(NativeAdViewHolder holder, int position) {
        // Each bind resets the holder from the sponsor at that position.
        if (holder != null) {
            holder.initValues(sponsors.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return sponsors.size();
    }
}
