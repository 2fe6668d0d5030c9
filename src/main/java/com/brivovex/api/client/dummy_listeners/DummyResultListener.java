/*
 * No-op ResultListener used by ApiClient's shorter overloads. It ignores success, failure and
 * chain completion, and its success method never throws.
 */
package com.brivovex.api.client.dummy_listeners;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.listener_interfaces.ResultListener;

public class DummyResultListener implements ResultListener {

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
