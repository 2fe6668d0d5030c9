/*
 * Shows a community's upcoming events in a list with optional ads at both ends, and lets the user
 * join or leave each event. The events, ad data and community arrive as Parceler-wrapped
 * arguments. onViewCreated builds the adapter, starts the image updates and asks the presenter for
 * the joined event ids. The presenter answers through onJoinedEventsIdsReceived, which marks each
 * event, and onJoinOrLeft, which updates the tapped row and posts a sticky BrivovexJoinEvent.
 * Event and ad taps go to the parent MainRootBaseFragment, and compass taps start CompassActivity.
 */
package com.brivovex.post_login.community.community_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.communities.AdData;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.common.CompassActivity;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.events_list.adapter.ExploreEventView;
import com.brivovex.post_login.explore.events_list.adapter.ExploreListAdapter;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * A community's upcoming events, between the community events top and bottom ads. The joined
 * state of each event comes from the user's joined event ids; joining or leaving here is done on
 * behalf of the community.
 */
public class UpcomingEventsFragment extends ApiBaseFragment<UpcomingEventsView, UpcomingEventsPresenter>
        implements UpcomingEventsView, ExploreEventView, NativeAdClickListener {

    private static final String UPCOMING_EVENTS = "UPCOMING_EVENTS";
    private static final String AD_DATA = "AD_DATA";
    private static final String COMMUNITY = "COMMUNITY";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.upcoming_events_recycler) RecyclerView upcomingEventsRecycler;
    @Bind(R.id.loader_1_layout) View progressView;

    private List<ExploreItem> upcomingEvents;
    private AdData adData;
    private CommunityBasicInfo communityBasicInfo;
    private ExploreListAdapter adapter;
    /**
     * The event of the last join or leave tap; the presenter's answer does not name it.
     */
    private Event clickedEvent;

    public static UpcomingEventsFragment newInstance(List<ExploreItem> upcomingEvents, AdData adData, CommunityBasicInfo communityBasicInfo) {
        Bundle args = new Bundle();
        args.putParcelable(UPCOMING_EVENTS, Parcels.wrap(upcomingEvents));
        args.putParcelable(AD_DATA, Parcels.wrap(adData));
        args.putParcelable(COMMUNITY, Parcels.wrap(communityBasicInfo));
        UpcomingEventsFragment fragment = new UpcomingEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upcomingEvents = Parcels.unwrap(getArguments().getParcelable(UPCOMING_EVENTS));
        adData = Parcels.unwrap(getArguments().getParcelable(AD_DATA));
        communityBasicInfo = Parcels.unwrap(getArguments().getParcelable(COMMUNITY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_events, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.upcoming_events);
        toolbar.setSubtitle(communityBasicInfo.getName());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ExploreListAdapter(getActivity(), createItems(),
                item -> ((MainRootBaseFragment) getParentFragment()).openEventDetails((Event) item), this, this);
        upcomingEventsRecycler.setAdapter(adapter);
        // Runs only after the adapter is set, because the callback updates rows in that adapter.
        ParseUtils.transformAndUpdateItems(upcomingEvents, adapter::onItemUpdated);
        // The loader view is handed to the request's progress listener, and the answer arrives in
        // onJoinedEventsIdsReceived.
        presenter.getJoinedEventsIds(new CustomViewProgressListener(progressView));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public UpcomingEventsPresenter createPresenter() {
        return new UpcomingEventsPresenter(getActivity());
    }

    @Override
    public void onJoinedEventsIdsReceived(List<Long> joinedEventsIds) {
        // Every item is cast to Event, so upcomingEvents must hold only events. The adapter's list
        // holds these same objects, because createItems copies references only, so one
        // notifyDataSetChanged redraws every joined state. Example: ids [5, 9] mark events 5 and 9
        // joined and every other event not joined.
        for (ExploreItem item : upcomingEvents) {
            Event event = (Event) item;
            event.setJoined(joinedEventsIds.contains(event.getBrivovexId()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onJoinClicked(ExploreItem exploreItem, boolean isJoinClicked) {
        // Stored before the request so onJoinOrLeft knows which event the answer is for; a second
        // tap before the first answer replaces it.
        clickedEvent = (Event) exploreItem;
        if (isJoinClicked) {
            // A true isJoinClicked asks to join and false asks to leave; both calls pass the
            // community's user group id.
            presenter.join(clickedEvent.getBrivovexId(), communityBasicInfo.getUserGroupID());
        } else {
            presenter.left(clickedEvent.getBrivovexId(), communityBasicInfo.getUserGroupID());
        }
    }

    @Override
    public void onJoinOrLeft(boolean isJoin) {
        // The row is updated by id. The event is posted sticky on the default EventBus, so other
        // screens showing the same event get the new state even if they subscribe later.
        adapter.updateEventById(clickedEvent.getBrivovexId(), isJoin);
        EventBus.getDefault().postSticky(new BrivovexJoinEvent(clickedEvent.getBrivovexId(), isJoin));
    }

    @Override
    public void onCompassClicked(LatLng location, String name, String imageLink) {
        // CompassActivity reads these extras under these keys, and SHOW_PLACEHOLDER is always true
        // when sent from here.
        Intent intent = new Intent(getActivity(), CompassActivity.class);
        intent.putExtra("EVENT_LOCATION", location);
        intent.putExtra("TITLE", name);
        intent.putExtra("IMAGE_LINK", imageLink);
        intent.putExtra("SHOW_PLACEHOLDER", true);
        startActivity(intent);
    }

    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
        ((MainRootBaseFragment) getParentFragment()).openNativeAd(nativeAd);
    }

    /**
     * Example: events [A, B] with both ads give [topAd, A, B, bottomAd]. With adData null, or with
     * both ads null, the result is just [A, B]. Working on a copy keeps ads out of upcomingEvents
     * itself.
     */
    private List<ExploreItem> createItems() {
        List<ExploreItem> items = new ArrayList<>(upcomingEvents);
        if (adData != null) {
            if (adData.getNativeAdCommunityEventsTop() != null) {
                items.add(0, adData.getNativeAdCommunityEventsTop());
            }
            if (adData.getNativeAdCommunityEventsBottom() != null) {
                items.add(adData.getNativeAdCommunityEventsBottom());
            }
        }
        return items;
    }
}
