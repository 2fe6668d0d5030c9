/*
 * Runs the two-step add-friend flow: a handle search first, then a confirm dialog whose positive
 * button creates the friendship for the user id that was found. A successful create posts a
 * FriendAddedEvent on the default EventBus and sets a flag. The view is told to close only in
 * onAllRequestsFinished, once the request cycle has ended.
 */
package com.brivovex.post_login.me.friends.add_friends;

import android.app.Activity;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.api_models.profile.SearchHandleResult;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.event_bus.FriendAddedEvent;

import org.greenrobot.eventbus.EventBus;

public class AddFriendsPresenter extends ApiBasePresenter<AddFriendsView> {
    Activity activity;
    /**
     * Set after a successful create and never reset, so every later finished request cycle also
     * asks the view to close.
     */
    private boolean closeFragment=false;

    public AddFriendsPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
        this.activity  = activity;

    }

    public void searchHandle(String handle) {
        // pl and el are the progress and error listeners held by the base class, built from the
        // activity in the constructor.
        makeRequest(MBApi.getInstance().searchHandle(handle), RequestType.SEARCH_HANDLE, pl, el);
    }
    public void createFriend(long appUserID){
        // The session id is read at the moment of the call, so it reflects the current login.
        String sessionId = Credentials.getInstanse().getSessionID();
        makeRequest(MBApi.getInstance().createFriend(sessionId,appUserID),
                RequestType.CREATE_FRIEND,pl,el);
    }
    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {
        if (requestType==RequestType.SEARCH_HANDLE){
            SearchHandleResult searchHandleResult = (SearchHandleResult)mbResponse.getItem();
            // The dialog is shown only while the view is attached, since it needs the activity
            // window.
            if (isViewAttached()) {
                DialogUtils.showAlertDialog(activity,
                        String.format("%s Found", searchHandleResult.Handle),
                        String.format("Would you like to add %s", searchHandleResult.DisplayName),
                        R.string.dialog_add_user,
                        R.string.cancel,
                        (dialog, which) -> createFriend(searchHandleResult.AppUserID));
            }
        }
        // This is a separate check rather than an else, and the two request types cannot both
        // match.
        if (requestType==RequestType.CREATE_FRIEND){
            EventBus.getDefault().post(new FriendAddedEvent((Relation) mbResponse.getItem()));
            closeFragment = true;
        }

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {
        // Closing waits until every request is done, so the screen is not left while the progress
        // listener is still active.
        if (closeFragment && isViewAttached())
            getView().onFriendAdded();

    }
}
