/*
 * Shows one scavenger hunt reward and lets the user mark it as claimed, share it or navigate to
 * where it is redeemed. newInstance packs the venue id, sub-venue and reward into the arguments,
 * and onCreate unpacks them; onCreateView then binds the views and fills them from those values.
 * Claimed state is read from and written to ScavengerHuntManager: the reward with id 100 is keyed
 * by venue alone, and every other reward by venue and the sub-venue's GPX WKT string. showClaimed
 * sets the claimed image, message and hidden claim button, both when the screen opens on a claimed
 * reward and right after a tap.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.compass.ScavengerHuntCompassActivity;
import com.brivovex.utils.Utils;
import com.brivovex.utils.location.LocationUtils;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class ScavengerHuntRewardInfo extends Fragment {

    private static final String SCAVENGER_HUNT_REWARD = "SCAVENGER_HUNT_NAME";
    private static final String VENUE_ID = "VENUE_ID";
    private static final String SUB_VENUE = "SUB_VENUE";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.reward_image) ImageView rewardImage;
    @Bind(R.id.prize_message_text) TextView prizeMessageText;
    @Bind(R.id.mark_as_claimed_button) Button markAsClaimedButton;
    @Bind(R.id.navigate_button) Button navigateButton;

    private ScavengerHuntReward scavengerHuntReward;
    private SubVenue subVenue;
    private long venueId;

    /**
     * Both objects are wrapped with Parceler so they survive the arguments bundle, and onCreate
     * must unwrap them under the same keys.
     */
    public static ScavengerHuntRewardInfo newInstance(long venueId, SubVenue subVenue, ScavengerHuntReward scavengerHuntReward) {
        Bundle bundle = new Bundle();
        bundle.putLong(VENUE_ID, venueId);
        bundle.putParcelable(SUB_VENUE, Parcels.wrap(subVenue));
        bundle.putParcelable(SCAVENGER_HUNT_REWARD, Parcels.wrap(scavengerHuntReward));
        ScavengerHuntRewardInfo scavengerHuntDescription = new ScavengerHuntRewardInfo();
        scavengerHuntDescription.setArguments(bundle);
        return scavengerHuntDescription;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            venueId = bundle.getLong(VENUE_ID);
            subVenue = Parcels.unwrap(bundle.getParcelable(SUB_VENUE));
            scavengerHuntReward = Parcels.unwrap(bundle.getParcelable(SCAVENGER_HUNT_REWARD));
        }
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scavenger_hunt_reward_info, container, false);
        // Binding must come before configureToolbar and init, because both write to the bound
        // views.
        ButterKnife.bind(this, view);
        configureToolbar();
        init();
        // Logs the reward each time the view is created, so recreating the view logs it again.
        BrivoVexLog.getInstance().contestRegister(scavengerHuntReward);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, leaving the toolbar's up arrow as the only
        // action.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled, as a back press; any other item returns false so
        // other handlers can process it.
        boolean answer = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                answer = true;
                break;
        }
        return answer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.share_button)
    void shareLinkButtonClick() {
        // Builds the text as the share string, a spaced dash, then the share URL, for example
        // "<share string> - <url>".
        String message = scavengerHuntReward.getShareString() + " " + "-" + " "+ scavengerHuntReward.getShareUrlString();
        Utils.share(getActivity(), message);
    }

    @OnClick(R.id.navigate_button)
    public void onNavigateButtonClick() {
        // The redemption location is passed through LocationUtils.getLatLng to get the coordinates
        // the compass screen expects, along with the redemption title and reward message.
        ScavengerHuntCompassActivity.startActivity(getActivity(),
                LocationUtils.getLatLng(scavengerHuntReward.getRedemptionLocation()),
                scavengerHuntReward.getRedemptionTitle(),
                scavengerHuntReward.getRewardMessage()
        );
    }

    @OnClick(R.id.mark_as_claimed_button)
    void markAsClaimedButtonClick() {
        // The screen is switched to its claimed state before the claim is stored, so the button is
        // hidden at once.
        showClaimed();
        // reward id 100 is the lotto reward, which is tracked per venue
        if (scavengerHuntReward.getRewardIdInt() == 100) {
            ScavengerHuntManager.getInstance().addLottoReward(venueId);
        } else {
            // Non-lotto claims update the completion record keyed by venue and sub-venue, and only
            // these taps are logged by sub-venue id.
            ScavengerHuntManager.getInstance().updateCompleted(venueId, subVenue.getSubvenueGPXWKT(),
                    true, true, true);
            BrivoVexLog.getInstance().tappedMarkAsClaimed(subVenue.getSubvenueId());
        }
    }

    private void init() {
        // The navigate button is made visible only when the reward has a redemption location;
        // otherwise it keeps the visibility the layout gives it.
        if (scavengerHuntReward.getRedemptionLocation() != null){
            navigateButton.setVisibility(View.VISIBLE);
        }
        String headerLogoUrl = scavengerHuntReward.getRewardImageUrl();
        Picasso.with(getContext()).load(headerLogoUrl).into(rewardImage);
        CompletedScavengerHunt completedScavengerHunt;
        // The completion record is looked up the same way markAsClaimedButtonClick stores it, so a
        // stored claim is found again when the screen reopens.
        if (scavengerHuntReward.getRewardIdInt() == 100) {
            completedScavengerHunt = ScavengerHuntManager.getInstance().getLottoReward(venueId);
        } else {
            completedScavengerHunt = ScavengerHuntManager.getInstance().getCompleted(venueId, subVenue.getSubvenueGPXWKT());
        }
        // A missing record is treated as not claimed, so the prize message is shown and the claim
        // button stays visible.
        if (completedScavengerHunt != null && completedScavengerHunt.isClaimed()) {
            showClaimed();
        } else {
            prizeMessageText.setText(scavengerHuntReward.getPrizeMessage());
        }
    }

    private void showClaimed() {
        String rewardClaimedImageUrl = scavengerHuntReward.getClaimedImageUrl();
        // With no claimed image URL, the reward image loaded by init stays in place.
        if (rewardClaimedImageUrl != null) {
            Picasso.with(getContext()).load(rewardClaimedImageUrl).into(rewardImage);
        }
        prizeMessageText.setText(scavengerHuntReward.getClaimedMessage());
        markAsClaimedButton.setVisibility(View.GONE);
    }

    private void configureToolbar() {
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The toolbar's own title is emptied because the separate title TextView displays the
        // heading.
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.reward_info);
        appCompatActivity.setSupportActionBar(toolbar);
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
