/*
 * Base presenter for screens that call the API: it creates an ApiClient in onCreate, releases it
 * in onDestroy, and registers itself as the ResultListener of each request it starts. Requests
 * belong between those two calls, because apiClient is null before onCreate runs.
 */
package com.brivovex.mvp_base.api_mvp_base;

import android.support.annotation.CallSuper;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.mvp_base.BasePresenter;

import rx.Observable;

public abstract class ApiBasePresenter<V extends ApiBaseView> extends BasePresenter<V> implements ResultListener {

    protected ApiClient apiClient;
    /**
     * Listeners stored from the constructor for subclasses to use; neither request helper below
     * reads these fields.
     */
    protected ProgressListener pl;
    protected ErrorListener el;

    public ApiBasePresenter(ProgressListener pl, ErrorListener el) {
        this.pl = pl;
        this.el = el;
    }

    @CallSuper
    @Override
    public void onCreate() {
        super.onCreate();
        apiClient = new ApiClient();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        apiClient.release();
    }

    /**
     * Only this presenter is passed, for results; no progress or error listener goes with the
     * request.
     */
    protected void makeSilentRequest(Observable observable, RequestType requestType) {
        apiClient.makeRequest(observable, requestType, this);
    }

    /**
     * The pl and el parameters shadow the stored fields, so the caller's listeners are used.
     */
    protected void makeRequest(Observable observable, RequestType requestType, ProgressListener pl, ErrorListener el) {
        apiClient.makeRequest(observable, requestType, this, pl, el);
    }

}
