/*
 * Runs a three-step wizard (location, friends, customize) in one fragment container, swapping
 * between fragment instances held in tabFragments whenever the presenter reports a tab change
 * through onTabChanged. Back and next clicks go to the presenter and disable both buttons briefly.
 * The chosen location and picture are cached when their tab is left and reapplied when it comes
 * back. On throw, a body is assembled from all three fragments and validated, then sent either as
 * a create or, in edit mode, as an update plus invite. Completion callbacks post a sticky EventBus
 * event and finish the activity.
 */
package com.brivovex.post_login.brivovex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.brivovex.CreateBrivovexBody;
import com.brivovex.api.api_models.brivovex.CreateBrivovexResponse;
import com.brivovex.api.api_models.brivovex.InviteToBrivovexBody;
import com.brivovex.api.api_models.brivovex.UpdateBrivovexBody;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.common.CompassActivity;
import com.brivovex.common.MapType;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.post_login.brivovex.customize.CustomizeFragment;
import com.brivovex.post_login.brivovex.invite_friends.FriendsFragment;
import com.brivovex.post_login.brivovex.location.LocationFragment;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.BrivovexUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.anim.Animations;
import com.brivovex.utils.event_bus.BrivovexCreatedEvent;
import com.brivovex.utils.event_bus.BrivovexEditedEvent;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.LocationUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Three-step wizard (location, friends, customize) that creates a brivovex, or edits one when
 * started with both EDIT_BRIVOVEX and ATTENDEES extras. Tab indexes must match the order of
 * tabFragments and tabViews.
 */
