/*
 * Hosts the location section's child screens in location_root_container through the child fragment
 * manager. Once its view exists it puts the location share screen there by replace, then stacks
 * the sharing-started, notify-friends and recent-notifications screens on top of it by add. Each
 * switch goes through Utils.changeFragment, with the matching LocationChild name as the last
 * argument. openLocationShare is the only switch that replaces, passing false for both flags where
 * the other three pass true for at least one.
 */
package com.brivovex.post_login.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.location.location_share.LocationShareFragment;
import com.brivovex.post_login.location.notify_friends.NotifyFriendsFragment;
import com.brivovex.post_login.location.sharing_started.SharingStartedFragment;
import com.brivovex.post_login.recent_notifications.RecentNotificationsFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;

public class LocationRootFragment extends MainRootBaseFragment {

    public static LocationRootFragment newInstance() {
        return new LocationRootFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_root, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so the container is reset to the share screen every
        // time.
        openLocationShare();
    }

    @Override
    protected int getContainerLayoutId() {
        // The same container id that every open method passes explicitly to Utils.changeFragment.
        return R.id.location_root_container;
    }

    public void openLocationShare() {
        Utils.changeFragment(LocationShareFragment.newInstance(), getChildFragmentManager(), false,
            false, R.id.location_root_container, FragmentFunction.Replace,
            LocationChild.LOCATION_SHARE.toString());
    }

    /**
     * Method to open SharingStarted screen
     *
     * @param response - LiveShareResponse
     */
    public void openSharingStarted(LiveShareResponse response, int sharedFrom) {
        // sharedFrom is handed to SharingStartedFragment unchanged, alongside the response.
        Utils.changeFragment(SharingStartedFragment.newInstance(response, sharedFrom),
            getChildFragmentManager(), false, true, R.id.location_root_container,
            FragmentFunction.Add, LocationChild.SHARING_STARTED.toString());
    }

    public void openNotifyFriends() {
        // Passes true for both flags, like openRecentNotifications, whereas openSharingStarted
        // passes true only for the second.
        Utils.changeFragment(NotifyFriendsFragment.newInstance(), getChildFragmentManager(), true,
            true, R.id.location_root_container, FragmentFunction.Add,
            LocationChild.NOTIFY_FRIENDS.toString());
    }

    @Override
    public void openRecentNotifications() {
        Utils.changeFragment(RecentNotificationsFragment.newInstance(), getChildFragmentManager(),
            true, true, R.id.location_root_container, FragmentFunction.Add,
            LocationChild.RECENT_NOTIFICATIONS.toString());
    }
}
