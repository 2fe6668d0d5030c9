/*
 * Shows an event's sub-venues as a list grouped under sticky type headers, beneath a multi-choice
 * list of types that filters it. newInstance packs the event name and both lists into arguments,
 * onCreate unpacks them, and onCreateView binds the views, sets up the toolbar and builds both
 * recyclers. Changing the type selection rebuilds the sub-venue list from the selected types, or
 * from all types when none are selected. Tapping a sub-venue opens its details through the parent
 * fragment.
 */
package com.brivovex.post_login.explore.event_details_map.sub_venue_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.events.SubVenue;
import com.brivovex.api.api_models.events.SubVenueType;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.event_details_map.adapter.SubVenueTypeAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SubVenueListFragment extends Fragment implements SubVenueAdapter.Callback {

    private static final String EVENT_NAME = "EVENT_NAME";
    private static final String VENUE_TYPES = "VENUE_TYPES";
    private static final String SUB_VENUES = "SUB_VENUES";

    private String eventName;
    private ArrayList<SubVenueType> subVenueTypes;
    private List<SubVenue> subVenues;
    private SubVenueTypeAdapter subVenueTypeAdapter;
    private SubVenueAdapter subVenueAdapter;
    private StickyRecyclerHeadersDecoration subVenueAdapterDecoration;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.types_recycler)
    RecyclerView typesRecycler;
    @Bind(R.id.sub_venues_recycler)
    RecyclerView subVenuesRecycler;

    public static SubVenueListFragment newInstance(String eventName, ArrayList<SubVenueType> subVenueTypes, List<SubVenue> subVenues) {
        Bundle args = new Bundle();
        args.putString(EVENT_NAME, eventName);
        // Parcels wraps the lists so they fit in the Bundle; onCreate unwraps them under the same
        // keys.
        args.putParcelable(VENUE_TYPES, Parcels.wrap(subVenueTypes));
        args.putParcelable(SUB_VENUES, Parcels.wrap(subVenues));
        SubVenueListFragment fragment = new SubVenueListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Without arguments every field stays null, and both recycler setups then skip their work.
        if (args != null) {
            this.eventName = args.getString(EVENT_NAME, "");
            this.subVenueTypes = Parcels.unwrap(args.getParcelable(VENUE_TYPES));
            this.subVenues = Parcels.unwrap(args.getParcelable(SUB_VENUES));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_venues_list, container, false);
        // Binding has to come first because the toolbar and recycler fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.setTitle(eventName);

        initTypesRecycler();
        initSubVenueRecycler();

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing at this point removes any items already in the menu, so this screen shows none.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initTypesRecycler() {
        if (subVenueTypes != null) {
            // The listener rebuilds the sub-venue list on each selection change. It uses
            // subVenueAdapter, which initSubVenueRecycler creates afterwards, but the listener
            // only runs on a later tap.
            subVenueTypeAdapter = new SubVenueTypeAdapter(getContext(), subVenueTypes, subVenueType -> {
                List<SubVenueType> selectedTypes = subVenueTypeAdapter.getSelectedItems();
                subVenueAdapter.clear();
                // The old decoration is removed before the new one is added so that decorations do
                // not stack, and the new one reads headers from the refilled adapter.
                subVenuesRecycler.removeItemDecoration(subVenueAdapterDecoration);

                // With no type selected, the list falls back to all types, in their original
                // order.
                if (selectedTypes.isEmpty()) {
                    for (SubVenueType svt : subVenueTypes) {
                        subVenueAdapter.add(svt.getName(), getSubVenuesByType(svt.getTypeID()));
                    }
                } else {
                    for (SubVenueType svt : selectedTypes) {
                        subVenueAdapter.add(svt.getName(), getSubVenuesByType(svt.getTypeID()));
                    }
                }

                subVenueAdapterDecoration = new StickyRecyclerHeadersDecoration(subVenueAdapter);
                subVenuesRecycler.addItemDecoration(subVenueAdapterDecoration);
            });
            subVenueTypeAdapter.setMultipleChoice(true);
            typesRecycler.setAdapter(subVenueTypeAdapter);
        }
    }

    private void initSubVenueRecycler() {
        if (subVenues != null && subVenueTypes != null) {
            subVenueAdapter = new SubVenueAdapter(this);
            // One add call per type gives each type its own header id, in the order of
            // subVenueTypes; a type with no matching sub-venues adds no rows.
            for (SubVenueType subVenueType : subVenueTypes) {
                subVenueAdapter.add(subVenueType.getName(), getSubVenuesByType(subVenueType.getTypeID()));
            }
            subVenuesRecycler.setAdapter(subVenueAdapter);
            subVenueAdapterDecoration = new StickyRecyclerHeadersDecoration(subVenueAdapter);
            subVenuesRecycler.addItemDecoration(subVenueAdapterDecoration);
        }
    }

    /**
     * A linear filter that keeps the input order and returns an empty list when nothing matches;
     * for example, typeId 3 keeps only the sub-venues whose getTypeID() is 3.
     */
    private List<SubVenue> getSubVenuesByType(long typeId) {
        List<SubVenue> result = new ArrayList<>();
        for (SubVenue subVenue : subVenues) {
            if (subVenue.getTypeID() == typeId) {
                result.add(subVenue);
            }
        }
        return result;
    }

    @Override
    public void onItemClick(SubVenueItem item) {
        // Only the name and GPX WKT are copied into the Venue, so the details screen gets no other
        // sub-venue fields.
        Venue venue = new Venue();
        venue.setVenueName(item.getSubVenue().getName());
        venue.setVenueGPXWKT(item.getSubVenue().getGPXWKT());

        // If the parent is not a MainRootBaseFragment, the tap does nothing.
        if (getParentFragment() instanceof MainRootBaseFragment) {
            MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
            parent.openVenueDetails(venue);
        }
    }
}
