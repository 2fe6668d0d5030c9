/*
 * Drives a message screen: each public loader picks an API call and passes a RequestType that the
 * shared onRequestSuccess handler later switches on. Loads (a conversation, group messages, a
 * brivovex thread, or starting a conversation) return a SendMessageResponse that goes to the view.
 * After that, message image URLs are resolved and each updated message is pushed to the view one
 * at a time. Sends and refreshes go out silently, without progress UI. Every view call is guarded
 * by isViewAttached, since results arrive after the request was made.
 */
package com.brivovex.post_login.me.messages.message_list;

import android.app.Activity;
import android.util.Log;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.api.api_models.messages.SendGroupMessageBody;
import com.brivovex.api.api_models.messages.SendMessageAppUserIDBody;
import com.brivovex.api.api_models.messages.SendMessageBody;
import com.brivovex.api.api_models.messages.SendMessageResponse;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends ApiBasePresenter<MessageView> {

    /**
     * Default progress and error listeners are bound to the given activity; the loaders below pass
     * their own progress listener per call instead.
     */
    public MessagePresenter(Activity activity) {
        super(new DefaultProgressListener(activity),
                new DefaultErrorListener(activity));
    }

    public void getConversation(CustomViewProgressListener listener, long userId) {
        makeRequest(MBApi.getInstance().getConversation(Credentials.getInstanse().getSessionID(), userId),
                RequestType.GET_CONVERSATION, listener, el);
    }

    /**
     * Reloads without progress UI. A chat started by app user id has no conversation id to reload.
     * For groups the id is sent as a string.
     */
    public void refresh(int chatType, long userId) {
        // Each branch reuses the RequestType of the matching loader, so a refresh result is
        // handled in onRequestSuccess exactly like the first load.
        if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_CONV)
            makeSilentRequest(MBApi.getInstance().getConversation(Credentials.getInstanse().getSessionID(), userId),
                    RequestType.GET_CONVERSATION);

        else if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_GROUP_MSG)
            makeSilentRequest(MBApi.getInstance().getGroupMessages(String.valueOf(userId), Credentials.getInstanse().getSessionID()),
                    RequestType.GET_GROUP_MESSAGES);

        else if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_BRIVOVEX_MSG)
            makeSilentRequest(MBApi.getInstance().getBrivovexConversation(Credentials.getInstanse().getSessionID(), userId),
                    RequestType.GET_BRIVOVEX_MESSAGES);
    }

    public void startConversation(CustomViewProgressListener listener, SendMessageAppUserIDBody sendMessageAppUserIDBody) {
        makeRequest(MBApi.getInstance().startConversation(sendMessageAppUserIDBody),
                RequestType.START_CONVERSATION, listener, el);
    }

    public void getGroupMessages(CustomViewProgressListener listener, String userGroupId) {
        makeRequest(MBApi.getInstance().getGroupMessages(userGroupId, Credentials.getInstanse().getSessionID()),
                RequestType.GET_GROUP_MESSAGES, listener, el);
    }

    public void getBrivovexMessages(CustomViewProgressListener listener, long brivovexId) {
        makeRequest(MBApi.getInstance().getBrivovexConversation(Credentials.getInstanse().getSessionID(), brivovexId),
                RequestType.GET_BRIVOVEX_MESSAGES, listener, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // START_CONVERSATION is in both checks, so its response both fills the list and signals
        // that the send finished; SEND_MESSAGE only signals finished and never reloads the list.
        if (requestType == RequestType.GET_CONVERSATION || requestType == RequestType.START_CONVERSATION
        || requestType == RequestType.GET_GROUP_MESSAGES || requestType == RequestType.GET_BRIVOVEX_MESSAGES) {
            // The cast relies on all four request types returning a SendMessageResponse item; any
            // other item here would throw ClassCastException, which the declared throws passes on.
            SendMessageResponse sendMessageResponse = (SendMessageResponse)response.getItem();
            Log.d("response.getItem()", response.getItem().toString());
            if (isViewAttached()) getView().onLoadCompleted(sendMessageResponse);
            // The view check is repeated inside the callback so that a view detached by the time
            // an image URL is resolved is not touched.
            ParseUtils.extractMessageImageUrl(sendMessageResponse.Messages, message -> {
                if (isViewAttached()) getView().onMessageUpdated(message);
            });
        }
        if (requestType == RequestType.SEND_MESSAGE || requestType == RequestType.START_CONVERSATION)
            if (isViewAttached()) getView().onSendCompleted();
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

    public void sendMessage(long userId, String message, int chatType) {
        // Chat type 1 (CHAT_TYPE_START_CONV) matches no branch, so nothing is sent. All branches
        // use SEND_MESSAGE, so success calls only onSendCompleted.
        if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_GROUP_MSG) {
            SendGroupMessageBody sendMessageBody = SendGroupMessageBody.newInstance(userId, message);
            makeSilentRequest(MBApi.getInstance().sendGroupMessage(sendMessageBody), RequestType.SEND_MESSAGE);

        } else if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_CONV) {
            SendMessageBody sendMessageBody = SendMessageBody.newInstance(userId, userId, message);
            makeSilentRequest(MBApi.getInstance().sendMessage(sendMessageBody), RequestType.SEND_MESSAGE);

        } else if (chatType == MessagesFragmentInfo.CHAT_TYPE_GET_BRIVOVEX_MSG) {
            SendMessageBody sendMessageBody = SendMessageBody.newInstance(userId, userId, message);
            makeSilentRequest(MBApi.getInstance().sendBrivoVexMessage(sendMessageBody), RequestType.SEND_MESSAGE);
        }
    }

    /**
     * Wraps the single message in a one-element list to reuse the list-based image URL extraction;
     * the updated message reaches the view through onMessageUpdated, just like loaded ones.
     */
    public void setMessageImage(Message message) {
        List<Message> messages = new ArrayList<>();
        messages.add(message);
        ParseUtils.extractMessageImageUrl(messages, inner -> {
            if (isViewAttached()) getView().onMessageUpdated(inner);
        });
    }

}
