/*
 * Presenter for the main activity built on the API base, using the listeners it is given. All
 * three result callbacks are empty, so any success, failure or completion it receives has no
 * effect.
 */
package com.brivovex.post_login;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

public class MainActivityPresenter extends ApiBasePresenter<MainActivityView> {

    public MainActivityPresenter(ProgressListener progressListener,
                                 ErrorListener errorListener) {
        super(progressListener, errorListener);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {

    }

    @Override
    public void onRequestFailed(RequestType onFailAction) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
