/*
 * Home list screen that loads communities and events for the user's location through its presenter
 * and keeps both full lists alongside the copies currently shown. Loading waits for location
 * permission. Once permission is granted, the presenter fetches the lists and onHomeListsLoaded
 * rebuilds the adapter for whichever feed button is selected. The user can switch feeds, open
 * filters in the parent ExploreRootFragment, open create choices, and join or leave events.
 * EventBus events received between onStart and onStop reload the lists, remove an item, update
 * join state, or replace the shown items.
 */
package com.brivovex.post_login.explore.events_list;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.api.client.custom_loader_listeners.SwipeRefreshProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.campaign.CampaignService;
import com.brivovex.common.CompassActivity;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.learnflow.LearnFlow;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.base_staff.BaseListWithHeaderFragment;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.post_login.explore.ExploreRootFragment;
import com.brivovex.post_login.explore.events_list.adapter.ExploreEventView;
import com.brivovex.post_login.explore.events_list.adapter.ExploreItemClickListener;
import com.brivovex.post_login.explore.events_list.adapter.ExploreListAdapter;
import com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker;
import com.brivovex.post_login.explore.events_list.filter_fragments.EventMainChecker;
import com.brivovex.post_login.explore.join_communities.JoinCommunitiesActivity;
import com.brivovex.utils.event_bus.CommunitiesListUpdateEvent;
import com.brivovex.utils.event_bus.CommunitySubscribeEvent;
import com.brivovex.utils.event_bus.CommunityUnSubscribeEvent;
import com.brivovex.utils.event_bus.ContactsPermissionEvent;
import com.brivovex.utils.event_bus.EventsListUpdateEvent;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.event_bus.BrivovexSubscribeEvent;
import com.brivovex.utils.event_bus.BrivovexUnsubscribeEvent;
import com.brivovex.utils.permission.PermissionNotGrantedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen showing lists of events or communities
 */
