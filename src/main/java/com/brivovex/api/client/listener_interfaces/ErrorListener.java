/*
 * Callbacks for each way a request can fail: an unsuccessful result with its message, a thrown
 * error, a timeout, being offline, or an unknown cause.
 */
package com.brivovex.api.client.listener_interfaces;

import com.brivovex.api.RequestType;

public interface ErrorListener {
    void onAppError(RequestType requestType, String errorMsg);

    void onExceptionError(RequestType requestType, Throwable t);

    void onTimeoutError(RequestType requestType);

    void onOfflineError(RequestType requestType);

    void onUnknownError(RequestType requestType);
}
