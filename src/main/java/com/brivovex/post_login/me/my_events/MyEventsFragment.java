/*
 * Drives a list screen whose rows come from MyEventsPresenter. Views are bound in onCreateView,
 * the presenter's result reaches onMyEventsReceived, which replaces the adapter, and per-event
 * refinements arrive later through onEventUpdated. Every reload goes through onRefresh, and the
 * swipe spinner a reload may start is cleared only when a new list arrives. Bus events reach this
 * fragment only between onStart and onStop, and the row-level handlers do nothing until the first
 * list has built an adapter.
 */
package com.brivovex.post_login.me.my_events;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.CompassActivity;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.events_list.adapter.ExploreEventView;
import com.brivovex.post_login.explore.events_list.adapter.ExploreItemClickListener;
import com.brivovex.post_login.explore.events_list.adapter.ExploreListAdapter;
import com.brivovex.post_login.brivovex.CreateBrivovexActivity;
import com.brivovex.utils.event_bus.BrivovexCreatedEvent;
import com.brivovex.utils.event_bus.BrivovexDeletedEvent;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the events the user has joined or owns. It reloads on swipe and when a brivovex is
 * deleted, and it updates rows in place when a join state changes on the event bus.
 */
public class MyEventsFragment extends ApiBaseFragment<MyEventsView, MyEventsPresenter> implements MyEventsView, SwipeRefreshLayout.OnRefreshListener, ExploreEventView {

    /**
     * These five fields are filled by MyEventsFragment$$ViewBinder and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
    @Bind(R.id.my_events_recycler) RecyclerView myEventsRecycler;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.loader_1_layout) View progressView;

    /**
     * Stays null until the first list arrives, and each new list replaces it, so row updates
     * before then are dropped.
     */
    private ExploreListAdapter adapter;

    public static MyEventsFragment newInstance() {
        return new MyEventsFragment();
    }

    /*
     *  Standard methods
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not get onOptionsItemSelected for the up arrow that
        // configureToolbar enables.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_events, container, false);
        // Binding has to come before configureToolbar and the listener setup, because both read
        // the bound fields.
        ButterKnife.bind(this, view);
        configureToolbar();
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load hides the list behind the full-screen loader and shows it again once
        // its own request has finished; all-finished would wait for any reload started meanwhile
        // and reach only that reload's listener.
        presenter.getMyEvents(new ProgressListener() {
            @Override
            public void onRequestChainStarted() {
            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                swipeRefreshLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {
                progressView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAllRequestsFinished() {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow arrives as android.R.id.home and acts like Back; any other item
                // returns false so another handler can take it.
                getActivity().onBackPressed();
                result = true;
                break;
        }
        return result;
    }

    @OnClick(R.id.add_fab)
    void onAddFabClick() {
        Intent createBrivoVex = new Intent(getActivity(), CreateBrivovexActivity.class);
        startActivity(createBrivoVex);
    }

    @Override
    public void onRefresh() {
        // The dummy listener keeps this reload from toggling the full-screen loader, so the list
        // stays visible under the swipe spinner.
        presenter.getMyEvents(new DummyProgressListener());
    }

    @Override
    public void onCompassClicked(LatLng location, String name, String imageLink) {
        Intent intent = new Intent(getActivity(), CompassActivity.class);
        // LatLng is Parcelable, so it can travel as an extra; SHOW_PLACEHOLDER is always true from
        // this screen.
        intent.putExtra("EVENT_LOCATION", location);
        intent.putExtra("TITLE", name);
        intent.putExtra("IMAGE_LINK", imageLink);
        intent.putExtra("SHOW_PLACEHOLDER", true);
        startActivity(intent);
    }

    @Override
    public void onJoinClicked(ExploreItem item, boolean join) {
        // Rows are built from a List of Event, so the cast holds for them; any other ExploreItem
        // would throw ClassCastException.
        Event event = Event.class.cast(item);
        if (join) {
            // On success the presenter sets the joined flag and posts a BrivovexJoinEvent, which
            // comes back to onJoinEvent.
            presenter.join(event);
        } else {
            presenter.left(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public MyEventsPresenter createPresenter() {
        // The activity lets the presenter build its default progress and error listeners.
        return new MyEventsPresenter(getActivity());
    }

    /*
     *  MyEventsView overridden methods
     */
    @Override
    public void onMyEventsReceived(List<Event> events) {
        // A fresh adapter is built for every list; passing this as the ExploreEventView routes
        // compass and join taps to onCompassClicked and onJoinClicked.
        adapter = new ExploreListAdapter(getActivity(), events, new ExploreItemClickListener() {
            @Override
            public void onExploreItemClick(ExploreItem item) {
                Fragment parent = getParentFragment();
                // Details open only when the fragment sits inside a MainRootBaseFragment; anywhere
                // else a row tap does nothing.
                if (parent instanceof MainRootBaseFragment) {
                    MainRootBaseFragment.class.cast(parent).openEventDetails(Event.class.cast(item));
                }
            }
        }, this);
        myEventsRecycler.setAdapter(adapter);

        // This ends the spinner whether the user started it by swiping or onBrivovexDeletedEvent
        // started it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onEventUpdated(Event event) {
        if (adapter != null) {
            // Called once per event after the presenter's transform step, and ignored while no
            // list has arrived.
            adapter.onItemUpdated(event);
        }
    }

    /*
     *  Private helpers
     */
    private void configureToolbar() {
        // The built-in title is blanked so that only the custom toolbarTitle text shows.
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.my_events);
        // The host activity must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here also delivers any pending sticky BrivovexCreatedEvent to
        // onBrivovexCreatedEvent at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onJoinEvent(BrivovexJoinEvent event) {
        if (adapter != null) {
            // Patches the matching row by id instead of reloading, so a join change shows without
            // a new request.
            adapter.updateEventById(event.getBrivoVexId(), event.isJoined());
        }
    }

    @Subscribe
    public void onBrivovexDeletedEvent(BrivovexDeletedEvent event) {
        // The spinner is set by hand because setRefreshing(true) does not call onRefresh;
        // onMyEventsReceived turns it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Sticky: the creation happens in another activity, while this fragment is stopped. It is
     * taken off the bus so only the first start after it reloads.
     */
    @Subscribe(sticky = true)
    public void onBrivovexCreatedEvent(BrivovexCreatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
}
