/*
 * Lists the rewards a user has earned across a venue's sub-venues, along with a count of visited
 * stops. For each sub-venue, showRewards makes two nested asynchronous lookups through ParseUtils
 * (the reward point, then the reward itself) and adds the sub-venue and reward to the adapter when
 * its completion record is marked earned. When enough stops are visited, one stop without an
 * earned reward is filled with reward id 100 instead. updateProgress swaps the progress bar for
 * the list on the first result, and a three-second timer shows a no-rewards message if nothing
 * arrived.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.List;

import org.parceler.Parcels;

public class ScavengerHuntRewardsFragment extends Fragment {
    private final static String SUB_VENUES = "SUB_VENUES";
    private final static String VENUE_ID = "VENUE_ID";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.rewards_recycler) RecyclerView rewardsRecycler;
    @Bind(R.id.visited_stops_text) TextView visitedStopsText;
    @Bind(R.id.no_rewards_text) TextView noRewardsText;
    @Bind(R.id.progress_bar) ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scavenger_hunt_rewards, container, false);
        ButterKnife.bind(this, view);
        configureToolbar();
        // The adapter is created per view and receives venueId, so onCreate must already have read
        // the arguments.
        adapter = new ScavengerHuntRewardAdapter(venueId, getActivity(), this);
        rewardsRecycler.setAdapter(adapter);
        showRewards();
        showNumberOfVisitedStops();
        // show the "no rewards" message if nothing has arrived after a short wait
        new Handler().postDelayed(() -> {
            // By the time this runs the view may have been destroyed and unbound; the null check
            // on progressBar skips the view updates in that case. noRewards is cleared by
            // updateProgress when any reward has been added.
            if (noRewards && progressBar != null) {
                progressBar.setVisibility(View.GONE);
                noRewardsText.setVisibility(View.VISIBLE);
            }
        }, 3000);

        return view;
    }

    public static ScavengerHuntRewardsFragment newInstance(long venueId, List<SubVenue> subVenues) {
        Bundle bundle = new Bundle();
        bundle.putLong(VENUE_ID, venueId);
        bundle.putParcelable(SUB_VENUES, Parcels.wrap(subVenues));
        ScavengerHuntRewardsFragment contestantsRewardsFragment = new ScavengerHuntRewardsFragment();
        contestantsRewardsFragment.setArguments(bundle);
        return contestantsRewardsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to -1 when no venue id was supplied.
            venueId = bundle.getLong(VENUE_ID, -1);
            subVenues = Parcels.unwrap(bundle.getParcelable(SUB_VENUES));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    private List<SubVenue> subVenues;
    private long venueId;
    private ScavengerHuntRewardAdapter adapter;
    private boolean lottoRewardCond;
    /**
     * Volatile so the delayed check in onCreateView reads the latest value written by
     * updateProgress.
     */
    private volatile boolean noRewards = true;

    private void showRewards() {
        // With no sub-venues nothing is requested, so noRewards stays true and the timer later
        // shows the no-rewards message.
        if (subVenues == null || subVenues.isEmpty()) {
            return;
        }
        // the lotto reward (id 100) is offered once, in place of the first stop without an earned reward
        lottoRewardCond = ScavengerHuntManager.getInstance().getNumberOfVisited(venueId) >=
                ScavengerHuntManager.getInstance().getPointsNeeded();
        // Results arrive through callbacks in whatever order the lookups finish, so the adapter's
        // order can differ from the order of subVenues.
        for (SubVenue sv : subVenues) {
            ParseUtils.getScavengerHuntRewardPoint(sv.getSubvenueId(), new ParseUtils.GetScavengerHuntRewardPointCallback() {
                @Override
                public void onReceived(final ScavengerHuntRewardPoint scavengerHuntRewardPoint) {
                    ParseUtils.getScavengerHuntReward(scavengerHuntRewardPoint.getScavengerHuntId(),
                            Long.valueOf(scavengerHuntRewardPoint.getRewardId()), new ParseUtils.GetScavengerHuntRewardCallback() {
                                @Override
                                public void onReceived(ScavengerHuntReward scavengerHuntReward) {
                                    CompletedScavengerHunt scavengerHunt = ScavengerHuntManager.getInstance().
                                            getCompleted(venueId, sv.getSubvenueGPXWKT());
                                    // A sub-venue with no completion record, or one not yet
                                    // earned, is added only through the lotto branch below.
                                    if (scavengerHunt != null && scavengerHunt.isEarned()) {
                                        adapter.addSubVenue(sv);
                                        adapter.addReward(scavengerHuntReward);
                                        updateProgress();
                                    } else if (lottoRewardCond) {
                                        lottoRewardCond = false;
                                            ParseUtils.getScavengerHuntReward(scavengerHuntRewardPoint.getScavengerHuntId(),
                                                    100l, new ParseUtils.GetScavengerHuntRewardCallback() {
                                                        @Override
                                                        public void onReceived(ScavengerHuntReward scavengerHuntReward) {
                                                            // A reward with a null id means the lotto reward was
                                                            // not found for this hunt, so nothing is added for
                                                            // this stop.
                                                            if (scavengerHuntReward.getRewardId() != null) {
                                                                adapter.addSubVenue(sv);
                                                                adapter.addReward(scavengerHuntReward);
                                                                updateProgress();
                                                            }
                                                        }
                                                    });
                                    }
                                }
                            });
                }
            });
        }

    }

    private void configureToolbar() {
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.rewards);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void updateProgress() {
        // Only the first call that finds the list not visible changes anything; later calls do
        // nothing because the recycler is then visible. The null check skips the update if the
        // view was unbound before the callback arrived.
        if (rewardsRecycler != null && rewardsRecycler.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            noRewardsText.setVisibility(View.GONE);
            rewardsRecycler.setVisibility(View.VISIBLE);
            visitedStopsText.setVisibility(View.VISIBLE);
            noRewards = false;
        }
    }

    private void showNumberOfVisitedStops() {
        String numberOfVisitedStopsText = getString(R.string.you_visited_out_of_stops);
        // The visited and total counts fill the string's two placeholders in that order, for
        // example 3 and 10 for three of ten stops.
        int currentVisitedPoints = ScavengerHuntManager.getInstance().getNumberOfVisited(venueId);
        int totalPointsCount = ScavengerHuntManager.getInstance().getTotalPoints();
        visitedStopsText.setText(String.format(numberOfVisitedStopsText, currentVisitedPoints, totalPointsCount));
    }
}
