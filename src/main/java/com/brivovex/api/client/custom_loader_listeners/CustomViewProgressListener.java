/*
 * Toggles a caller-supplied view for each request: visible when one starts and gone when one
 * finishes. Chain-level callbacks do nothing.
 */
package com.brivovex.api.client.custom_loader_listeners;

import android.view.View;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ProgressListener;

/**
 * Shows the screen's own loader view while the request runs and hides it afterwards.
 */
public class CustomViewProgressListener implements ProgressListener {

    private View progressView;

    public CustomViewProgressListener(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onRequestChainStarted() {
        //Nothing
    }

    @Override
    public void onRequestStarted(RequestType requestType) {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        // GONE rather than INVISIBLE, so the loader gives up its layout space. With overlapping
        // requests, the first one to finish hides it.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onAllRequestsFinished() {
        //Nothing
    }
}
