/*
 * Callbacks an inbox screen implements to receive the loaded conversation list and later
 * single-conversation updates.
 */
package com.brivovex.post_login.me.messages.inbox_list;

import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface InboxListView extends ApiBaseView {

    void onLoadCompleted(List<Conversation> conversations);
    void onConversationUpdated(Conversation conversation);

}
