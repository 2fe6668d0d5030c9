/*
 * Fetches the inbox conversation list for the current session and delivers it to an attached
 * InboxListView. getInboxList starts the request, and onRequestSuccess sends the full list to the
 * view first. It then asks ParseUtils to resolve conversation image URLs and forwards each updated
 * conversation it is handed. Every view call checks isViewAttached, so results that arrive after
 * the view detaches are dropped.
 */
package com.brivovex.post_login.me.messages.inbox_list;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class InboxPresenter extends ApiBasePresenter<InboxListView> {

    public void getInboxList(ProgressListener progressListener){

        makeRequest(MBApi.getInstance()
                .getInboxList(Credentials.getInstanse().getSessionID()),
                RequestType.GET_INBOX_LIST, progressListener, el);
    }

    public InboxPresenter(Activity activity){

        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {

        // The response item is cast to a conversation list and copied before the request type is
        // checked.
        List<Conversation>items = new ArrayList<>((List<Conversation>)response.getItem());
        if(requestType == RequestType.GET_INBOX_LIST){
            if(isViewAttached())
                getView().onLoadCompleted(items);
            ParseUtils.extractConversationImageUrl(items, conversation -> {
                if(isViewAttached())
                    getView().onConversationUpdated(conversation);
            });
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
