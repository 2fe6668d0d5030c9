/*
 * Per-request result callbacks plus the end of a chain. A throw from onRequestSuccess is turned
 * into a failure by ApiClient.
 */
package com.brivovex.api.client.listener_interfaces;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;

public interface ResultListener {
    void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable;

    void onRequestFailed(RequestType requestType);

    void onAllRequestsFinished();
}
