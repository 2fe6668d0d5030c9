/*
 * Progress callbacks for the start and end of a request chain, and for each request's start and
 * finish.
 */
package com.brivovex.api.client.listener_interfaces;

import com.brivovex.api.RequestType;

public interface ProgressListener {
    void onRequestChainStarted();

    void onRequestStarted(RequestType requestType);

    void onRequestFinished(RequestType requestType);

    void onAllRequestsFinished();
}
