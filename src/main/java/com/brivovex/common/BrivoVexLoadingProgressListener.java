/*
 * Shows the loading screen with a given string resource while each request runs and closes it when
 * that request finishes; the chain-level start and end callbacks do nothing.
 */
package com.brivovex.common;

import android.content.Context;
import android.support.annotation.StringRes;

import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ProgressListener;

public class BrivoVexLoadingProgressListener implements ProgressListener {

    private Context context;
    private int loadingText;

    public BrivoVexLoadingProgressListener(Context context,@StringRes int loadingText){
        this.context = context;
        this.loadingText = loadingText;
    }

    @Override
    public void onRequestChainStarted() {
        //Nothing
    }

    @Override
    public void onRequestStarted(RequestType requestType) {
        // Each started request launches a new loading screen and clears its ended flag, so the
        // close at finish applies to this latest launch.
        LoadingActivity.startActivity(context,loadingText);
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        // A loading screen not created yet finishes as soon as it is.
        LoadingActivity.finishLoading();
    }

    @Override
    public void onAllRequestsFinished() {
        //Nothing
    }

}
