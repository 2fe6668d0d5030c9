/*
 * Full-screen map for a rich ad. The ad detail list arrives in the arguments wrapped with
 * Parceler, the toolbar shows the ad's link text, and a VenueMapFragment child is centered on the
 * ad's coordinates. A floating button opens and closes a horizontally scaled menu whose buttons
 * switch the map type, jump to the current location or jump back to the ad location, and each menu
 * action also toggles the menu. The menu actions share baseMapFragment and do nothing while it is
 * null.
 */
package com.brivovex.post_login.community.community_details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.communities.AdDetail;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.common.MapType;
import com.brivovex.post_login.explore.venue_details.map.VenueMapFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.anim.Animations;
import com.brivovex.utils.location.LocationUtils;

import java.util.List;

import org.parceler.Parcels;

public class RichAdMapDetailsFragment extends Fragment {
    public static final String TAG = "RichAdMapDetailsFragment";
    /**
     * Bundle key for the wrapped ad list; it is used only for the arguments.
     */
    private static final String RICH_ADD_KEY = "RichAdMapDetailsFragment";

    @Bind(R.id.fab_menu)
    View fabMenu;
    @Bind(R.id.fab)
    View fab;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    List<AdDetail> adDetails;
    BaseMapFragment baseMapFragment;

    /**
     * The list is wrapped with Parceler so that onCreate can unwrap it under the same key,
     * including after the fragment is recreated.
     */
    public static RichAdMapDetailsFragment newInstance(List<AdDetail> adDetails) {
        Bundle args = new Bundle();
        args.putParcelable(RICH_ADD_KEY, Parcels.wrap(adDetails));
        RichAdMapDetailsFragment fragment = new RichAdMapDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, adDetails stays null and the later AdDataHelper calls receive null.
        if (getArguments() != null) {
            adDetails = Parcels.unwrap(getArguments().getParcelable(RICH_ADD_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_venue_details, container, false);
        ButterKnife.bind(this, view);
        // The menu starts at zero horizontal scale so the first tap on the button can scale it in.
        fabMenu.setScaleX(0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolbar();
        // After recreation the child manager already holds the map fragment, so it is reused
        // instead of being added a second time.
        Fragment existing = getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG");
        if (existing instanceof BaseMapFragment) {
            baseMapFragment = (BaseMapFragment) existing;
        } else {
            showMapFragment(LocationUtils.getLatLng(AdDataHelper.getAdCoordinates(adDetails)), AdDataHelper.getRCLinkText(adDetails));
        }
    }

    @OnClick(R.id.fab)
    void onFabClick(View v) {
        fabClick(v, fabMenu);
    }

    @OnClick({R.id.map_button, R.id.current_button, R.id.brivovex_button})
    void onFabMenuItemClick(View v) {
        fabMenuItemClick(fab, fabMenu, v);
    }

    private void configureToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.setTitle(AdDataHelper.getRCLinkText(adDetails));
    }

    /**
     * Packs location, marker icon and title into the arguments, then adds the map to
     * fragment_container under MAP_FRAGMENT_TAG, the tag onViewCreated looks for.
     */
    private void showMapFragment(LatLng adLocation, String adName) {
        Bundle args = new Bundle();
        args.putParcelable("EVENT_LOCATION", adLocation);
        args.putInt("EVENT_ICON_ID", R.drawable.ic_venue_marker);
        args.putString("TITLE", adName);
        baseMapFragment = new VenueMapFragment();
        baseMapFragment.setArguments(args);
        Utils.changeFragment(baseMapFragment, getChildFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Add, "MAP_FRAGMENT_TAG");
    }

    //region map controls

    public void fabClick(View fab, View fabMenu) {
        // The button's selected state doubles as the menu-open flag: selected scales the menu in
        // and unselected scales it out, both with a duration of 300.
        boolean selected = !fab.isSelected();
        fab.setSelected(selected);
        if (selected) {
            // The menu is made visible when scale-in starts so it can be seen growing, and hidden
            // only when scale-out ends so it first shrinks visibly.
            Animations.scaleXIn(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    fabMenu.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Animations.scaleXOut(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fabMenu.setVisibility(View.GONE);
                }
            });
        }
    }

    public void fabMenuItemClick(View fab, View fabMenu, View item) {
        // Ignores clicks that arrive after the fragment's view is gone.
        if (getView() == null) {
            return;
        }
        switch (item.getId()) {
            case R.id.map_button: {
                // The button label names the mode it will switch to next: selecting shows NORMAL
                // with the label satellite, and deselecting shows HYBRID with the label map.
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                if (selected) {
                    onMapItemClick(MapType.NORMAL);
                    ((Button) item).setText(R.string.satellite);
                } else {
                    onMapItemClick(MapType.HYBRID);
                    ((Button) item).setText(R.string.map);
                }
                break;
            }
            case R.id.current_button: {
                onCurrentItemClick();
                break;
            }
            case R.id.brivovex_button: {
                onBrivovexItemClick();
                break;
            }
        }
        // Runs for every id, so the button toggles again and an open menu collapses after the
        // choice.
        fabClick(fab, fabMenu);
    }

    /**
     * These handlers skip the call while baseMapFragment is null.
     */
    public void onMapItemClick(MapType mapType) {
        if (baseMapFragment != null) {
            baseMapFragment.setMapType(mapType);
        }
    }

    public void onCurrentItemClick() {
        if (baseMapFragment != null) {
            baseMapFragment.moveToCurrentLocation();
        }
    }

    public void onBrivovexItemClick() {
        if (baseMapFragment != null) {
            baseMapFragment.moveToEventLocation();
        }
    }
    //endregion
}
