/*
 * Lists a venue's scavenger-hunt rewards, each row showing the prize image, the message and a
 * claimed label taken from the stored completion records. Sub-venues and rewards are appended
 * separately and paired by position. Tapping a row hands the reward and its sub-venue to the host
 * activity or to the parent fragment.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.claim_point.ScavengerHuntClaimPointActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ScavengerHuntRewardAdapter extends RecyclerView.Adapter<ScavengerHuntRewardAdapter.ViewHolder> {

    private long venueId;

    private Activity activity;
    private Fragment fragment;
    /**
     * Kept parallel to rewards: the entry at position n is the sub-venue for reward n, so callers
     * must add both in matching order.
     */
    private List<SubVenue> subVenues;
    private List<ScavengerHuntReward> rewards;

    public ScavengerHuntRewardAdapter(long venueId, Activity activity, Fragment fragment) {
        this.venueId = venueId;
        this.activity = activity;
        this.fragment = fragment;
        this.subVenues = new ArrayList<>();
        this.rewards = new ArrayList<>();
    }

    /**
     * Does not refresh the list; rows are rebound on the next addReward.
     */
    public void addSubVenue(SubVenue subVenue) {
        subVenues.add(subVenue);
    }

    public void addReward(ScavengerHuntReward reward) {
        rewards.add(reward);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_scavenger_hunt_reward, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ScavengerHuntReward r = rewards.get(position);

        holder.rewardMessage.setText(r.getRewardMessage());

        Picasso.with(activity).load(r.getRewardImageUrl()).into(holder.rewardImage);

        CompletedScavengerHunt completedScavengerHunt;

        // Reward id 100 is the lotto reward
        if (rewards.get(position).getRewardIdInt() == 100) {
            // The lotto record is looked up by venue alone, while other rewards use the location
            // of the sub-venue at the same position.
            completedScavengerHunt = ScavengerHuntManager.getInstance().getLottoReward(venueId);
        } else {
            completedScavengerHunt = ScavengerHuntManager.getInstance().getCompleted(venueId, subVenues.get(position).getSubvenueGPXWKT());
        }

        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left.
        if (completedScavengerHunt != null && completedScavengerHunt.isClaimed()) {
            holder.claimedText.setVisibility(View.VISIBLE);
        } else {
            holder.claimedText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind, since rows can
            // shift after binding; NO_POSITION means the row is being removed or has not been laid
            // out yet.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ScavengerHuntReward reward = rewards.get(holder.getAdapterPosition());

            // A claim-point activity host takes precedence; otherwise the parent fragment must be
            // a MainRootBaseFragment, and with neither the tap does nothing.
            if (activity instanceof ScavengerHuntClaimPointActivity) {
                ScavengerHuntClaimPointActivity parent = (ScavengerHuntClaimPointActivity) activity;

                parent.showRewardInfo(venueId, subVenues.get(holder.getAdapterPosition()), reward);
            } else if (fragment.getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) fragment.getParentFragment();

                parent.openScavengerHuntRewardInfo(venueId, subVenues.get(holder.getAdapterPosition()), reward);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat the
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView rewardImage;
        public final TextView claimedText;
        public final TextView rewardMessage;

        public ViewHolder(View itemView) {
            super(itemView);

            rewardImage = (ImageView) itemView.findViewById(R.id.reward_image);
            claimedText = (TextView) itemView.findViewById(R.id.claimed_text);
            rewardMessage = (TextView) itemView.findViewById(R.id.reward_message_text);
        }
    }
}
