/*
 * Shows a map for one event. It reads the event and community id from its arguments, asks the
 * presenter for event details, and when they arrive adds a child map fragment, fills the sub-venue
 * type list and starts location broadcasting if the user is registered. Between onStart and onStop
 * it listens on the EventBus and passes polled friend positions to the map fragment. Join state is
 * kept both in `joined` and in eventResult. Sticky subscribe and unsubscribe events and onJoined
 * all go through joinLeft, which also updates the event details fragment held by the parent
 * manager.
 */
package com.brivovex.post_login.explore.event_details_map;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.learnflow.LearnFlow;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.ExploreChild;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.explore.event_details_map.adapter.SubVenueTypeAdapter;
import com.brivovex.post_login.explore.event_details_map.map.EventMapFragment;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.BrivovexEditedEvent;
import com.brivovex.utils.event_bus.BrivovexSubscribeEvent;
import com.brivovex.utils.event_bus.BrivovexUnsubscribeEvent;
import com.brivovex.utils.location.BroadcastLocationManager;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.location.PollingManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Map screen for a single brivovex. It polls friends' positions and broadcasts the user's location
 * only while the user is joined.
 */
public class EventDetailsMapFragment extends ApiBaseFragment<EventDetailMapView, EventDetailsMapPresenter> implements EventDetailMapView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String EVENT = "EVENT";
    private static final String COMMUNITY_ID = "COMMUNITY_ID";
    /**
     * Tag the child map fragment is added under; getMapFragment finds it by this tag.
     */
    private static final String MAP_FRAGMENT_TAG = "MAP_FRAGMENT_TAG";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.venues_recycler)
    RecyclerView venuesRecycler;
    @Bind(R.id.fab)
    View fab;
    @Bind(R.id.fab_menu)
    View fabMenu;

    /**
     * Comes from the arguments and may hold only an id; containsOnlyId treats a null name as that
     * case.
     */
    private Event event;
    private long communityId;
    private PollingManager pollingManager;
    private BroadcastLocationManager broadcastManager;
    /**
     * Null until the first details response. joinLeft and onBrivovexEditedEvent check for that,
     * while onMessagesItemClick and onVenuesItemClick read it unchecked, so they need details to
     * have arrived.
     */
    private GetEventResult eventResult;
    private boolean joined;

    public static EventDetailsMapFragment newInstance(Event event, long communityId) {
        EventDetailsMapFragment fragment = new EventDetailsMapFragment();

        Bundle bundle = new Bundle();
        // Event is wrapped with Parceler so it can go into the Bundle.
        bundle.putParcelable(EVENT, Parcels.wrap(event));
        bundle.putLong(COMMUNITY_ID, communityId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            event = Parcels.unwrap(bundle.getParcelable(EVENT));
            communityId = bundle.getLong(COMMUNITY_ID);
        }

        // Both managers are keyed by the brivovex id, so the EVENT argument must be present before
        // this line.
        broadcastManager = new BroadcastLocationManager(getContext(), event.getBrivovexId());

        pollingManager = new PollingManager(event.getBrivovexId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details_map, container, false);

        ButterKnife.bind(this, view);

        // The fab menu starts at zero horizontal scale, so it is collapsed until fab handling
        // changes it.
        fabMenu.setScaleX(0.0f);

        // configureToolbar uses the bound toolbar, so it has to run after ButterKnife.bind.
        configureToolbar();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load passes DummyProgressListener, while the refresh after an edit passes
        // DefaultProgressListener.
        presenter.getEventDetails(
                event.getBrivovexId(),
                App.getInstance().getPrefs().getLastKnownLocation(),
                new DummyProgressListener());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here means sticky events already posted are delivered now. A subscribe event
        // that arrives before details exist hits joinLeft with a null eventResult and is ignored.
        EventBus.getDefault().register(this);

        pollingManager.startPolling(
                friends -> {
                    // Before the details response has added the map fragment, polled friends are
                    // dropped.
                    if (getMapFragment() != null) {
                        getMapFragment().showFriends(friends);
                    }
                });

        // joined stays false until the details report registration; on the first start the
        // broadcast begins when they arrive.
        if (broadcastManager != null && joined) {
            broadcastManager.startBroadcast();
        }

        LearnFlow.showTapOnPinsIfNeeded(getActivity());
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        // Pairs with startPolling in onStart, so polling runs only while the fragment is started.
        pollingManager.release();

        if (broadcastManager != null) {
            // Only the intensive broadcast stops here; the regular broadcast for a joined user
            // stops only on leaving, in joinLeft.
            broadcastManager.stopIntensiveBroadcast();
        }

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any menu items contributed by others, so this toolbar shows no options.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe(sticky = true)
    public void onBrivovexEditedEvent(BrivovexEditedEvent event) {
        // An edit posted before the first details response is ignored; only the later load
        // applies.
        if (this.eventResult == null) {
            return;
        }
        // Reloads by the id from the last result, using the stored last known location.
        long brivovexId = this.eventResult.getEvent().getBrivovexId();
        String location = App.getInstance().getPrefs().getLastKnownLocation();
        presenter.getEventDetails(brivovexId, location, new DefaultProgressListener(this.getActivity()));
    }

    @Subscribe(sticky = true)
    public void onBrivovexSubscribeEvent(BrivovexSubscribeEvent event) {
        joinLeft(true);
    }

    @Subscribe(sticky = true)
    public void onBrivovexUnsubscribeEvent(BrivovexUnsubscribeEvent event) {
        joinLeft(false);
    }

    @NonNull
    @Override
    public EventDetailsMapPresenter createPresenter() {
        return new EventDetailsMapPresenter(getActivity());
    }

    @Override
    public void onEventDetailsReceived(GetEventResult eventResult) {
        this.eventResult = eventResult;
        // Can run again after an edit refresh, in which case startBroadcast is called again while
        // the user is joined.
        joined = eventResult.isUserIsRegistered();
        if (joined) {
            broadcastManager.startBroadcast();
        }

        LatLng eventLocation = LocationUtils.getLatLng(eventResult.getEvent().getGpxwkt());
        String eventName = eventResult.getEvent().getBrivovexName();
        String imageLink = eventResult.getEvent().getBackgroundLink();

        // The first response adds the map fragment with location, name and image; later responses
        // only move the event location and reset the title.
        if (getMapFragment() == null) {
            showMapFragment(eventLocation, eventName, imageLink);
            setToolbarTitle(eventName);
        } else {
            getMapFragment().setEventLocation(eventLocation);
            setToolbarTitle(eventResult.getEvent().getBrivovexName());
        }

        // The adapter is rebuilt on every response; tapping a type asks the map to show that
        // type's sub-venues of the event's venue.
        SubVenueTypeAdapter adapter = new SubVenueTypeAdapter(
                getContext(),
                eventResult.getSubVenueTypes(),
                subVenueType -> {
                    EventMapFragment mapFragment = getMapFragment();

                    if (mapFragment != null) {
                        mapFragment.showSubVenues(eventResult.getVenue(), subVenueType);
                    }
                });

        venuesRecycler.setAdapter(adapter);

        // With no sub-venue types, the venues button is hidden, so onVenuesItemClick, which copies
        // this list, cannot be reached from it.
        if (eventResult.getSubVenueTypes() == null || eventResult.getSubVenueTypes().isEmpty()) {
            getView().findViewById(R.id.venues_button).setVisibility(View.GONE);
            getView().findViewById(R.id.hiding_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onJoined(int from) {
        joinLeft(true);

        // The join dialog in onMessagesItemClick passes 1 as its last join argument. When 1 comes
        // back here as from, messaging opens straight after joining.
        if (from == 1) {
            onMessagesItemClick();
        }
    }

    @Override
    public void onMapItemClick(MapType mapType) {
        EventMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.setMapType(mapType);
        }
    }

    @Override
    public void onCurrentItemClick() {
        EventMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.moveToCurrentLocation();
        }
    }

    @Override
    public void onMessagesItemClick() {
        // A user who is not joined gets a dialog instead; choosing to join calls presenter.join
        // with this event's id and communityId.
        if (joined) {
            ((MainRootBaseFragment) getParentFragment()).openGroupMessaging(
                    4,
                    eventResult.getEvent().getBrivovexName(),
                    eventResult.getEvent().getBrivovexId());
        } else {
            String title = getString(R.string.hold_on);
            String message = getString(R.string.join_message_messages);
            String posText = getString(R.string.ok_join);
            String negText = getString(R.string.cancel);

            DialogUtils.showAlertDialog(
                    getActivity(),
                    0,
                    title,
                    message,
                    posText,
                    negText,
                    (dialog, which) -> presenter.join(eventResult.getEvent().getBrivovexId(),
                            true,
                            communityId,
                            1),
                    null);
        }
    }

    @Override
    public void onLocationItemClick(View view, boolean shouldHide) {
    }

    @Override
    public void onBrivovexItemClick() {
        EventMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.moveToEventLocation();
        }
    }

    @Override
    public void onVenuesItemClick() {
        ((MainRootBaseFragment) getParentFragment()).openSubVenueList(
                eventResult.getEvent().getBrivovexName(),
                new ArrayList<>(eventResult.getSubVenueTypes()),
                eventResult.getVenue().getSubVenues());
    }

    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        // The presenter receives both the fab and the menu it controls.
        presenter.fabClick(view, fabMenu);
    }

    @OnClick({R.id.map_button, R.id.current_button, R.id.brivovex_button, R.id.venues_button})
    void onFabMenuItemClick(View view) {
        // Shared by all four menu buttons; the presenter gets the clicked view to tell them apart.
        presenter.fabMenuItemClick(fab, fabMenu, view);
    }

    /**
     * Passes location, marker icon, title, image link and a placeholder flag as arguments, then
     * adds the map to fragment_container under MAP_FRAGMENT_TAG so getMapFragment can find it.
     */
    private void showMapFragment(LatLng eventLocation, String eventName, String imageLink) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EVENT_LOCATION", eventLocation);
        bundle.putInt("EVENT_ICON_ID", R.drawable.ic_white_marker);
        bundle.putString("TITLE", eventName);
        bundle.putString("IMAGE_LINK", imageLink);
        bundle.putBoolean("SHOW_PLACEHOLDER", true);

        EventMapFragment fragment = new EventMapFragment();
        fragment.setArguments(bundle);

        Utils.changeFragment(fragment,
                getChildFragmentManager(),
                false,
                true,
                R.id.fragment_container,
                FragmentFunction.Add,
                MAP_FRAGMENT_TAG);
    }

    /**
     * Returns null when no fragment has the tag, or when the tagged fragment is not an
     * EventMapFragment (the cast failure is caught).
     */
    private EventMapFragment getMapFragment() {
        EventMapFragment eventMapFragment = null;
        try {
            eventMapFragment = (EventMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return eventMapFragment;
    }

    /**
     * Does nothing until eventResult is set; requires broadcastManager to be non-null. Leaving
     * stops both the regular and the intensive broadcast.
     */
    private void joinLeft(boolean isJoined) {
        if (eventResult == null) {
            return;
        }
        this.joined = isJoined;

        // The details fragment is updated before eventResult and the broadcast change.
        setJoinedInDetailsFragmentIfNeeded(isJoined);

        if (isJoined) {
            // Keeps eventResult in step with `joined`, so both show the same join state.
            eventResult.setUserIsRegistered(true);
            broadcastManager.startBroadcast();
        } else {
            eventResult.setUserIsRegistered(false);
            broadcastManager.stopBroadcast();
            broadcastManager.stopIntensiveBroadcast();
        }
    }

    /**
     * Searches getFragmentManager, the manager holding this fragment rather than its child
     * manager, for the EVENT_DETAILS tag. Nothing happens when that fragment is not present.
     */
    private void setJoinedInDetailsFragmentIfNeeded(boolean joined) {
        EventDetailsFragment fr = (EventDetailsFragment) getFragmentManager()
                .findFragmentByTag(ExploreChild.EVENT_DETAILS.toString());
        if(fr != null) {
            fr.updateJoinButton(false, joined);
        }
    }

    private void configureToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // When the argument event carries a name, the title is set at once; otherwise it waits for
        // onEventDetailsReceived.
        if (!containsOnlyId(event)) {
            toolbar.setTitle(event.getBrivovexName());
        }
    }

    private void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    private boolean containsOnlyId(Event event) {
        return event.getBrivovexName() == null;
    }
}
