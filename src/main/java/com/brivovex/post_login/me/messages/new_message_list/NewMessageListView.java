/*
 * View contract for the new-message screen. It adds nothing beyond ApiBaseView.
 */
package com.brivovex.post_login.me.messages.new_message_list;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface NewMessageListView extends ApiBaseView {
}
