/*
 * Lets the user combine three checkbox filters (joined, created, upcoming) over a list of
 * communities and publishes the result on the EventBus. newInstance packs the list and a
 * CommunityMainChecker into Parceler-wrapped arguments, onCreate unwraps them, and onViewCreated
 * restores the boxes from the checker. Filtering posts a CommunitiesListUpdateEvent with the
 * matching communities and saves the box states into the checker. Clearing, an empty selection or
 * an empty result instead posts the full list and clears the checker. Filter and clear end by
 * calling the activity's back press to leave the screen.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.CommunitiesListUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;

public class CommunitiesFilterFragment extends Fragment {

    public static final String TAG = "CommunitiesFilterFragment";

    /**
     * Argument keys shared by newInstance and onCreate; a value is found only if both use the same
     * key.
     */
    private static final String COMMUNITIES_LIST = "communities_list";
    private static final String COMMUNITIES_CHECKER ="communites_checker";


    @Bind(R.id.first_check)
    CheckBox joinedCheck;
    @Bind(R.id.second_check)
    CheckBox createdCheck;
    @Bind(R.id.third_check)
    CheckBox upcomingCheck;

    @Bind(R.id.filter_button)
    Button filterBtn;

    @Bind (R.id.clear_button)
    Button clearBtn;

    @Bind(R.id.filter_title_tv)
    TextView titleTv;

    @Bind(R.id.header_toolbar_recent_notifications)
    ImageButton headerToolbarRecentNotifications;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Full unfiltered list taken from the arguments; every reset posts a copy of it.
     */
    List<Community> communities;
    @Bind(R.id.header)
    View header;

    /**
     * Remembered box states: read when the view is built, written after a successful filter,
     * cleared on every reset.
     */
    CommunityMainChecker mainChecker;

    /**
     * Both objects go through Parcels.wrap, so each type needs a Parceler wrapper for the bundle
     * to accept it.
     */
    public static CommunitiesFilterFragment newInstance(List<Community> comms,CommunityMainChecker checker) {

        Bundle args = new Bundle();
        args.putParcelable(COMMUNITIES_LIST, Parcels.wrap(comms));
        args.putParcelable(COMMUNITIES_CHECKER, Parcels.wrap(checker));
        CommunitiesFilterFragment fragment = new CommunitiesFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the fragment depends on being created
        // through newInstance.
        if (getArguments() != null) {
            communities = Parcels.unwrap(getArguments().getParcelable(COMMUNITIES_LIST));
            mainChecker = Parcels.unwrap(getArguments().getParcelable(COMMUNITIES_CHECKER));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_filter, container, false);
        // The bound fields are null until this call; onDestroyView unbinds them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleTv.setText(getString(R.string.filter_communities));
        // Passing false copies the checker into the boxes, so reopening the screen shows the last
        // applied filter.
        setUpChecks(false);
        enableRecentNotificationsIcon();

        headerToolbarRecentNotifications.setVisibility(View.VISIBLE);
        // Converts 15 dp to pixels for the current screen density and applies it as left padding
        // only.
        header.setPadding(Utils.dp2px(getActivity(),15),0,0,0);

    }

    @OnClick(R.id.filter_button)
    public void filterButtonClick() {
        filterCommunities();
    }

    @OnClick(R.id.clear_button)
    public void onClearClick() {
        clearFilter();
    }

    @OnClick(R.id.close_button)
    public void onCloseClick() {
        // Leaves without posting an event or touching the checker, so the current list and saved
        // states stay as they were.
        getActivity().onBackPressed();
    }

    private void filterCommunities() {
        boolean oneSelected = false;
        // oneSelected is true when at least one box is checked.
        if (joinedCheck.isChecked() || createdCheck.isChecked() || upcomingCheck.isChecked()) oneSelected = true;
        List<Community> changingCommunities = new ArrayList<>();

        // Analytics are logged before filtering, including when no box is checked.
        tagFilterEvent();
        if (oneSelected) {
            // Observable.from over a list with no scheduler emits synchronously on subscribe, so
            // changingCommunities is full before the emptiness check. A community passes if any
            // checked rule holds. With joined and upcoming checked: a non-owned community with 0
            // upcoming events passes on joined, an owned one with 3 passes on upcoming, and an
            // owned one with 0 is dropped.
            Observable.from(communities)
                    .filter(community -> (joinedCheck.isChecked() && !community.isOwned())
                                         || (upcomingCheck.isChecked() && community.getUpcomEventsCount() != 0)
                                         || (createdCheck.isChecked() && community.isOwned()))
                    .doOnNext(changingCommunities::add)
                    .subscribe();

            // No match shows an alert and falls back to the full list with the checker cleared.
            if (changingCommunities.isEmpty()) {
                DialogUtils.showAlertDialog(getActivity(), R.string.no_results, R.string.filter_no_result_message);
                resetCommunitiesList();
            } else {
                // Posts a copy of the matches, and only this successful path records the box
                // states into the checker.
                EventBus.getDefault().post(new CommunitiesListUpdateEvent(new ArrayList<>(changingCommunities)));
                setUpChecks(true);
            }
        } else {
            // No box checked behaves like clear, but without the dialog or the clear analytics
            // event.
            resetCommunitiesList();
        }
        // Every branch of the filter leaves the screen afterwards.
        getActivity().onBackPressed();
    }

    private void clearFilter() {
        resetCommunitiesList();
        BrivoVexLog.tagEvent("Home Communities - Cleared Filters");
        getActivity().onBackPressed();
    }

    private void resetCommunitiesList() {
        // Posts a copy of the full list and clears the checker, so the next opening shows every
        // box unchecked.
        EventBus.getDefault().post(new CommunitiesListUpdateEvent(new ArrayList<>(communities)));
        mainChecker.clearChecks();
    }

    /**
     * true copies the boxes into the checker; false copies the checker into the boxes.
     */
    private void setUpChecks(boolean from) {
        if (from) {
            mainChecker.setChecks(joinedCheck.isChecked(), createdCheck.isChecked(), upcomingCheck.isChecked());
        } else {
            joinedCheck.setChecked(mainChecker.isJoined());
            createdCheck.setChecked(mainChecker.isCreated());
            upcomingCheck.setChecked(mainChecker.isUpcoming());
        }
    }

    /**
     * Recent notification icon logic
     */

    protected void enableRecentNotificationsIcon() {
        // Taps are forwarded only when the parent fragment is a MainRootBaseFragment; otherwise
        // they do nothing.
        RecentNotificationsManager.getInstance().addToolbarItem(headerToolbarRecentNotifications, v -> {
            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });
    }

    /**
     * Joins the checked filter names in a fixed order, e.g. joined and upcoming give "Joined
     * Communities, Upcoming Communities".
     */
    private void tagFilterEvent() {
        StringBuilder listOfFilters = new StringBuilder();
        if (joinedCheck.isChecked()) {
            listOfFilters.append("Joined Communities");
        }
        if (createdCheck.isChecked()) {
            listOfFilters.append(listOfFilters.length() > 0 ? ", " : "").append("Created Communities");
        }
        if (upcomingCheck.isChecked()) {
            listOfFilters.append(listOfFilters.length() > 0 ? ", " : "").append("Upcoming Communities");
        }
        Map<String, String> attr = new HashMap<>();
        attr.put("Filters", listOfFilters.toString());
        BrivoVexLog.tagEvent("Home Communities - Filtered Communities", attr);
    }
}
