package com.brivovex.api.client.default_listeners;

import android.app.ProgressDialog;
import android.content.Context;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ProgressListener;

/**
 * Shows a spinner dialog over the activity while any request given this listener runs.
 */
public class DefaultProgressListener implements ProgressListener {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Counted here rather than by chain start and all-finished: a presenter's ApiClient may send
     * those to another listener when requests with different listeners overlap.
     */
    private int runningRequests;

    public DefaultProgressListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestChainStarted() {
        //Nothing
    }

    @Override
    public void onRequestStarted(RequestType requestType) {
        if (runningRequests++ == 0) {
            progressDialog = ProgressDialog.show(context, null, null, true, false);
        }
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        if (--runningRequests == 0 && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAllRequestsFinished() {
        //Nothing
    }
}
