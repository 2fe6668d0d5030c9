/*
 * Shows the claim-point screen. The reward point passed in the arguments supplies the prize
 * message, an optional header, the prize image and up to three item images. Tapping an item tells
 * the hosting claim-point activity to go to the reward step with that item's 1-based number.
 * Arguments are unwrapped in onCreate before onCreateView binds views with ButterKnife and init
 * fills them, so rewardPoint must be set by newInstance. onDestroyView unbinds the views again.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class ScavengerHuntClaimPointFragment extends Fragment {

    /**
     * Argument key; the value is the reward point wrapped with Parceler.
     */
    private static final String REWARD_POINT = "REWARD_POINT";
    private ScavengerHuntRewardPoint rewardPoint;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.prize_image) ImageView prizeImage;
    @Bind(R.id.prize_message_text) TextView prizeMessageText;
    @Bind(R.id.select_prize_text) TextView prizeHeaderText;
    @Bind(R.id.item1_image) ImageView item1Image;
    @Bind(R.id.item2_image) ImageView item2Image;
    @Bind(R.id.item3_image) ImageView item3Image;

    public static ScavengerHuntClaimPointFragment newInstance(ScavengerHuntRewardPoint rewardPoint) {
        Bundle args = new Bundle();
        args.putParcelable(REWARD_POINT, Parcels.wrap(rewardPoint));
        ScavengerHuntClaimPointFragment fragment = new ScavengerHuntClaimPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds menu_reward, whose reward item is handled by the hosting activity's
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // init reads rewardPoint without a null check, so this fragment needs arguments from
            // newInstance.
            rewardPoint = Parcels.unwrap(args.getParcelable(REWARD_POINT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_point, container, false);
        ButterKnife.bind(this, view);
        configureToolbar();
        init();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reward, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.item1_image, R.id.item2_image, R.id.item3_image})
    void onItemImageClick(View view) {
        // The annotation limits clicks to the three item views, so -1 stays only for an id outside
        // the switch.
        int selectedId = -1;
        switch (view.getId()) {
            case R.id.item1_image:
                selectedId = 1;
                break;
            case R.id.item2_image:
                selectedId = 2;
                break;
            case R.id.item3_image:
                selectedId = 3;
                break;
        }
        // In any other host, or with no activity attached, the click does nothing.
        if (getActivity() instanceof ScavengerHuntClaimPointActivity) {
            ScavengerHuntClaimPointActivity activity = (ScavengerHuntClaimPointActivity) getActivity();
            activity.showPointRewardFragment(selectedId);
        }
    }

    private void init() {
        prizeMessageText.setText(rewardPoint.getPrizeMessage());

        String prizeHeader = rewardPoint.getPrizeHeaderLabel();
        // A null or empty header leaves the layout's own text.
        if (prizeHeader != null && !prizeHeader.isEmpty()) {
            prizeHeaderText.setText(prizeHeader);
        }

        String prizeImageUrl = rewardPoint.getPrizeImageUrl();

        // Item images are loaded or hidden only when a prize image URL exists. With no prize URL,
        // all three keep their layout state. The prize loads with Picasso and the items load as
        // bitmaps with Glide.
        if (prizeImageUrl != null) {
            Picasso.with(getContext()).load(prizeImageUrl).into(prizeImage);
            String item1Url = rewardPoint.getItem1Url();
            String item2Url = rewardPoint.getItem2Url();
            String item3Url = rewardPoint.getItem3Url();
            // A missing or empty URL hides that item, so only items with images can be tapped.
            // Example: only item1Url set leaves just item 1, which selects 1.
            if (item1Url != null && !item1Url.isEmpty()) {
                Glide.with(getContext()).load(item1Url).asBitmap().into(item1Image);
            } else {
                item1Image.setVisibility(View.GONE);
            }
            if (item2Url != null && !item2Url.isEmpty()) {
                Glide.with(getContext()).load(item2Url).asBitmap().into(item2Image);
            } else {
                item2Image.setVisibility(View.GONE);
            }
            if (item3Url != null && !item3Url.isEmpty()) {
                Glide.with(getContext()).load(item3Url).asBitmap().into(item3Image);
            } else {
                item3Image.setVisibility(View.GONE);
            }
        }
    }

    private void configureToolbar() {
        // Clearing the title keeps the default title out of sight beside the custom title view.
        // Making the toolbar the action bar sends home and menu clicks to the host's
        // onOptionsItemSelected, and the cast requires an AppCompatActivity host.
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.scavenger_hunt);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
    }
}
