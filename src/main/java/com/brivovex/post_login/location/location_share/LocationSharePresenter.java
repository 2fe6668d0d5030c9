/*
 * Builds and sends the request that starts a live location share, then reports the response to the
 * view. The source code given to startSharing is kept in lastSharedFrom, so onRequestSuccess can
 * pass it back with the response. Errors go to a DefaultErrorListener. The constructor's progress
 * listener is a dummy, and each caller supplies its own listener per request.
 */
package com.brivovex.post_login.location.location_share;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.post_login.location.LiveShareManager;
import com.brivovex.utils.DateUtils;

import java.util.Date;

public class LocationSharePresenter extends ApiBasePresenter<LocationShareView> {
  /**
   * Holds -1 until startSharing runs, then only the source of the most recent call.
   */
  private int lastSharedFrom = -1;

  public LocationSharePresenter(Activity activity) {
    super(new DummyProgressListener(), new DefaultErrorListener(activity));
  }

  public void startSharing(String sessionId, long endTime, int sharedFrom, ProgressListener pl) {
    LiveShareBody liveShareBody = new LiveShareBody();
        liveShareBody.setSessionId(sessionId);
        liveShareBody.setEndTime(DateUtils.formatToASP(new Date(endTime)));
    // pl is the caller's listener, while el comes from the base presenter as set in the
    // constructor.
    makeRequest(MBApi.getInstance().liveShare(liveShareBody), RequestType.START_LIVE_SHARE, pl, el);

        this.lastSharedFrom = sharedFrom;
  }

  @Override
  public void onRequestSuccess(RequestType requestType, MBResponse<?> responseItem) throws Throwable {
    // With no attached view the response is ignored, and the sharing-stopped flag is left
    // unchanged.
    if (getView() != null) {
      switch (requestType) {
        case START_LIVE_SHARE:
          LiveShareResponse liveShareResponse = (LiveShareResponse) responseItem.getItem();
          getView().onLiveShareStarted(liveShareResponse, lastSharedFrom);
          // Cleared after the view has been told, marking a share as active again.
          LiveShareManager.getInstance().setSharingStopped(false);
          break;
      }
    }
  }

  @Override
  public void onRequestFailed(RequestType requestType) {

  }

  @Override
  public void onAllRequestsFinished() {

  }
}
