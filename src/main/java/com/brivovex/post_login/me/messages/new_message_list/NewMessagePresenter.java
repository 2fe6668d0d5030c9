/*
 * Presenter for the new-message screen. It passes a default progress listener and a default error
 * listener, both built from the given Activity, to ApiBasePresenter. Its success, failure and
 * all-finished callbacks have empty bodies, so request results cause no action in this class.
 */
package com.brivovex.post_login.me.messages.new_message_list;

import android.app.Activity;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

public class NewMessagePresenter extends ApiBasePresenter<NewMessageListView> {

    public NewMessagePresenter(Activity activity){
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
