/*
 * Runs Rx request observables on the IO scheduler and reports each outcome to result, progress and
 * error listeners on the main thread. A shared counter of active requests groups overlapping
 * requests into a chain, and the chain's first start and last finish get their own callbacks.
 * Subscriptions are kept so that release can cancel them. Requests made while offline never
 * subscribe and fail at once.
 */
package com.brivovex.api.client;

import com.brivovex.App;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.MBResult;
import com.brivovex.api.client.dummy_listeners.DummyErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyResultListener;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.utils.ExceptionTracker;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    /**
     * Holds the subscription of every online request so release can unsubscribe them all together.
     */
    private ArrayList<Subscription> subscriptions = new ArrayList<>();

    /**
     * Number of requests started but not yet finished; it decides when the chain-start and
     * all-finished callbacks fire.
     */
    private AtomicInteger activeRequests = new AtomicInteger();

    public void release() {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * No-op listeners stand in for any the caller omits, so the full overload can call every
     * callback without null checks.
     */
    public void makeRequest(Observable observable, RequestType requestType) {
        makeRequest(observable, requestType, new DummyResultListener(), new DummyProgressListener(), new DummyErrorListener());
    }

    public void makeRequest(Observable observable, RequestType requestType, ResultListener rl) {
        makeRequest(observable, requestType, rl, new DummyProgressListener(), new DummyErrorListener());
    }

    public void makeRequest(Observable observable, RequestType requestType, ResultListener rl, ProgressListener pl, ErrorListener el) {

        // The first request of a chain reads 0 here. With two overlapping requests, the first
        // reads 0 and fires onRequestChainStarted, and the second reads 1 and does not.
        if (activeRequests.getAndIncrement() == 0) {
            pl.onRequestChainStarted();
        }
        pl.onRequestStarted(requestType);


        // Offline requests fail synchronously on the caller's thread, with the same finish and
        // counter steps as the online path so the chain still ends.
        if (!App.getInstance().isOnline()) {
            el.onOfflineError(requestType);
            rl.onRequestFailed(requestType);
            pl.onRequestFinished(requestType);
            if (activeRequests.decrementAndGet() == 0) {
                pl.onAllRequestsFinished();
                rl.onAllRequestsFinished();
            }
        } else {
            // doOnTerminate sits after observeOn, so it runs on the main thread. It is the online
            // path's only decrement of the counter, for success and error alike.
            Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        pl.onRequestFinished(requestType);
                        if (activeRequests.decrementAndGet() == 0) {
                            pl.onAllRequestsFinished();
                            rl.onAllRequestsFinished();
                        }
                    })
                    .subscribe(new Subscriber<MBResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A thrown error is classified as a timeout or another exception, reported
                        // as a failed request, then passed to the tracker.
                        checkException(requestType, t, el);
                        rl.onRequestFailed(requestType);
                        ExceptionTracker.trackException(t);
                    }

                    @Override
                    public void onNext(MBResponse mbResponse) {
                        // A response can arrive yet carry an unsuccessful result, which is
                        // reported as failed without reaching onRequestSuccess.
                        if (hasAppError(requestType, mbResponse.getMBResult(), el)) {
                            rl.onRequestFailed(requestType);
                        } else {
                            // A throwing onRequestSuccess is handled like a stream error, so a
                            // listener crash becomes a failed request.
                            try {
                                rl.onRequestSuccess(requestType, mbResponse);
                            } catch (Throwable t) {
                                checkException(requestType, t, el);
                                rl.onRequestFailed(requestType);
                                ExceptionTracker.trackException(t);
                            }
                        }
                    }
                });

            subscriptions.add(subscription);
        }
    }

    /**
     * Returns true for an unsuccessful result, after passing its friendly message to the error
     * listener and logging the result with the request type.
     */
    private boolean hasAppError(RequestType requestType, MBResult mbResult, ErrorListener el) {
        if (mbResult.isSuccess()) {
            return false;
        } else {
            el.onAppError(requestType, mbResult.getFriendlyErrorMsg());
            ExceptionTracker.logDevError(mbResult, requestType);
            return true;
        }
    }

    /**
     * Only SocketTimeoutException counts as a timeout. Every other throwable goes to
     * onExceptionError and is tagged as a connection error.
     */
    private void checkException(RequestType requestType, Throwable t, ErrorListener el) {
        if (t instanceof SocketTimeoutException) {
            el.onTimeoutError(requestType);
        } else {
            el.onExceptionError(requestType, t);
            BrivoVexLog.tagConnectionError();
        }
    }
}