public class EventsListFragment extends BaseListWithHeaderFragment<EventsListView, EventsListPresenter>
        implements EventsListView, ExploreItemClickListener, ExploreEventView {

    @Bind(R.id.container_layout)
    View containerLayout;
    @Bind(R.id.explore_header_root)
    View headerRoot;
    @Bind(R.id.comm_btn)
    Button commBtn;
    @Bind(R.id.events_btn)
    Button eventsBtn;
    @Bind(R.id.filter_btn)
    ImageButton filterBtn;
    @Bind(R.id.add_fab)
    View addFab;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Null until the first onHomeListsLoaded and rebuilt on every load, so feed switches, bus
     * updates and updateEvent rely on a load having finished.
     */
    private ExploreListAdapter adapter;
    
    //key for location perission request
    private static final int LOCATION_PERMISSION_CODE = 1244;
    /**
     * Request code for JoinCommunitiesActivity, which is started when a load returns no
     * communities and checked in onActivityResult.
     */
    private static final int JOIN_COMMUNITIES_CODE = 1245;

    //filter helper class for communities
    CommunityMainChecker communityMainChecker = new CommunityMainChecker();
    //filter helper class for events
    EventMainChecker eventMainChecker = new EventMainChecker();

    //main lists which we get every time when we have request to server
    //used for filler checks and other
    private List<Community> mainCommunities;
    /**
     * Full events from the last load; filters receive it and updateEvent writes join state into
     * it.
     */
    private List<Event> mainEvents;

    //list which items we showing in list
    private List<ExploreItem> adapterCommunities;
    /**
     * The items each feed shows, copied from the full lists on load and replaced wholesale by
     * list-update bus events.
     */
    private List<ExploreItem> adapterEvents;

    /**
     * Event whose join or leave was last requested in onJoinClicked; onJoinOrLeft reads it to
     * broadcast the result.
     */
    Event editingEvent;
    /**
     * Set to the last tapped item before the presenter handles the click.
     */
    ExploreItem selectedExploreItem;

    public static EventsListFragment newInstance() {
        return new EventsListFragment();
    }


    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.home_explore_header_2;
    }

    @Override
    protected void onSwipeRefreshEvent() {
        // A swipe refresh reports progress on the refresh spinner instead of the custom progress
        // view used by the first load.
        presenter.getLoactionAndRefresh(getContext(), new SwipeRefreshProgressListener(swipeRefreshLayout));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enableRecentNotificationsIcon();
        checkPermissionAndGetItems();
        // Communities is the starting feed, and onHomeListsLoaded reads this selection to pick
        // which list the adapter shows first.
        commBtn.setSelected(true);

        // Posted so the learn flow runs after addFab has been laid out and has a position to point
        // at.
        addFab.post(() -> LearnFlow.showEventsLearnFlow(getActivity(), addFab));
    }

    @Override
    public void onResume() {
        super.onResume();

        BrivoVexLog.tagScreen("Home");
    }

    @Override
    @NonNull
    public EventsListPresenter createPresenter() {
        return new EventsListPresenter(getActivity());
    }


    public void checkPermissionAndGetItems() {
        // Both fine and coarse location must be granted; if either is missing, both are requested
        // and loading continues in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_CODE);
        } else {
            presenter.getLoactionAndRefresh(getActivity(), new CustomViewProgressListener(customProgress));
            // CampaignService starts only on paths where location access is granted, here and
            // after a granted request.
            enableCampaign();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is cancelled, is ignored; otherwise only the
        // first entry, fine location in request order, decides the outcome.
        if (requestCode == LOCATION_PERMISSION_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission granted
                presenter.getLoactionAndRefresh(getContext(), new CustomViewProgressListener(customProgress));

                enableCampaign();
            } else {    // Permission denied
                // On denial nothing is loaded; the refresh view is shown and a dialog explains
                // that the permission was not granted.
                setRefreshVisible(true);
                PermissionNotGrantedDialog.show(getActivity());
            }
        }
    }

    @OnClick(R.id.add_fab)
    void onAddClick() {
        // The create choices open only when the parent is an ExploreRootFragment; under any other
        // parent the tap does nothing.
        if (getParentFragment() instanceof ExploreRootFragment) {
            ((ExploreRootFragment) getParentFragment()).openEventCommunityCreate();
        }
    }

    private void enableCampaign(){
        getActivity().startService(new Intent(getActivity(), CampaignService.class));
    }

    @Override
    public void onTryAgainClicked() {
        // Hides the retry view and reruns the permission check, which loads again if access is now
        // granted.
        tryAgainView.setVisibility(View.GONE);
        checkPermissionAndGetItems();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Bus events reach this fragment only while it is started; unregistering happens before
        // super.onStop, the reverse of the registration order.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(CommunitySubscribeEvent event) {

    }

    @Subscribe
    public void onEvent(CommunityUnSubscribeEvent event) {
        // Finds the loaded copy by user group id. If it is found, it is removed from both the full
        // list and the adapter; otherwise the lists are reloaded from the last known location.
        Community updatedCommunity = getCommunity(event.getCommunity().getUserGroupID());
        if (updatedCommunity != null) {
            mainCommunities.remove(updatedCommunity);
            adapter.removeItem(updatedCommunity);
        } else {
            // DummyProgressListener is used, so these background reloads show no progress
            // indicator.
            presenter.getHomeLists(new DummyProgressListener(), App.getInstance().getPrefs().getLastKnownLocation());
        }
    }

    @Subscribe
    public void onEvent(BrivovexSubscribeEvent event) {
        presenter.getHomeLists(new DummyProgressListener(), App.getInstance().getPrefs().getLastKnownLocation());
    }

    @Subscribe
    public void onEvent(BrivovexUnsubscribeEvent event) {
        presenter.getHomeLists(new DummyProgressListener(), App.getInstance().getPrefs().getLastKnownLocation());
    }

    @Subscribe
    public void onEvent(ContactsPermissionEvent event) {
        // Hides the refresh view before rechecking permission and reloading the lists.
        setRefreshVisible(false);
        checkPermissionAndGetItems();
    }


    @Override
    public void onItemsLoaded(List<ExploreItem> items) {
    }

    @Override
    public void onItemUpdated(ExploreItem updatedItem) {
        adapter.onItemUpdated(updatedItem);
    }

    @Override
    public void onExploreItemClick(ExploreItem item) {
        selectedExploreItem = item;
        presenter.onExploreItemClick(item);
    }

    @Override
    public void openCommunityDetails(Community community) {
        ((ExploreRootFragment) getParentFragment()).openCommunityDetails(CommunityBasicInfo.create(community));
    }

    @Override
    public void openEventDetails(Event event) {
        ((ExploreRootFragment) getParentFragment()).openEventDetails(event);
    }

    @Override
    public void openVenueDetails(Venue venue) {
        ((MainRootBaseFragment) getParentFragment()).openVenueDetails(venue);
    }

    /**
     * Called when both comunities and events loaded and ready to showing on the list
     * @param communities
     * @param events
     */
    @Override
    public void onHomeListsLoaded(List<Community> communities, List<Event> events) {
        // Counts are set on the Community objects themselves, which the full list and the adapter
        // copy share, so both see the same counts.
        generateUpcomEventsCount(communities, events);
        this.mainCommunities = communities;
        this.mainEvents = events;
        headerRoot.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);
        // A fresh load resets both filters so that their state matches the unfiltered lists the
        // adapter is about to show.
        eventMainChecker.clearChecks();
        communityMainChecker.clearChecks();

        setUpJoined(mainCommunities);
        // These are shallow copies: the shown lists can be replaced or shrunk without changing
        // mainCommunities or mainEvents, but the items are the same objects.
        adapterCommunities = new ArrayList<>(communities);
        adapterEvents = new ArrayList<>(events);
        // The selected feed button decides which list the new adapter starts with; the other list
        // is shown after a feed switch.
        if (commBtn.isSelected()) {
            adapter = new ExploreListAdapter(getActivity(), adapterCommunities, this, this);
        } else {
            adapter = new ExploreListAdapter(getActivity(), adapterEvents, this, this);
        }

        recyclerView.setAdapter(adapter);

        // An empty community list opens JoinCommunitiesActivity, and a RESULT_OK return reloads
        // the home lists in onActivityResult.
        if (communities.isEmpty()) {
            startActivityForResult(new Intent(getActivity(), JoinCommunitiesActivity.class), JOIN_COMMUNITIES_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Communities joined on first use are listed at once.
        if (requestCode == JOIN_COMMUNITIES_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getHomeLists(new DummyProgressListener(), App.getInstance().getPrefs().getLastKnownLocation());
        }
    }

    @Override
    public void onJoinOrLeft(boolean isJoined) {
        // postSticky also delivers the event to current subscribers, so this fragment's
        // onJoinEvent updates its own events as well as others that read the sticky copy.
        if (editingEvent != null) {
            EventBus.getDefault().postSticky(new BrivovexJoinEvent(editingEvent.getBrivovexId(), isJoined));
        }
    }

    @OnClick(R.id.comm_btn)
    public void onCommBtnClick() {
        // The adapter is only swapped when the feed actually changes, but the analytics event is
        // tagged on every tap.
        if (!commBtn.isSelected()) {
            commBtn.setSelected(true);
            eventsBtn.setSelected(false);
            adapter.updateItems(adapterCommunities);
        }

        BrivoVexLog.tagEvent("Home - Switch Feed to Communities");
    }

    @OnClick(R.id.events_btn)
    public void onEventsBtnClick() {
        if (!eventsBtn.isSelected()) {
            commBtn.setSelected(false);
            eventsBtn.setSelected(true);
            adapter.updateItems(adapterEvents);
        }

        BrivoVexLog.tagEvent("Home - Switch Feed to Events");
    }

    @OnClick(R.id.filter_btn)
    public void onFilterClick() {
        if (getParentFragment() instanceof ExploreRootFragment) {
            ExploreRootFragment exploreRootFragment = (ExploreRootFragment) getParentFragment();
            // The filters get the full loaded lists, not the shown ones, together with the checker
            // that each new load clears.
            if (commBtn.isSelected()) {
                exploreRootFragment.openCommunitiesFilter(mainCommunities, communityMainChecker);
            } else {
                exploreRootFragment.openEventsFilter(mainEvents, mainCommunities, eventMainChecker);
            }
        }
    }

    @Override
    public void onCompassClicked(LatLng location, String name, String imageLink) {
        // LatLng is Parcelable, so the location can be put into the Intent directly.
        Intent compass = new Intent(getActivity(), CompassActivity.class);
        compass.putExtra("EVENT_LOCATION", location);
        compass.putExtra("TITLE", name);
        compass.putExtra("IMAGE_LINK", imageLink);
        compass.putExtra("SHOW_PLACEHOLDER", true);
        startActivity(compass);
    }

    @Override
    public void onJoinClicked(ExploreItem selectedItem, boolean join) {
        // Class.cast throws ClassCastException if the selected item is not an Event.
        Event event = Event.class.cast(selectedItem);
        editingEvent = event;
        if (join) {
            presenter.join(event.getBrivovexId(), -1L);
        } else {
            presenter.left(event.getBrivovexId(), -1L);
        }
    }

    @Subscribe
    public void onJoinEvent(BrivovexJoinEvent event) {
        // Applies join state from the bus, including the events posted by onJoinOrLeft.
        updateEvent(event.getBrivoVexId(), event.isJoined());
    }

    @Subscribe
    public void onCommunitiesListUpdateEvent(CommunitiesListUpdateEvent updateEvent) {
        // Replaces the shown community items, while mainCommunities keeps the full list for
        // filtering and lookups.
        adapterCommunities = updateEvent.getExploreItems();
        adapter.updateItems(updateEvent.getExploreItems());
    }

    @Subscribe
    public void onEventsListUpdateEvent(EventsListUpdateEvent updateEvent) {
        // Replaces the shown event items, while mainEvents keeps the full list that updateEvent
        // searches.
        adapterEvents = updateEvent.getExploreItems();
        adapter.updateItems(updateEvent.getExploreItems());
    }

    /**
     * Generate count of the upcoming meetballs in each community
     * @param communities
     * @param events
     */
    private void generateUpcomEventsCount(List<Community> communities, List<Event> events) {
        // Maps each group id to the number of events published to it; for example, events
        // published to groups [3, 5] and [3] give 3→2 and 5→1.
        Map<Long,Long> usergroupIDs = new HashMap<>();
        for(Event event: events) {
            for (Long commID : event.getPublishedGroupIds()) {
                if(usergroupIDs.containsKey(commID)){
                    usergroupIDs.put(commID, usergroupIDs.get(commID) + 1);
                } else {
                    usergroupIDs.put(commID, 1L);
                }
            }
        }

        // Every community is flagged to show a count, but a count is set only when some event
        // lists its id; for the others it is left unchanged here.
        for (Community community : communities) {
            community.setShowingUpcomCount(true);
            for (Map.Entry<Long, Long> entry : usergroupIDs.entrySet()) {
                if (community.getUserGroupID() == entry.getKey()) {
                    community.setUpcomEventsCount(entry.getValue());
                    break;
                }
            }
        }
    }



    /**
     * Linear search of the full community list by group id; returns null when no community
     * matches.
     */
    private Community getCommunity(long userGroupId) {
        Community c = null;
        for (Community community : mainCommunities) {
            if (community.getUserGroupID() == userGroupId) {
                c = community;
                break;
            }
        }
        return c;
    }

    @Override
    protected void configureToolbar() {
        // Only shows the logo; super is not called, so this replaces the base toolbar setup rather
        // than extending it.
        toolbarLogo.setVisibility(View.VISIBLE);
    }

    private void setUpJoined(List<Community> communities) {
        for (Community community : communities) {
            community.setJoined(true);
        }
    }

    /**
     * Every event with a matching id is updated, but the adapter is notified only when that event
     * is in the shown list, which an update event may have narrowed.
     */
    private void updateEvent(long brivoVexId, boolean isJoined) {
        for (Event event : mainEvents) {
            if (event.getBrivovexId() == brivoVexId) {
                event.setJoined(isJoined);
                event.setUpdated(true);
                if (adapterEvents.contains(event)) {
                    adapter.onItemUpdated(event);
                }
            }
        }
    }
}
