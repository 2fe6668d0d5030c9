/*
 * Sends a friend's favorite and block changes to the server and, on failure, tells the attached
 * view which user the failed change concerned. Each request goes through the base class's
 * makeRequest with a DummyProgressListener and its own ErrorListener. All five error callbacks
 * follow one rule: act only when the request type matches this call and a view is attached, then
 * pass the user id to onFavoriteError or onBlockError. The success, failure and completion hooks
 * are empty, so a successful change triggers nothing in this class.
 */
package com.brivovex.post_login.me.friends.friends_list;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.frineds.BlockFriendBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;

public class FriendsListPresenter extends ApiBasePresenter<FriendsListView> {

    public void setFriendFavorite(Relation relation) {
        // The listener captures relation, so its AppUserID is read when an error arrives, not when
        // the request is sent.
        makeRequest(MBApi.getInstance().setFriendFavorite(
                Credentials.getInstanse().getSessionID(), relation.AppUserID, relation.Favorite),
                RequestType.SET_FRIEND_FAVORITE, new DummyProgressListener(), new ErrorListener() {
            @Override
            public void onUnknownError(RequestType requestType) {
                // The type check ignores errors reported for other request types. The view check
                // avoids calling back into a detached view.
                if (requestType == RequestType.SET_FRIEND_FAVORITE && isViewAttached())
                    getView().onFavoriteError(relation.AppUserID);
            }

            @Override
            public void onTimeoutError(RequestType requestType) {
                if (requestType == RequestType.SET_FRIEND_FAVORITE && isViewAttached())
                    getView().onFavoriteError(relation.AppUserID);
            }

            @Override
            public void onOfflineError(RequestType requestType) {
                if (requestType == RequestType.SET_FRIEND_FAVORITE && isViewAttached())
                    getView().onFavoriteError(relation.AppUserID);
            }

            @Override
            public void onExceptionError(RequestType requestType, Throwable t) {
                if (requestType == RequestType.SET_FRIEND_FAVORITE && isViewAttached())
                    getView().onFavoriteError(relation.AppUserID);
            }

            @Override
            public void onAppError(RequestType requestType, String customText) {
                if (requestType == RequestType.SET_FRIEND_FAVORITE && isViewAttached())
                    getView().onFavoriteError(relation.AppUserID);
            }
        });
    }

    public void setFriendBlock(BlockFriendBody blockFriendBody) {
        // BlockFriendBody carries both the target id and the block flag. The error callbacks read
        // FriendAppUserID from it.
        makeRequest(MBApi.getInstance().setFriendBlock(blockFriendBody), RequestType.BLOCK_FRIEND,
                new DummyProgressListener(), new ErrorListener() {
            @Override
            public void onUnknownError(RequestType requestType) {
                if (requestType == RequestType.BLOCK_FRIEND && isViewAttached())
                    getView().onBlockError(blockFriendBody.FriendAppUserID);
            }

            @Override
            public void onTimeoutError(RequestType requestType) {
                if (requestType == RequestType.BLOCK_FRIEND && isViewAttached())
                    getView().onBlockError(blockFriendBody.FriendAppUserID);
            }

            @Override
            public void onOfflineError(RequestType requestType) {
                if (requestType == RequestType.BLOCK_FRIEND && isViewAttached())
                    getView().onBlockError(blockFriendBody.FriendAppUserID);
            }

            @Override
            public void onExceptionError(RequestType requestType, Throwable t) {
                if (requestType == RequestType.BLOCK_FRIEND && isViewAttached())
                    getView().onBlockError(blockFriendBody.FriendAppUserID);
            }

            @Override
            public void onAppError(RequestType requestType, String customText) {
                if (requestType == RequestType.BLOCK_FRIEND && isViewAttached())
                    getView().onBlockError(blockFriendBody.FriendAppUserID);
            }
        });
    }

    public FriendsListPresenter(Activity activity) {
        // Default progress and error listeners built from the activity go to the base class.
        // Listeners for a single request are passed separately to makeRequest.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        //Empty
    }

    @Override
    public void onRequestFailed(RequestType requestType) {
        //Empty
    }

    @Override
    public void onAllRequestsFinished() {
        //Empty
    }
}
