/*
 * Shows the sub-events of one event as a list with optional ads at both ends, titled with the
 * event's name. newInstance packs the sub-events and ad data with Parceler and stores the name as
 * a plain string. onCreate reads them back, and onCreateView builds the adapter and starts the
 * image updates. Taps on a sub-event or an ad go to the parent MainRootBaseFragment, so this
 * fragment must live inside one.
 */
package com.brivovex.post_login.explore.event_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.events.EventAdData;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.community.community_details.NativeAdClickListener;
import com.brivovex.post_login.explore.event_details.adapter.SubEventAdapter;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * The event schedule: the sub-events of an event, between the event guide's top and bottom ads.
 * A sub-event opens its own details.
 */
public class SubEventsListFragment extends Fragment implements NativeAdClickListener {

    private static final String SUB_EVENTS = "SUB_EVENTS";
    private static final String AD_DATA = "AD_DATA";
    private static final String EVENT_NAME = "EVENT_NAME";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.sub_events_recycler) RecyclerView subEventsRecycler;

    private List<Event> subEvents;
    private EventAdData adData;
    private String eventName;

    public static SubEventsListFragment newInstance(List<Event> subEvents, EventAdData adData, String eventName) {
        Bundle args = new Bundle();
        args.putParcelable(SUB_EVENTS, Parcels.wrap(subEvents));
        args.putParcelable(AD_DATA, Parcels.wrap(adData));
        args.putString(EVENT_NAME, eventName);
        SubEventsListFragment fragment = new SubEventsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subEvents = Parcels.unwrap(getArguments().getParcelable(SUB_EVENTS));
        adData = Parcels.unwrap(getArguments().getParcelable(AD_DATA));
        // The name was stored as a plain string, so it is read back without an unwrap.
        eventName = getArguments().getString(EVENT_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_events_list, container, false);
        // Binding comes first, because the toolbar and recycler fields are null until it runs.
        ButterKnife.bind(this, view);
        toolbar.setTitle(eventName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // The row listener casts its item to Event, so it may fire only for sub-event rows; this
        // fragment is passed separately as the ad listener.
        SubEventAdapter adapter = new SubEventAdapter(createItems(), item ->
                ((MainRootBaseFragment) getParentFragment()).openEventDetails((Event) item), this);
        // Only the recycler and the update callback below keep this adapter; no field holds it.
        subEventsRecycler.setAdapter(adapter);
        // The images come from Parse; each row is redrawn once its link is known.
        ParseUtils.transformAndUpdateEvents(subEvents, adapter::onItemUpdated);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
        ((MainRootBaseFragment) getParentFragment()).openNativeAd(nativeAd);
    }

    /**
     * Example: sub-events [S1, S2] with only a top ad give [top, S1, S2], and a null adData leaves
     * [S1, S2]. The copy keeps ads out of subEvents, which the image updates walk through.
     */
    private List<ExploreItem> createItems() {
        List<ExploreItem> items = new ArrayList<>(subEvents);
        if (adData != null) {
            if (adData.getNativeAdEventGuideTop() != null) {
                items.add(0, adData.getNativeAdEventGuideTop());
            }
            if (adData.getNativeAdEventGuideBottom() != null) {
                items.add(adData.getNativeAdEventGuideBottom());
            }
        }
        return items;
    }
}