public class CreateBrivovexActivity
        extends ApiBaseActivity<CreateBrivovexView, CreateBrivovexPresenter>
        implements CreateBrivovexView, BaseMapFragment.Callback {

    /**
     * Indexes into both tabFragments and tabViews, also compared against currentFragment.
     */
    private static final int LOCATION_FRAGMENT = 0;
    private static final int FRIENDS_FRAGMENT = 1;
    private static final int CUSTOMIZE_FRAGMENT = 2;
    /**
     * Intent extra keys; edit mode needs both. ATTENDEES is reused as the argument key handed to
     * FriendsFragment.
     */
    public static final String EDIT_BRIVOVEX = "EDIT_BRIVOVEX";
    public static final String ATTENDEES = "ATTENDEES";
    @Bind(R.id.location) View locationView;
    @Bind(R.id.friends) View friendsView;
    @Bind(R.id.customize) View customizeView;
    @Bind(R.id.back_button) Button backButton;
    @Bind(R.id.next_button) Button nextButton;
    @Bind(R.id.fab) ImageButton fab;
    @Bind(R.id.fab_menu) View fabMenu;
    @Bind(R.id.search_fragment_container) View searchContainer;
    @Bind(R.id.event_marker_image) ImageView eventMarkerImage;

    private List<Fragment> tabFragments;
    private List<View> tabViews;
    private boolean editMode = false;
    private Event editEvent;
    private AttendeesResponse attendees;
    /**
     * Set by onBrivovexUpdated and onInvited; whichever callback sees the other flag already true
     * finishes the activity.
     */
    private volatile boolean updated = false;
    private volatile boolean invited = false;
    /**
     * Index of the tab on screen; starts at 0 to match the location fragment shown in onCreate.
     */
    private int currentFragment = 0;
    /**
     * Cached on leaving the location and customize tabs, because replacing a fragment can rebuild
     * its view and lose these values.
     */
    private LatLng lastLocation;
    private Bitmap lastPicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createPresenter reads tabFragments.size(), so the list is filled before super.onCreate
        // and anything it triggers.
        initFragments();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_brivovex);
        ButterKnife.bind(this);

        // Built in the same order as tabFragments, so one index selects both the tab header and
        // its fragment.
        tabViews = Arrays.asList(locationView, friendsView, customizeView);
        locationView.setSelected(true);
        // The FAB menu starts collapsed at zero width; onFabClick scales it back in.
        fabMenu.setScaleX(0);
        Utils.changeFragment(tabFragments.get(0),
                getSupportFragmentManager(),
                false, true,
                R.id.fragment_container,
                FragmentFunction.Replace, "");
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the back button, including the picture
        // caching and the navigation pause.
        onBackButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the delayed runnables check for null
        // before touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onMapReady() {
        // Edit-mode extras are read here, once the location fragment's map exists, because that
        // step seeds the fragment's location.
        checkForEditMode();
        // On a later map-ready, the cached location is reapplied instead of jumping to the
        // device's current position.
        if (lastLocation != null) {
            LocationFragment locationFragment = (LocationFragment) getFragment(LOCATION_FRAGMENT);
            locationFragment.setMoveToCurrentLocationOnInit(false);
            locationFragment.setEventLocation(lastLocation);
        }
    }

    @NonNull
    @Override
    public CreateBrivovexPresenter createPresenter() {
        // The presenter is told the tab count so it can bound back and next navigation.
        return new CreateBrivovexPresenter(this, tabFragments.size());
    }

    @Override
    public void onTabChanged(int tabPos) {
        // reset colors
        for (View v : tabViews) {
            v.setBackgroundResource(R.drawable.red_white_selector);
            v.setSelected(false);
        }
        // mark current and previous tabs as selected
        for (int i = 0; i <= tabPos; i++) {
            tabViews.get(i).setSelected(true);
        }

        // Only the first two tabs get the arrow background; the last tab keeps the plain selector.
        if (tabPos < 2) {
            // set arrow bg for current tab
            tabViews.get(tabPos).setBackgroundResource(R.drawable.red_arrow_bg);
        }

        // On the final tab the next button becomes the throw action.
        if (tabPos == 2) {
            nextButton.setText(R.string.throw_with_arrow);
        } else {
            nextButton.setText(R.string.next_with_arrow);
        }

        // Only the first tab offers exit and shows the map FAB and search; other tabs hide them at
        // once.
        if (tabPos == 0) {
            backButton.setText(R.string.exit_with_arrow);
            setFabSearchVisible(true);
        } else {
            backButton.setText(R.string.back_with_arrow);
            setFabSearchVisible(false);
        }

        Utils.changeFragment(tabFragments.get(tabPos),
                getSupportFragmentManager(),
                false, true,
                R.id.fragment_container,
                FragmentFunction.Replace, "");

        currentFragment = tabPos;

        // Hands the cached picture back to the customize fragment after it is shown again.
        if (lastPicture != null && currentFragment == CUSTOMIZE_FRAGMENT) {
            CustomizeFragment customizeFragment = (CustomizeFragment) getFragment(CUSTOMIZE_FRAGMENT);
            customizeFragment.setPicture(lastPicture);
        }
    }

    @Override
    public void onExitClicked() {
        String title = getString(R.string.are_you_sure_you_want_to_exit);
        String message = getString(R.string.create_brivovex_exit_message);
        String posButtonText = getString(R.string.yes_please_exit);
        String negButtonText = getString(R.string.no_keep_creating);
        // Only the positive button acts, by finishing; the negative button has no listener and
        // just dismisses.
        DialogUtils.showAlertDialog(this, 0, title, message, posButtonText, negButtonText, (DialogInterface dialog, int which) -> finish(), null);
    }

    @Override
    public void onThrowClicked() {
        CreateBrivovexBody newBrivovex = makeBrivovexBody();
        // A result of -1 means the body passed validation; any other value is a string resource id
        // used as the error message.
        int err = BrivovexUtils.validateBrivovexBody(newBrivovex);
        if (err == -1) {
            // The update and the invite are sent together. The activity finishes only once
            // onBrivovexUpdated and onInvited have both run. The picture upload is not waited for.
            if (editMode) {
                long brivovexId = editEvent.getBrivovexId();
                Bitmap brivovexPicture = getBrivovexPicture();
                UpdateBrivovexBody update = BrivovexUtils.makeUpdateBodyFromCreate(newBrivovex, brivovexId);
                InviteToBrivovexBody invite = BrivovexUtils.makeInviteBodyFromCreate(newBrivovex, brivovexId);
                presenter.updateBrivovex(update, new BrivoVexLoadingProgressListener(this, R.string.updating_brivovex));
                presenter.inviteToBrivovex(invite);
                if (brivovexPicture != null) {
                    ParseUtils.uploadBrivovexImage(brivovexPicture, brivovexId);
                }
            } else {
                // The result arrives in onBrivovexCreated.
                presenter.createBrivovex(newBrivovex, new BrivoVexLoadingProgressListener(this, R.string.creating_brivovex));
            }
        } else {
            String title = getString(R.string.oops);
            String msg = getString(err);
            DialogUtils.showAlertDialog(this, title, msg);
        }
    }

    @Override
    public void onBrivovexCreated(CreateBrivovexResponse response) {
        // The picture is read from the customize fragment at callback time. A background refresh
        // is requested only when a picture was uploaded.
        Bitmap brivovexPicture = getBrivovexPicture();
        long brivovexId = response.getBrivovexID();
        if (brivovexPicture != null) {
            ParseUtils.uploadBrivovexImage(brivovexPicture, brivovexId);
            presenter.backgroundRefresh(brivovexId);
        }
        // A sticky post is kept by EventBus, so a subscriber that registers after this activity
        // finishes still receives it.
        EventBus.getDefault().postSticky(new BrivovexCreatedEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBrivovexUpdated() {
        updated = true;
        // The refresh is requested as soon as the update lands, whether or not the invite has
        // completed.
        presenter.backgroundRefresh(editEvent.getBrivovexId());
        if (invited) {
            EventBus.getDefault().postSticky(new BrivovexEditedEvent());
            finish();
        }
    }

    @Override
    public void onInvited() {
        invited = true;
        if (updated) {
            EventBus.getDefault().postSticky(new BrivovexEditedEvent());
            finish();
        }
    }

    @OnClick(R.id.toolbar_close_button)
    void onCloseClick() {
        onExitClicked();
    }

    @OnClick(R.id.back_button)
    void onBackButtonClick() {
        // Caches the picture before the presenter moves off the customize tab.
        if (currentFragment == CUSTOMIZE_FRAGMENT) {
            CustomizeFragment fragment = (CustomizeFragment) getFragment(CUSTOMIZE_FRAGMENT);
            lastPicture = fragment.getPicture();
        }
        presenter.backButtonClick();
        suspendNav();
    }

    @OnClick(R.id.next_button)
    void onNextButtonClick() {
        // Caches the chosen location before the presenter moves off the location tab.
        if (currentFragment == LOCATION_FRAGMENT) {
            LocationFragment locationFragment = (LocationFragment) getFragment(LOCATION_FRAGMENT);
            lastLocation = locationFragment.getEventLocation();
        }
        presenter.nextButtonClick();
        suspendNav();
    }

    @OnClick(R.id.fab)
    void onFabClick(View v) {
        // The FAB's selected state mirrors whether the menu is open. The menu becomes visible when
        // scale-in starts and is hidden only when scale-out ends, so it stays visible while either
        // animation runs.
        boolean selected = !v.isSelected();
        v.setSelected(selected);
        if (selected) {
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

    @OnClick({R.id.compass_button, R.id.current_button, R.id.map_button})
    void onFabMenuItemClick(View v) {
        LocationFragment locationFragment = (LocationFragment) getFragment(LOCATION_FRAGMENT);
        switch (v.getId()) {
            case R.id.compass_button:
                Intent intent = new Intent(this, CompassActivity.class);
                // Passes the location picked in the wizard, not the device's own position, to the
                // compass screen.
                intent.putExtra("EVENT_LOCATION", locationFragment.getEventLocation());
                startActivity(intent);
                break;
            case R.id.current_button:
                if (locationFragment != null) {
                    locationFragment.moveToCurrentLocation();
                }
                break;
            case R.id.map_button:
                if (locationFragment != null) {
                    boolean selected;
                    selected = !v.isSelected();
                    v.setSelected(selected);
                    Button b = (Button) v;
                    // Selected means the map is in normal mode and the label offers satellite;
                    // unselected means hybrid and the label offers map.
                    if (selected) {
                        locationFragment.setMapType(MapType.NORMAL);
                        b.setText(R.string.satellite);
                    } else {
                        locationFragment.setMapType(MapType.HYBRID);
                        b.setText(R.string.map);
                    }
                }
                break;
        }
        // Every menu choice toggles the FAB back, collapsing the open menu.
        onFabClick(fab);
    }

    private void initFragments() {
        LocationFragment locationFragment = new LocationFragment();
        // Only the location fragment gets this activity as its callback, which is where onMapReady
        // comes from.
        locationFragment.setCallback(this);
        FriendsFragment friendsFragment = new FriendsFragment();
        CustomizeFragment customizeFragment = new CustomizeFragment();

        tabFragments = Arrays.asList(locationFragment, friendsFragment, customizeFragment);
    }

    private void checkForEditMode() {
        // Stops repeated map-ready calls from re-reading the extras and re-seeding the fragments;
        // after the first pass, onMapReady relies on lastLocation instead.
        if (editMode) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EDIT_BRIVOVEX) && intent.hasExtra(ATTENDEES)) {
            editEvent = Parcels.unwrap(intent.getParcelableExtra(EDIT_BRIVOVEX));
            attendees = Parcels.unwrap(intent.getParcelableExtra(ATTENDEES));
            editMode = true;
        }
        if (editMode) {
            // In edit mode the map starts at the stored event's location, parsed from its gpxwkt.
            LatLng location = LocationUtils.getLatLng(editEvent.getGpxwkt());
            LocationFragment locationFragment = (LocationFragment) getFragment(LOCATION_FRAGMENT);
            locationFragment.setMoveToCurrentLocationOnInit(false);
            locationFragment.setEventLocation(location);

            // Arguments go onto the existing fragment instances before they are shown, carrying
            // the stored attendees and event.
            Bundle friendsArgs = new Bundle();
            friendsArgs.putParcelable(ATTENDEES, Parcels.wrap(attendees));
            FriendsFragment friendsFragment = (FriendsFragment) getFragment(FRIENDS_FRAGMENT);
            friendsFragment.setArguments(friendsArgs);

            Bundle customizeArgs = new Bundle();
            customizeArgs.putParcelable("EVENT", Parcels.wrap(editEvent));
            CustomizeFragment customizeFragment = (CustomizeFragment) getFragment(CUSTOMIZE_FRAGMENT);
            customizeFragment.setArguments(customizeArgs);
        }
    }

    private void setFabSearchVisible(boolean visible) {
        if (visible) {
            // After a one-second delay the FAB, search box and marker appear. The null check
            // covers the activity having been destroyed and unbound meanwhile.
            new Handler().postDelayed(() -> {
                // Not if another tab was chosen meanwhile.
                if (currentFragment != LOCATION_FRAGMENT || fab == null) return;
                fab.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.VISIBLE);
                eventMarkerImage.setVisibility(View.VISIBLE);
            }, 1000);

        } else {
            // Hiding also deselects the FAB and collapses the menu, so it starts closed when the
            // location tab is shown again.
            fab.setSelected(false);
            fab.setVisibility(View.GONE);
            fabMenu.setScaleX(0);
            searchContainer.setVisibility(View.GONE);
            eventMarkerImage.setVisibility(View.GONE);
        }
    }

    /**
     * fragmentPos must be one of the three tab constants.
     */
    private Fragment getFragment(int fragmentPos) {
        return tabFragments.get(fragmentPos);
    }

    private CreateBrivovexBody makeBrivovexBody() {
        LocationFragment locationFragment = (LocationFragment) getFragment(LOCATION_FRAGMENT);
        FriendsFragment friendsFragment = (FriendsFragment) getFragment(FRIENDS_FRAGMENT);
        CustomizeFragment customizeFragment = (CustomizeFragment) getFragment(CUSTOMIZE_FRAGMENT);

        String sessionId = Credentials.getInstanse().getSessionID();
        LatLng loc = locationFragment.getEventLocation();
        // Latitude and longitude are passed as decimal strings, for example 40.5 becomes "40.5".
        String gpxwkt = LocationUtils.buildGpxwkt(String.valueOf(loc.latitude), String.valueOf(loc.longitude), String.valueOf(""));
        String address = locationFragment.getEventAddress();
        String city = locationFragment.getEventCity();
        String state = locationFragment.getEventState();
        String brivovexName = customizeFragment.getBrivovexName();
        String description = customizeFragment.getDescription();
        boolean hasPicture = customizeFragment.hasPicture();
        boolean isPrivate = customizeFragment.isPrivate();
        String startDate = customizeFragment.getStartTime();
        String endDate = customizeFragment.getEndTime();
        List<String> offPlatformNames = friendsFragment.getOffPlatformNames();
        List<String> offPlatformPhones = friendsFragment.getOffPlatformPhones();
        List<Long> communitiesIds = friendsFragment.getCommunitiesIds();
        // On-platform invitees come as a single string, while the other invite data are lists.
        String onPlatformInvites = friendsFragment.getOnPlatformInvitees();

        CreateBrivovexBody mb = new CreateBrivovexBody();

        mb.setSessionID(sessionId);
        mb.setGPXWKT(gpxwkt);
        mb.setAddress(address);
        mb.setCity(city);
        mb.setState(state);
        mb.setBrivovexName(brivovexName);
        mb.setDescription(description);
        mb.setHasPicture(hasPicture);
        mb.setIsPrivate(isPrivate);
        mb.setStartDate(startDate);
        mb.setEndDate(endDate);
        // Accuracy is always sent as 0.0.
        mb.setAccuracy(0.0);
        mb.setOffPlatformNames(offPlatformNames);
        mb.setOffPlatformPhones(offPlatformPhones);
        mb.setCommunityIDs(communitiesIds);
        mb.setOnPlatformInvitees(onPlatformInvites);

        return mb;
    }

    private Bitmap getBrivovexPicture() {
        CustomizeFragment fragment = (CustomizeFragment) getFragment(CUSTOMIZE_FRAGMENT);
        return fragment.getPicture();
    }

    /**
     * Disables back and next for 500 ms, so a second tap 200 ms after the first hits a disabled
     * button. Re-enabling checks for null because the views may already be unbound.
     */
    private void suspendNav() {
        if (nextButton != null && backButton != null) {
            nextButton.setEnabled(false);
            backButton.setEnabled(false);
        }

        new Handler().postDelayed(() -> {
            if (nextButton != null && backButton != null) {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
            }
        }, 500);
    }

}
