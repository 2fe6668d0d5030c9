/*
 * Screen that starts a live location share. Each of its three buttons calls startSharing with its
 * own source code, which asks the presenter to request a share ending 45 minutes from now. When
 * the presenter reports success through onLiveShareStarted, the response and source code go to the
 * parent LocationRootFragment through openSharingStarted. The toolbar's recent-notifications
 * button is also routed to that parent.
 */
package com.brivovex.post_login.location.location_share;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.learnflow.LearnFlow;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.location.LocationRootFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.Credentials;

public class LocationShareFragment extends ApiBaseFragment<LocationShareView, LocationSharePresenter> implements LocationShareView {
  /**
   * Source codes 0 to 2 travel through the presenter and back to the parent, so the parent knows
   * which button began the share.
   */
  public static final int SHARED_FROM_BRIVOVEX = 0;
  public static final int SHARED_FROM_MESSAGE = 1;
  public static final int SHARED_FROM_FACEBOOK = 2;

  public static LocationShareFragment newInstance() {
    return new LocationShareFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_location_share, container, false);
    ButterKnife.bind(this, view);
    // The tap is forwarded only when this fragment is nested in a LocationRootFragment; otherwise
    // it does nothing.
    RecentNotificationsManager.getInstance().addToolbarItem((ImageButton) view.findViewById(R.id.recent_notifications_button),
        v -> {
          if (getParentFragment() instanceof LocationRootFragment) {
            LocationRootFragment parent = (LocationRootFragment) getParentFragment();
            parent.openRecentNotifications();
          }
        });
    // Called on every view creation, not only the first.
    LearnFlow.showShareLocationLearnFlow(getActivity());
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made in onCreateView once the view is gone.
    ButterKnife.unbind(this);
  }

  @OnClick(R.id.on_brivovex_button)
  void onBrivovexButtonClick() {
    startSharing(SHARED_FROM_BRIVOVEX);
  }

  @OnClick(R.id.message_button)
  void onMessageButtonClick() {
    startSharing(SHARED_FROM_MESSAGE);
  }

  @OnClick(R.id.facebook_button)
  void onFacebookButtonClick() {
    startSharing(SHARED_FROM_FACEBOOK);
  }


    @NonNull
  @Override
  public LocationSharePresenter createPresenter() {
    return new LocationSharePresenter(getActivity());
  }

  @Override
  public void onLiveShareStarted(LiveShareResponse liveShareResponse, int sharedFrom) {
    // Outside a LocationRootFragment the successful response is dropped.
    if (getParentFragment() instanceof LocationRootFragment) {
      LocationRootFragment parent = (LocationRootFragment) getParentFragment();
      parent.openSharingStarted(liveShareResponse, sharedFrom);
    }
  }

  private void startSharing(int sharedFrom) {
    String sessionId = Credentials.getInstanse().getSessionID();
    // The end time is wall-clock epoch milliseconds: 1000 * 60 * 45 = 2,700,000 ms is added to
    // now. The presenter then formats it for the request body.
    long endTime = System.currentTimeMillis() + (1000 * 60 * 45); // 45 mins
    presenter.startSharing(sessionId, endTime, sharedFrom, new BrivoVexLoadingProgressListener(getActivity(), R.string.starting_your_location_share));
  }
}
