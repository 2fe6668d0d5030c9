/*
 * Callbacks the presenter makes: a loaded message list, a finished send, and a single message
 * updated after its image URL resolves.
 */
package com.brivovex.post_login.me.messages.message_list;

import com.brivovex.api.api_models.messages.Message;
import com.brivovex.api.api_models.messages.SendMessageResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface MessageView extends ApiBaseView {

    void onLoadCompleted(SendMessageResponse sendMessageResponse);

    void onSendCompleted();

    void onMessageUpdated(Message message);

}
