package com.brivovex.api.client.dummy_listeners;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ProgressListener;

/**
 * Default used when a caller passes no progress listener: no progress is shown.
 */
public class DummyProgressListener implements ProgressListener {
    @Override
    public void onRequestChainStarted() {

    }

    @Override
    public void onRequestStarted(RequestType requestType) {

    }

    @Override
    public void onRequestFinished(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
