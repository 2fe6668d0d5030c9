/*
 * Shows a single venue: a toolbar titled with the venue name, a child map fragment centred on the
 * venue, and a floating button that opens a small menu of map actions. The venue travels in the
 * arguments bundle through Parceler and is unwrapped in onCreate, before onViewCreated needs its
 * name and location. Button clicks go to VenueDetailsPresenter, which animates the menu and calls
 * back through the VenueDetailsView methods. Those methods pass the request on to the held
 * VenueMapFragment when one exists.
 */
package com.brivovex.post_login.explore.venue_details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.explore.venue_details.map.VenueMapFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.location.LocationUtils;

import org.parceler.Parcels;

public class VenueDetailsFragment extends ApiBaseFragment<VenueDetailsView, VenueDetailsPresenter> implements VenueDetailsView {
    /**
     * Argument key for the wrapped venue; newInstance and onCreate must use the same key.
     */
    private static final String VENUE_KEY = "com.brivovex.post_login.explore.venue_details.VenueDetailsFragment";

    private Venue venue;
    private VenueMapFragment venueMapFragment;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.fab) View fab;
    @Bind(R.id.fab_menu) View fabMenu;

    /**
     * Use this factory rather than the constructor. onCreate reads the venue from the arguments
     * and fails on a fragment created without them.
     */
    public static VenueDetailsFragment newInstance(Venue venue) {
        Bundle args = new Bundle();
        args.putParcelable(VENUE_KEY, Parcels.wrap(venue));
        VenueDetailsFragment fragment = new VenueDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        venue = Parcels.unwrap(getArguments().getParcelable(VENUE_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_venue_details, container, false);
        ButterKnife.bind(this, view);
        // Keeps the menu collapsed to zero width until the presenter animates it.
        fabMenu.setScaleX(0.0f);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.setTitle(venue.getVenueName());
        // After a configuration change the child manager restores the map fragment under its tag.
        // It is reused instead of adding a second one, and this field is reassigned because the
        // fragment's own fields are not restored.
        Fragment existing = getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG");
        if (existing instanceof VenueMapFragment) {
            venueMapFragment = (VenueMapFragment) existing;
        } else {
            // LocationUtils turns the venue's location string into the LatLng the map centres on.
            showMapFragment(LocationUtils.getLatLng(venue.getVenueGPXWKT()), venue.getVenueName(), venue.getBackgroundLink());
        }
    }

    @OnClick(R.id.fab)
    void onFabClick(View v) {
        presenter.fabClick(v, fabMenu);
    }

    @OnClick({R.id.map_button, R.id.current_button, R.id.brivovex_button})
    void onFabMenuItemClick(View v) {
        presenter.fabMenuItemClick(fab, fabMenu, v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public VenueDetailsPresenter createPresenter() {
        return new VenueDetailsPresenter(getActivity());
    }

    @Override
    public void onMapItemClick(MapType mapType) {
        // Null before onViewCreated assigns the map fragment.
        if (venueMapFragment != null) {
            venueMapFragment.setMapType(mapType);
        }
    }

    @Override
    public void onCurrentItemClick() {
        if (venueMapFragment != null) {
            venueMapFragment.moveToCurrentLocation();
        }
    }

    @Override
    public void onBrivovexItemClick() {
        if (venueMapFragment != null) {
            venueMapFragment.moveToEventLocation();
        }
    }

    /**
     * Adds the map into fragment_container under MAP_FRAGMENT_TAG, the tag that onViewCreated
     * searches for, so both strings must stay the same. The argument keys must match the ones
     * VenueMapFragment reads.
     */
    private void showMapFragment(LatLng venueLocation, String venueName, String imageLink) {
        Bundle args = new Bundle();
        args.putParcelable("EVENT_LOCATION", venueLocation);
        args.putInt("EVENT_ICON_ID", R.drawable.ic_venue_marker);
        args.putString("TITLE", venueName);
        args.putString("IMAGE_LINK", imageLink);
        args.putBoolean("SHOW_PLACEHOLDER", true);
        venueMapFragment = new VenueMapFragment();
        venueMapFragment.setArguments(args);
        Utils.changeFragment(venueMapFragment, getChildFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Add, "MAP_FRAGMENT_TAG");
    }
}
