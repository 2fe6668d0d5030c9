/*
 * Hosts the claim flow for a reached sub-venue. It reads the venue, sub-venue and sub-venue list
 * from the launch intent, loads that sub-venue's reward point in the background, then shows the
 * claim-point fragment; picking an item there leads to the point-reward fragment. Two flags record
 * which of those two fragments fills the container: the show methods set them and every back stack
 * change recomputes them. onBackPressed uses the flags to refuse leaving before a prize is picked
 * and to finish from the reward step. The rewards list and reward info are added on top of the
 * claim screens.
 */
package com.brivovex.post_login.scavenger_hunt.claim_point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.post_login.scavenger_hunt.reward.ScavengerHuntRewardInfo;
import com.brivovex.post_login.scavenger_hunt.reward.ScavengerHuntRewardsFragment;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.List;

import org.parceler.Parcels;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScavengerHuntClaimPointActivity extends AppCompatActivity {

    /**
     * Extra keys written by startActivity and read back in onCreate.
     */
    private static final String VENUE_ID = "VENUE_ID";
    private static final String SUB_VENUE_ID = "SUB_VENUE_ID";
    private static final String SUB_VENUES = "SUB_VENUES";
    private long venueId;
    private long subVenueId;
    private List<SubVenue> subVenues;

    private boolean claimPointFragmentVisible;
    private boolean claimPointRewardFragmentVisible;

    private ScavengerHuntRewardPoint rewardPoints;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_point);
        // The listener keeps the step flags right when added fragments are popped. The immediate
        // call sets the flags from whatever fragment was restored after recreation.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateStepFlags);
        updateStepFlags();
        Intent intent = getIntent();
        // Without the SUB_VENUE_ID extra no reward point is loaded and no fragment is shown. The
        // fields keep 0 and null, and the log call below still runs with subVenueId 0.
        if (intent != null && intent.hasExtra(SUB_VENUE_ID)) {
            venueId = intent.getLongExtra(VENUE_ID, -1);
            subVenueId = intent.getLongExtra(SUB_VENUE_ID, -1);
            subVenues = (List<SubVenue>) Parcels.unwrap(intent.getParcelableExtra(SUB_VENUES));
            // The claim fragment is shown only once the reward point arrives. After recreation
            // (savedInstanceState not null) the FragmentManager restores the existing fragment, so
            // only rewardPoints is refreshed and no duplicate is added.
            ParseUtils.getScavengerHuntRewardPoint(subVenueId, point -> {
                rewardPoints = point;
                if (savedInstanceState == null) {
                    showClaimPointFragment();
                }
            });
        }
        BrivoVexLog.getInstance().subVenueReachedCompletionDistance(subVenueId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for unknown items so other handlers may take them.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.item_reward:
                showRewardsFragment();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // On the claim step, back is refused with an alert until a prize is chosen. On the reward
        // step the activity finishes instead of returning to the claim step. Otherwise default
        // handling applies.
        if (claimPointFragmentVisible) {
            DialogUtils.showAlertDialog(this, R.string.please_select_prize_first);
        } else if (claimPointRewardFragmentVisible) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only this launcher puts the three extras onCreate expects. The list is wrapped with
     * Parceler, and the activity starts for a result under requestCode.
     */
    public static void startActivity(Activity activity, int requestCode, long venueId, long subVenueId, List<SubVenue> subVenues) {
        Intent intent = new Intent(activity, ScavengerHuntClaimPointActivity.class);
        intent.putExtra(VENUE_ID, venueId);
        intent.putExtra(SUB_VENUE_ID, subVenueId);
        intent.putExtra(SUB_VENUES, Parcels.wrap(subVenues));
        activity.startActivityForResult(intent, requestCode);
    }

    public long getVenueId() {
        return venueId;
    }

    private void updateStepFlags() {
        // Both instanceof checks are false for an empty container, so both flags clear.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        claimPointFragmentVisible = current instanceof ScavengerHuntClaimPointFragment;
        claimPointRewardFragmentVisible = current instanceof ScavengerHuntPointRewardFragment;
    }

    public long getSubVenueId() {
        return subVenueId;
    }

    public List<SubVenue> getSubVenues() {
        return subVenues;
    }

    void showClaimPointFragment() {
        // The flags are set right after the change, so onBackPressed sees the new step without
        // waiting for the back stack listener.
        Utils.changeFragment(ScavengerHuntClaimPointFragment.newInstance(rewardPoints),
                getSupportFragmentManager(), false, false, R.id.fragment_container,
                FragmentFunction.Replace, "");
        claimPointFragmentVisible = true;
        claimPointRewardFragmentVisible = false;
    }

    /**
     * selectedItem is the 1-based item number from the claim fragment. It is passed on with the
     * reward point loaded in onCreate.
     */
    void showPointRewardFragment(int selectedItem) {
        Utils.changeFragment(ScavengerHuntPointRewardFragment.newInstance(selectedItem, rewardPoints),
                getSupportFragmentManager(), false, false, R.id.fragment_container,
                FragmentFunction.Replace, "");
        claimPointFragmentVisible = false;
        claimPointRewardFragmentVisible = true;
    }

    public void showRewardsFragment() {
        // Clearing both flags makes back fall through to default handling for this added screen.
        // The back stack listener then recomputes the flags from the fragment underneath.
        Utils.changeFragment(ScavengerHuntRewardsFragment.newInstance(venueId, subVenues),
                getSupportFragmentManager(), true, true, R.id.fragment_container,
                FragmentFunction.Add, "");
        claimPointFragmentVisible = false;
        claimPointRewardFragmentVisible = false;
    }

    public void showRewardInfo(long venueId, SubVenue subVenue, ScavengerHuntReward reward) {
        // Added over the current content with the same flag handling as the rewards list.
        Utils.changeFragment(ScavengerHuntRewardInfo.newInstance(venueId, subVenue, reward),
                getSupportFragmentManager(), true, true, R.id.fragment_container,
                FragmentFunction.Add, "");
        claimPointFragmentVisible = false;
        claimPointRewardFragmentVisible = false;
    }
}
