/*
 * Shows one scavenger hunt on a map. newInstance parcels the hunt into the arguments. onCreate
 * unpacks it and stores its points needed in the ScavengerHuntManager singleton. onCreateView
 * binds views, sets the toolbar and adds or reuses a child map fragment. onViewCreated waits for
 * the map to be ready, then asks the presenter for the venue's map data. When that data arrives,
 * subvenues are filtered to the hunt's category, their count becomes the total points, and they
 * are pinned on the map. Fab clicks go to the presenter, which calls back through the view
 * methods. Between onCreate and onDestroy the fragment also receives point-claimed events from the
 * EventBus.
 */
package com.brivovex.post_login.scavenger_hunt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.api.api_models.scavenger_hunt.VenueMapDataResult;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.scavenger_hunt.map.ScavengerHuntMapFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.ScavengerHuntPointClaimedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class ScavengerHuntFragment extends ApiBaseFragment<ScavengerHuntView, ScavengerHuntPresenter> implements ScavengerHuntView {

    /**
     * Argument key shared by newInstance, which writes the hunt, and onCreate, which reads it.
     */
    private final static String SCAVENGER_HUNT = "SCAVENGER_HUNT";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title_text)
    TextView toolbarTitle;
    @Bind(R.id.fab)
    View fab;
    @Bind(R.id.fab_menu)
    View fabMenu;

    /**
     * Set by showMapFragment, either to the child already in the container or to a newly added
     * one.
     */
    private ScavengerHuntMapFragment mapFragment;

    private BrivovexScavengerHunt scavengerHunt;
    /**
     * Null until onVenueMapDataReceived runs; afterwards it holds only the subvenues matching the
     * hunt's category.
     */
    private VenueMapDataResult venueMapData;

    public ScavengerHuntFragment() {
    }

    public static ScavengerHuntFragment newInstance(BrivovexScavengerHunt scavengerHunt) {
        Bundle args = new Bundle();
        // Parcels.wrap makes the hunt storable in a Bundle; onCreate reverses it with
        // Parcels.unwrap under the same key.
        args.putParcelable(SCAVENGER_HUNT, Parcels.wrap(scavengerHunt));

        ScavengerHuntFragment fragment = new ScavengerHuntFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
         if (args != null) {
             // With no arguments scavengerHunt stays null, and onViewCreated then never requests
             // map data.
             scavengerHunt = Parcels.unwrap(args.getParcelable(SCAVENGER_HUNT));
             ScavengerHuntManager.getInstance().setPointsNeeded(scavengerHunt.getPointsNeeded());
         }

        setHasOptionsMenu(true);
        // Registration here is paired with unregistering in onDestroy, so claim events are
        // received for the fragment's whole lifetime, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scavenger_hunt, container, false);
        ButterKnife.bind(this, view);
        configureToolbar();
        // Must run before onViewCreated, which sets a callback on mapFragment.
        showMapFragment();
        // A zero X scale collapses the menu to no width, so it starts hidden; the presenter
        // receives fabMenu on each fab click.
        fabMenu.setScaleX(0);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (scavengerHunt != null) {
            final long venueId = scavengerHunt.getVenueIdLong();
            final String location = App.getInstance().getPrefs().getLastKnownLocation();
            // The fetch is deferred until the map is ready, so showPins always has a map to draw
            // on. The location is read once here, when the view is created.
            mapFragment.setCallback(new BaseMapFragment.Callback() {
                @Override
                public void onMapReady() {
                    presenter.getVenueMapData(venueId, location);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, leaving only the
        // reward menu.
        menu.clear();
        inflater.inflate(R.menu.menu_reward, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for unrecognised items so the system keeps dispatching them.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.item_reward:
                onRewardsListClick();
                break;

            case android.R.id.home:
                getActivity().onBackPressed();
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event reaches the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.fab)
    public void onFabClick(View v) {
        presenter.fabClick(v, fabMenu);
    }

    @OnClick({R.id.rewards_list_button, R.id.jump_to_current_button, R.id.map_view_button})
    void onFabMenuItemClick(View v) {
        presenter.fabMenuItemClick(fab, fabMenu, v);
    }

    @NonNull
    @Override
    public ScavengerHuntPresenter createPresenter() {
        return new ScavengerHuntPresenter(getActivity());
    }

    @Override
    public void onRewardsListClick() {
        // Does nothing until venue data has arrived, or when the parent is not a
        // MainRootBaseFragment. The rewards screen receives the filtered subvenue list.
        if (getParentFragment() instanceof MainRootBaseFragment && venueMapData != null) {
            MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
            parent.openScavengerHuntRewards(venueMapData.getVenue().getVenueId(), venueMapData.getVenue().getSubVenues());
        }
    }

    @Override
    public void onMapItemClick(MapType mapType) {
        if (mapFragment != null) {
            mapFragment.setMapType(mapType);
        }
    }

    @Override
    public void onCurrentItemClick() {
        if (mapFragment != null) {
            mapFragment.moveToCurrentLocation();
        }
    }

    @Override
    public void onVenueMapDataReceived(VenueMapDataResult venueMapData) {
        this.venueMapData = venueMapData;

        // keep only the subvenues whose type matches the hunt's category
        long subVenueCategoryId = scavengerHunt.getVenueCategoryIdLong();
        // Example: with a hunt category id of 3 and subvenues of types 3, 5 and 3, two subvenues
        // are kept and total points becomes 2.
        List<SubVenue> filteredSubVenues = new ArrayList<>();
        for (SubVenue subVenue : venueMapData.getVenue().getSubVenues()) {
            if (subVenue.getSubvenueTypeId() == subVenueCategoryId) {
                filteredSubVenues.add(subVenue);
            }
        }
        // The filtered list replaces the one in the stored result, so the rewards screen and the
        // claim handler also see only matching subvenues.
        this.venueMapData.getVenue().setSubVenues(filteredSubVenues);

        long venueId = venueMapData.getVenue().getVenueId();
        // Each matching subvenue counts as one point.
        ScavengerHuntManager.getInstance().setTotalPoints(filteredSubVenues.size());

        if (mapFragment != null) {
            mapFragment.showPins(venueId, filteredSubVenues);
        }
    }

    @Subscribe
    public void onScavengerHuntPointClaimedEvent(ScavengerHuntPointClaimedEvent event) {
        // Reads the stored venue data, so it depends on onVenueMapDataReceived having already run.
        ScavengerHuntManager.showClaimedActivity(getActivity(), event.getVenueId(), event.getSubVenueId(), venueMapData.getVenue().getSubVenues());
    }

    /**
     * Clears the toolbar's own title in favour of the custom title TextView, and turns on the up
     * arrow, which onOptionsItemSelected handles as android.R.id.home.
     */
    private void configureToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.scavenger_hunt);
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void showMapFragment() {
        // After recreation the child manager may already hold the map, so it is reused rather than
        // a second one being added to the container.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.map_fragment_container);
        if (existing instanceof ScavengerHuntMapFragment) {
            mapFragment = (ScavengerHuntMapFragment) existing;
            return;
        }
        Bundle args = new Bundle();

        mapFragment = new ScavengerHuntMapFragment();
        mapFragment.setArguments(args);
        Utils.changeFragment(mapFragment, getChildFragmentManager(), false, false,
                R.id.map_fragment_container, FragmentFunction.Add, "");
    }
}
