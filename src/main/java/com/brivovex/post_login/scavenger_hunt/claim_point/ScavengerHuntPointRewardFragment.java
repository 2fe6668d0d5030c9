/*
 * Shows whether a selected item at a scavenger hunt point won. newInstance packs the one-based
 * item number and a reward record into the fragment arguments, and onCreate reads them back.
 * onCreateView then inflates the layout, binds the views, sets up the toolbar and calls init. init
 * compares the item number with the winning item. A win shows the reward image, the reward message
 * and a prize button, and records the sub-venue as completed through ScavengerHuntManager; a loss
 * shows the loss texts and a button that closes the activity.
 */
package com.brivovex.post_login.scavenger_hunt.claim_point;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

/**
 * Class Management the Scavenger Hunt Point Reward Fragment.
 */
public class ScavengerHuntPointRewardFragment extends Fragment {
    /**
     * Bundle keys that newInstance and onCreate must share exactly.
     */
    private static final String SELECTED_ITEM_ID = "SELECTED_ITEM_ID";
    private static final String REWARD_POINT = "REWARD_POINT";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.header_image) ImageView headerImage;
    @Bind(R.id.header_space) Space headerSpace;
    @Bind(R.id.reward_image) ImageView rewardImage;
    @Bind(R.id.reward_message_text) TextView rewardMessageText;
    @Bind(R.id.action_button) Button actionButton;
    /**
     * One-based item number, so 1 to 3 are valid; it is -1 if the key is absent and stays 0 if
     * there are no arguments.
     */
    private int selectedItemId;
    private ScavengerHuntRewardPoint rewardPoint;

    /**
     * Method that uses to create a new instance of the Scavenger Hunt Point Reward Fragment.
     *
     * @param id     Unique identifier for the item.
     * @param reward Reward points.
     * @return New instance of the Scavenger Hunt Point Reward Fragment.
     */
    public static ScavengerHuntPointRewardFragment newInstance(int id, ScavengerHuntRewardPoint reward) {
        Bundle args = new Bundle();
        args.putInt(SELECTED_ITEM_ID, id);
        // Parceler wraps the reward record so it fits in a Bundle, and onCreate reverses this with
        // Parcels.unwrap.
        args.putParcelable(REWARD_POINT, Parcels.wrap(reward));
        ScavengerHuntPointRewardFragment fragment = new ScavengerHuntPointRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called and the reward menu would not
        // appear.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            selectedItemId = args.getInt(SELECTED_ITEM_ID, -1);
            rewardPoint = Parcels.unwrap(args.getParcelable(REWARD_POINT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scavenger_hunt_point_reward, container, false);
        ButterKnife.bind(this, view);
        // configureToolbar and init must run after ButterKnife.bind, because both read the bound
        // view fields.
        configureToolbar();
        init();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so that only the items from menu_reward
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_reward, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment holds no views between onDestroyView and a later
        // onCreateView.
        ButterKnife.unbind(this);
    }

    private void init() {
        List<String> rewardImages = Arrays.asList(rewardPoint.getItem1Url(), rewardPoint.getItem2Url(),
                rewardPoint.getItem3Url());
        // The one-based number becomes a list index: item 1 maps to index 0 and item 3 to index 2,
        // while any other value, including -1, makes get throw.
        String imageUrl = rewardImages.get(selectedItemId - 1);
        Picasso.with(getContext()).load(imageUrl).into(rewardImage);

        if (selectedItemId == rewardPoint.getWinningItem()) {
            // On a win, this second load targets the same rewardImage view, so the reward image
            // replaces the selected item's image and is scaled to fill the view.
            Picasso.with(getContext()).load(rewardPoint.getRewardImageUrl()).fit().centerCrop().into(rewardImage);
            headerSpace.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            rewardMessageText.setText(rewardPoint.getRewardMessage());
            actionButton.setText(R.string.view_your_prize);
            actionButton.setOnClickListener(view -> {
                if (getActivity() instanceof ScavengerHuntClaimPointActivity) {
                    ScavengerHuntClaimPointActivity activity = (ScavengerHuntClaimPointActivity) getActivity();
                    activity.showRewardsFragment();
                }
            });

            // Mark the sub-venue as claimed
            if (getActivity() instanceof ScavengerHuntClaimPointActivity) {
                ScavengerHuntClaimPointActivity activity = (ScavengerHuntClaimPointActivity) getActivity();
                // The sub-venue is found by the activity's id in the activity's list, and nothing
                // is recorded if no match is returned.
                SubVenue subVenue = ScavengerHuntManager.getSubVenueById(activity.getSubVenueId(), activity.getSubVenues());
                if (subVenue != null) {
                    ScavengerHuntManager.getInstance().updateCompleted(activity.getVenueId(),
                            subVenue.getSubvenueGPXWKT(), true, true, false);
                }
            }
        } else {
            String buttonText = rewardPoint.getLossButtonText();
            String messageBody = rewardPoint.getLossBodyMessage();
            // A null or empty loss text leaves the layout's default message or button label in
            // place.
            if (messageBody != null && !messageBody.isEmpty()) {
                rewardMessageText.setText(messageBody);
            }
            if (buttonText != null && !buttonText.isEmpty()) {
                actionButton.setText(buttonText);
            }
            // On a loss, the button does nothing but finish the host activity.
            actionButton.setOnClickListener(view -> getActivity().finish());
        }
    }

    private void configureToolbar() {
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.scavenger_hunt);

        // The cast requires an AppCompatActivity host, and the up and home flags are applied only
        // if setting the toolbar produced a support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
