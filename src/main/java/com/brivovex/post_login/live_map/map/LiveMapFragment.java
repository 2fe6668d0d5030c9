/*
 * Shows the live map screen: it hosts a child map fragment, fetches live-map share data through
 * the presenter and draws friends' positions and pins, then polls again every 20 seconds. Data
 * flows from getLiveShare to the presenter's request and back through onLiveMapShareReceived,
 * which stores the response, draws it and schedules the next poll on the shared handler. That
 * handler is cleared before any manual refresh and when the view is destroyed, so only one poll
 * stays queued. A floating button opens a menu whose taps the presenter turns into calls back on
 * this view, and a live share id passed as an argument triggers a one-off lookup that moves the
 * camera or reports the share as expired.
 */
package com.brivovex.post_login.live_map.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.live_map.LiveMapShareResponse;
import com.brivovex.api.api_models.live_map.LiveShareInfoResponse;
import com.brivovex.common.MapType;
import com.brivovex.learnflow.LearnFlow;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.live_map.drop_pin.DropPinActivity;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.LiveFriendItemClickEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveMapFragment extends ApiBaseFragment<LiveMapView, LiveMapPresenter> implements LiveMapView {

    /**
     * Poll period in milliseconds: 20 * 1000 = 20000, so the map refreshes every 20 seconds while
     * the view exists.
     */
    private static final int UPDATE_INTERVAL = 20 * 1000;
    private static final String LIVE_SHARE_ID = "LIVE_SHARE_ID";
    /**
     * Request code handed to the learn flow, so its result returns to onActivityResult and chains
     * the next learn-flow step.
     */
    private static final int LEARN_FLOW_REQUEST = 297;
    /**
     * Main-thread handler shared by the polling loop and refresh; clearing it drops any pending
     * poll.
     */
    private Handler handler;
    private MapFragment mapFragment;
    /**
     * Latest polled response, null until the first poll succeeds; onFriendsClick reads it.
     */
    private LiveMapShareResponse liveMapShareResponse;

    private static final int DROP_PIN_REQUEST = 381;
    @Bind(R.id.fab)
    View fab;
    @Bind(R.id.fab_menu)
    View fabMenu;
    @Bind(R.id.drop_pin_fab)
    FloatingActionButton dropPinFab;

    public static LiveMapFragment newInstance() {
        return new LiveMapFragment();
    }

    /**
     * Stores the share id in the arguments; checkForLiveShareId looks for it once the view exists.
     */
    public static LiveMapFragment newInstance(long liveShareId) {
        Bundle args = new Bundle();
        args.putLong(LIVE_SHARE_ID, liveShareId);
        LiveMapFragment fragment = new LiveMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_map, container, false);
        // Binding must come before the next line, which reads the bound menu field; scale 0 keeps
        // the menu collapsed until the presenter animates it in.
        ButterKnife.bind(this, view);
        fabMenu.setScaleX(0);
        // The child map is created on each view creation, so mapFragment points at the map of the
        // current view.
        showMapFragment();
        // The toolbar button opens recent notifications only when the parent is a
        // MainRootBaseFragment; under any other parent the tap does nothing.
        RecentNotificationsManager.getInstance().addToolbarItem((ImageButton) view.findViewById(R.id.recent_notifications_button), v -> {
            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with unregistration in onDestroyView, so friend-list click
        // events are received only while this view exists.
        EventBus.getDefault().register(this);
        // Starts the polling chain; each successful response schedules the next poll.
        getLiveShare();
        checkForLiveShareId(getArguments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed dropped pin triggers an immediate poll so the new pin appears without
        // waiting up to 20 seconds.
        if (requestCode == DROP_PIN_REQUEST && resultCode == Activity.RESULT_OK) {
            refresh(false);
        } else if (requestCode == LEARN_FLOW_REQUEST) {
            MainActivity activity = (MainActivity) getActivity();
            // After the map learn flow ends, the next learn step is anchored to the activity's
            // bottom tab at index 2.
            LearnFlow.showGoLiveLearnFlow(getActivity(), activity.getBottomTabView(2));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the queued poll so no request is started after the view is gone.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fab)
    public void onFabClick(View v) {
        presenter.fabClick(v, fabMenu);
    }

    @OnClick({R.id.friends_button, R.id.current_location_button, R.id.map_view_button, R.id.show_pins_button})
    void onFabMenuItemClick(View v) {
        presenter.fabMenuItemClick(fab, fabMenu, v);
    }

    @OnClick(R.id.drop_pin_fab)
    void onDropPinClick() {
        Intent dropPin = new Intent(getActivity(), DropPinActivity.class);
        startActivityForResult(dropPin, DROP_PIN_REQUEST);
    }

    @NonNull
    @Override
    public LiveMapPresenter createPresenter() {
        return new LiveMapPresenter(getActivity());
    }

    @Override
    public void onFriendsClick() {
        // Nothing happens until the first poll result arrives. An empty friends array shows an
        // explanatory alert, and otherwise the parent opens the list of those positions.
        if (liveMapShareResponse != null) {
            if (liveMapShareResponse.getFriendsPositions().length < 1) {
                String title = getString(R.string.live_map);
                String msg = getString(R.string.no_friends_viewable);
                DialogUtils.showAlertDialog(getActivity(), title, msg);
            } else {
                if (getParentFragment() instanceof MainRootBaseFragment) {
                    MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                    parent.openLiveFriendsList(liveMapShareResponse.getFriendsPositions());
                }
            }
        }
    }

    @Override
    public void onShowPinsClick(boolean show) {
        if (mapFragment != null) {
            mapFragment.setPinsVisibility(show);
        }
    }

    @Override
    public void onCurrentLocationClick() {
        if (mapFragment != null) {
            mapFragment.moveToCurrentLocation();
        }
    }

    @Override
    public void onMapViewClick(MapType type) {
        if (mapFragment != null) {
            mapFragment.setMapType(type);
        }
    }

    @Override
    public void onLiveMapShareReceived(LiveMapShareResponse response) {
        liveMapShareResponse = response;
        showPins(response);
        // Scheduling only after a success means the 20-second loop continues while polls succeed.
        handler.postDelayed(this::getLiveShare, UPDATE_INTERVAL);
    }

    @Override
    public void onLiveShareReceived(LiveShareInfoResponse response) {
        if (response != null) {
            // The share's end date is compared with now. A future end moves the camera to the
            // share's location string, and a past one explains that the share has expired.
            Date endDate = new Date(DateUtils.getMillis(response.getEndDate()));
            Date curDate = new Date();
            if (endDate.after(curDate)) {
                if (mapFragment != null) {
                    mapFragment.moveCamera(response.getGpxwkt());
                }
            } else {
                String title = getString(R.string.temp_share_has_expired);
                String msg = getExpiredDialogMessage(response);
                DialogUtils.showAlertDialog(getActivity(), title, msg);
            }
        }
    }

    @Override
    public void onPinDeleted() {

    }

    @Subscribe
    public void onLiveFriendItemClickEvent(LiveFriendItemClickEvent event) {
        if (mapFragment != null) {
            mapFragment.showFriendPosition(event.getFriendPosition());
        }
    }

    private void showMapFragment() {
        Bundle args = new Bundle();
        mapFragment = new MapFragment();
        mapFragment.setArguments(args);
        mapFragment.setLocationViewedListener(new MapFragment.LocationViewedListener() {
            @Override
            public void onFriendLocationViewed(long id) {
                // Viewing a friend's location is reported to the server with that friend's id as
                // the share user id.
                presenter.acknowledge(Credentials.getInstanse().getSessionID(), id);
            }

            @Override
            public void onPinDeleted(long pinId) {
                presenter.deletePin(Credentials.getInstanse().getSessionID(), pinId);
                // The delete request is sent first, then the poll runs one second later through
                // refresh(true).
                refresh(true);
            }
        });
        // The map's callback starts the map learn flow with the drop-pin button as its anchor and
        // LEARN_FLOW_REQUEST as the result code.
        mapFragment.setCallback(() -> {
            LearnFlow.showLiveMapLearnFlow(getActivity(), LiveMapFragment.this, LEARN_FLOW_REQUEST,
                    dropPinFab);
        });
        // The map is added, not replaced, into fragment_container through the child fragment
        // manager, tied to this fragment's lifecycle.
        Utils.changeFragment(mapFragment, getChildFragmentManager(), false, true,
                R.id.fragment_container, FragmentFunction.Add, "");
    }

    /**
     * Both paths clear the shared handler before polling, so a queued 20-second poll does not run
     * alongside this one. With a delay, the clear and the poll wait 1000 ms on a separate handler.
     */
    public void refresh(boolean withDelay) {
        if (withDelay) {
            new android.os.Handler().postDelayed(() -> {
                handler.removeCallbacksAndMessages(null);
                getLiveShare();
            }, 1000);
        } else {
            handler.removeCallbacksAndMessages(null);
            getLiveShare();
        }

    }

    final void getLiveShare() {
        String sessionId = Credentials.getInstanse().getSessionID();
        presenter.liveMapShare(sessionId);
    }

    /**
     * Runs only for fragments built with newInstance(long); the plain factory passes no arguments,
     * so the bundle is null.
     */
    private void checkForLiveShareId(Bundle bundle) {
        if (bundle != null && bundle.containsKey(LIVE_SHARE_ID)) {
            long liveShareId = bundle.getLong(LIVE_SHARE_ID);
            presenter.liveShare(Credentials.getInstanse().getSessionID(), liveShareId);
        }
    }

    private void showPins(LiveMapShareResponse response) {
        if (mapFragment == null || response == null) {
            return;
        }

        // The map may not be ready yet; retry twice after short delays.
        if (mapFragment.isReady()) {
            // If the map is still not ready after 150 ms plus 300 ms (450 ms in total), this
            // response is not drawn, and the next poll tries again.
            mapFragment.showPins(response.getFriendsPositions(), response.getSharedPins(), response.getUserPins());
        } else {
            new android.os.Handler().postDelayed(() -> {
                if (mapFragment.isReady()) {
                    mapFragment.showPins(response.getFriendsPositions(), response.getSharedPins(), response.getUserPins());
                } else {
                    new android.os.Handler().postDelayed(() -> {
                        if (mapFragment.isReady()) {
                            mapFragment.showPins(response.getFriendsPositions(), response.getSharedPins(), response.getUserPins());
                        }
                    }, 300);
                }
            }, 150);
        }
    }

    /**
     * A null response gives an empty message. The owner's name becomes possessive: a name ending
     * in 's' gains only an apostrophe, and "Alex" becomes "Alex's". Then the expiry text and the
     * time since the end date are appended.
     */
    private String getExpiredDialogMessage(LiveShareInfoResponse response) {
        if (response == null) {
            return "";
        }

        String name = response.getOwnerDisplayName();
        if (name.charAt(name.length() - 1) == 's') {
            name += "'";
        } else {
            name += "'s";
        }
        String ago = DateUtils.getAgoText(getContext(), response.getEndDate());
        return name + " " + getString(R.string.temporary_location_share_expired) + " " + ago + ".";
    }
}
