/*
 * Callback telling the contacts screen the invite request succeeded.
 */
package com.brivovex.post_login.me.friends.contacts_list;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface ContactsListView extends ApiBaseView {
    public void inviteContactCompleted();
}
