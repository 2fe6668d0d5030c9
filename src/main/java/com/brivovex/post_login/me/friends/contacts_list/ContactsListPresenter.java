/*
 * Sends an invitation request for the chosen phone contacts and tells the attached view when the
 * server reports success. Requests use the progress and error listeners built from the activity in
 * the constructor. Failures and the end of all requests get no extra handling here.
 */
package com.brivovex.post_login.me.friends.contacts_list;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.frineds.InvitePhoneBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

public class ContactsListPresenter extends ApiBasePresenter<ContactsListView> {
    Activity activity;

    public void sendInvitePhoneContacts(InvitePhoneBody contacts){
        makeRequest(MBApi.getInstance().invitePhoneContacts(contacts),
                RequestType.INVITE_PHONE_CONTACTS,pl,el);
    }
    public ContactsListPresenter(Activity activity){
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
        this.activity=activity;
    }
    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {
        // Only the invite request type triggers a callback, and only while a view is attached to
        // receive it.
        if (requestType==RequestType.INVITE_PHONE_CONTACTS){
            if (isViewAttached())
                getView().inviteContactCompleted();
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

}
