/*
 * No-op ErrorListener that ApiClient supplies when a caller passes no error listener, so every
 * error callback can be called and is simply ignored.
 */
package com.brivovex.api.client.dummy_listeners;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ErrorListener;

public class DummyErrorListener implements ErrorListener {
    @Override
    public void onAppError(RequestType requestType, String errorMsg) {

    }

    @Override
    public void onExceptionError(RequestType requestType, Throwable t) {

    }

    @Override
    public void onTimeoutError(RequestType requestType) {

    }

    @Override
    public void onOfflineError(RequestType requestType) {

    }

    @Override
    public void onUnknownError(RequestType requestType) {

    }
}
