package com.brivovex.api.client.custom_loader_listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ProgressListener;

/**
 * Ends the pull-to-refresh indicator when the request is over. The indicator is already on: the
 * swipe, or the caller, turned it on.
 */
public class SwipeRefreshProgressListener implements ProgressListener {

    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshProgressListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onRequestChainStarted() {
        //Nothing
    }

    @Override
    public void onRequestStarted(RequestType requestType) {
        //Nothing
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAllRequestsFinished() {
        //Nothing
    }
}
