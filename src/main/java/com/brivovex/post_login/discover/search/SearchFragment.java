/*
 * Runs a search screen with three tabs (events, communities, venues) over one list that shows
 * either featured items or search results. Featured content is requested from the presenter when
 * the view is created and cached in featured. Each tab click shows that tab's featured list,
 * unless the search box has text, in which case the presenter searches within the selected tab
 * instead. Every list shown gets a fresh adapter, and event-bus messages about joining events or
 * communities patch the join state in the cached featured items and the current adapter. Request
 * progress callbacks swap the list for a loading view.
 */
package com.brivovex.post_login.discover.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.CompassActivity;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.events_list.RvScrollListener;
import com.brivovex.post_login.explore.events_list.adapter.ExploreEventView;
import com.brivovex.post_login.explore.events_list.adapter.ExploreListAdapter;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.event_bus.CommunitySubscribeEvent;
import com.brivovex.utils.event_bus.CommunityUnSubscribeEvent;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends ApiBaseFragment<SearchView, SearchPresenter> implements SearchView, SwipeRefreshLayout.OnRefreshListener, ProgressListener {

    /**
     * The selected tab is passed to the presenter's search, so a query targets the kind of item
     * listed under that tab.
     */
    enum SearchTab {
        EVENTS, COMMUNITIES, MAPS
    }

    @Bind(R.id.events_button)
    Button eventsButton;
    @Bind(R.id.communities_button)
    Button communitiesButton;
    @Bind(R.id.maps_button)
    Button mapsButton;

    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.featured_text)
    TextView featuredText;
    @Bind(R.id.featured_delim)
    View featuredDelim;
    @Bind(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.header_list_appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.loader_1_layout)
    View progressView;


    /**
     * Null until onFeaturedLoaded runs; while it is null, tab clicks list nothing unless a search
     * starts.
     */
    private ExploreResponse featured;
    /**
     * Rebuilt by every showItems call, so join updates only reach the list currently on screen.
     */
    private ExploreListAdapter adapter;
    /**
     * Set to COMMUNITIES during init by the simulated click, before any callback reads it through
     * currentTabClick.
     */
    private SearchTab currentTab;

    @NonNull
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before init, which uses the bound buttons, the edit field and the
        // refresh layout.
        ButterKnife.bind(this, view);
        init();

        // The notifications button opens recent notifications only when this fragment is hosted by
        // a MainRootBaseFragment; otherwise the tap does nothing.
        RecentNotificationsManager.getInstance().addToolbarItem((ImageButton) view.findViewById(R.id.recent_notifications_button), v -> {

            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the progress listener, so the loader shows during the featured
        // request, and the result arrives in onFeaturedLoaded.
        presenter.getFeatured(this);
        searchResultRecycler.addOnScrollListener(new RvScrollListener(appBarLayout));
    }


    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Search");
    }

    @Override
    public void onRefresh() {
        // The pull spinner is dismissed at once because onRequestStarted swaps in the separate
        // loader view. With search text the current query is repeated; otherwise featured content
        // is fetched again.
        swipeRefreshLayout.setRefreshing(false);
        if (!searchClick()) {
            presenter.getFeatured(this);
        }
    }

    /**
     * Each tab handler clears all selections, stores the new tab before calling searchClick so a
     * pending query runs against it, and only then falls back to that tab's featured items.
     */
    @OnClick(R.id.events_button)
    void onEventsButtonClick() {
        tabChanged();
        currentTab = SearchTab.EVENTS;
        eventsButton.setSelected(true);
        featuredText.setText(R.string.featured_events);
        if (!searchClick() && featured != null) {
            showItems(featured.getEvents());
            // Only the events tab passes its featured items through ParseUtils, whose per-item
            // results come back through onExploreItemUpdated into the adapter.
            ParseUtils.transformAndUpdateItems(featured.getEvents(), this::onExploreItemUpdated);
        }
    }

    @OnClick(R.id.communities_button)
    void onCommunitiesButtonClick() {
        tabChanged();
        currentTab = SearchTab.COMMUNITIES;
        communitiesButton.setSelected(true);
        featuredText.setText(R.string.featured_communities);
        if (!searchClick() && featured != null) {
            showItems(featured.getCommunities());
        }
    }

    @OnClick(R.id.maps_button)
    void onMapsButtonClick() {
        tabChanged();
        currentTab = SearchTab.MAPS;
        mapsButton.setSelected(true);
        featuredText.setText(R.string.featured_maps);
        if (!searchClick() && featured != null) {
            showItems(featured.getVenues());
        }
    }

    /**
     * Returns true when a search was started. For example, with the text "jazz" on the communities
     * tab, the featured header and divider are hidden and presenter.search("jazz", COMMUNITIES,
     * this) runs. With an empty box both are shown and the caller lists featured items. A single
     * space counts as non-empty and is searched.
     */
    private boolean searchClick() {
        String searchText = searchEdit.getText().toString();
        if (!searchText.isEmpty()) {
            featuredText.setVisibility(View.GONE);
            featuredDelim.setVisibility(View.GONE);
            presenter.search(searchText, currentTab, this);
            return true;
        } else {
            featuredText.setVisibility(View.VISIBLE);
            featuredDelim.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Navigation for a tapped item is delegated to the hosting MainRootBaseFragment, and with any
     * other parent the tap is ignored. Communities are opened by their user group id, while events
     * and venues are passed whole.
     */
    private void onEventClick(Event event) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainRootBaseFragment) {
            MainRootBaseFragment.class.cast(fragment).openEventDetails(event);
        }
    }

    private void onCommunityClick(Community community) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainRootBaseFragment) {
            MainRootBaseFragment.class.cast(fragment).openCommunityDetails(community.getUserGroupID());
        }
    }

    private void onMapClick(Venue venue) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainRootBaseFragment) {
            MainRootBaseFragment.class.cast(fragment).openVenueDetails(venue);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass teardown clears the view fields through the generated
        // binder.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        // The presenter gets its own activity-based progress and error listeners, separate from
        // this fragment, which is passed as a progress listener per request.
        return new SearchPresenter(new DefaultProgressListener(getActivity()), new DefaultErrorListener(getActivity()));
    }

    @Override
    public void onFeaturedLoaded(ExploreResponse response) {
        featured = response;
        // Re-clicking the current tab renders the new featured data, or repeats the search if the
        // box has text.
        currentTabClick();
    }

    @Override
    public void onSearchResult(List<? extends ExploreItem> items) {
        // An empty or missing result shows a dialog and then an empty list, so earlier results are
        // cleared rather than left on screen.
        if (items == null || items.isEmpty()) {
            DialogUtils.showAlertDialog(getActivity(), R.string.no_results_found, R.string.could_not_find_anything, R.string.dialog_ok);
            items = new ArrayList<>();
        }
        showItems(items);
    }

    @Override
    public void onExploreItemUpdated(ExploreItem exploreItem) {
        if (adapter != null) {
            // Updates can arrive before any list has been shown, hence the adapter check.
            adapter.onItemUpdated(exploreItem);
        }
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The simulated click selects the communities tab and sets currentTab; while featured is
        // not loaded yet, nothing is listed.
        communitiesButton.performClick();
        // Only the keyboard's search action is consumed. It toggles the soft keyboard and re-runs
        // the current tab, which searches for the entered text or, with an empty box, shows
        // featured items again. Returning false leaves other actions to default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean res = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                currentTabClick();
                res = true;
            }
            return res;
        });
    }


    /**
     * Item taps are routed by runtime type. Compass taps start CompassActivity with the location,
     * title and image link, and join toggles go to presenter.join or presenter.left.
     */
    private void showItems(List<? extends ExploreItem> items) {
        adapter = new ExploreListAdapter(getActivity(), items, (ExploreItem item) -> {
            if (item instanceof Event)
                onEventClick(Event.class.cast(item));
            else if (item instanceof Community)
                onCommunityClick(Community.class.cast(item));
            else if (item instanceof Venue)
                onMapClick(Venue.class.cast(item));

        }, new ExploreEventView() {
            @Override
            public void onCompassClicked(LatLng location, String title, String imageLink) {
                Intent intent = new Intent(getActivity(), CompassActivity.class);
                intent.putExtra("EVENT_LOCATION", location);
                intent.putExtra("TITLE", title);
                intent.putExtra("IMAGE_LINK", imageLink);
                intent.putExtra("SHOW_PLACEHOLDER", true);
                startActivity(intent);
            }

            @Override
            public void onJoinClicked(ExploreItem exploreItem, boolean isJoin) {
                if (isJoin) {
                    presenter.join(exploreItem);
                } else {
                    presenter.left(exploreItem);
                }
            }});
        ((SimpleItemAnimator) searchResultRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off just before this, so onItemUpdated redraws a row in
        // place instead of cross-fading it.
        searchResultRecycler.setAdapter(adapter);
    }

    /**
     * Clears every tab's selected state so only the button set by the caller ends up highlighted,
     * and stops any pull-to-refresh spinner.
     */
    private void tabChanged() {
        eventsButton.setSelected(false);
        communitiesButton.setSelected(false);
        mapsButton.setSelected(false);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Join broadcasts are received only between onStart and onStop, while this fragment is
     * registered with the default bus.
     */
    @Subscribe
    public void onJoinEvent(BrivovexJoinEvent joinEvent) {
        updateEvent(joinEvent.getBrivoVexId(), joinEvent.isJoined());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Featured events with the given id are marked joined or left, flagged as updated, then
     * redrawn. When no featured event matched and the events tab is showing, the adapter updates
     * by id, which covers search results that are not in the featured list.
     */
    private void updateEvent(long brivoVexId, boolean join) {
        boolean handle = false;
        if (featured != null)
        for(Event event: featured.getEvents()) {
            if (event.getBrivovexId() == brivoVexId) {
                event.setJoined(join);
                event.setUpdated(true);
                if (featured.getEvents().contains(event)) {
                    adapter.onItemUpdated(event);
                    handle = true;
                }
            }
        }
        if (!handle && currentTab == SearchTab.EVENTS && adapter != null) {
            adapter.updateEventById(brivoVexId, join);
        }
    }

    @Subscribe
    public void onEvent(CommunitySubscribeEvent event) {
        updateCommunity(event.getCommunity().getUserGroupID(), true);
    }

    @Subscribe
    public void onEvent(CommunityUnSubscribeEvent event) {
        updateCommunity(event.getCommunity().getUserGroupID(), false);
    }

    /**
     * Simulates a click on the selected tab's button, so featured reloads, keyboard searches and
     * new data all go through the same tab handlers.
     */
    private void currentTabClick() {
        switch(currentTab) {
            case COMMUNITIES:
                communitiesButton.performClick();
                break;
            case EVENTS:
                eventsButton.performClick();
                break;
            case MAPS:
                mapsButton.performClick();
                break;
        }
    }

    /**
     * Linear search of the featured communities by user group id; returns null when nothing is
     * loaded or no id matches.
     */
    private Community getCommunity(long id) {
        if (featured == null) {
            return null;
        }
        for(Community community: featured.getCommunities()) {
            if (community.getUserGroupID() == id) {
                return community;
            }
        }
        return null;
    }

    /**
     * A featured community with the id gets its join flag set and is redrawn. Otherwise, on the
     * communities tab, the adapter looks the id up in its own list.
     */
    private void updateCommunity(long id, boolean join) {
        boolean handle = false;
        Community community = getCommunity(id);
        if (community != null) {
            community.setJoined(join);
            adapter.onItemUpdated(community);
            handle = true;
        }
        if (!handle && currentTab == SearchTab.COMMUNITIES && adapter != null) {
            adapter.updateCommunityById(id, join);
        }
    }

    @Override
    public void onRequestChainStarted() {

    }

    @Override
    public void onRequestStarted(RequestType type) {
        // While requests run, the list is hidden and the loader shown. onAllRequestsFinished
        // reverses this once every request has ended, so the per-request finish callback needs no
        // handling.
        swipeRefreshLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinished(RequestType type) {

    }

    @Override
    public void onAllRequestsFinished() {
        progressView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

}
