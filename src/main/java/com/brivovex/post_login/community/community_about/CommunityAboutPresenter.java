/*
 * Deletes a community and tells the view only after all requests finish. deleteCommunity resets
 * the deleted flag and sends a silent request. onRequestSuccess sets the flag for a
 * DELETE_COMMUNITY response, and onAllRequestsFinished then calls onCommunityDeleted if the flag
 * is set and a view is attached. A failed request leaves the flag false, so the view is never
 * told.
 */
package com.brivovex.post_login.community.community_about;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;

public class CommunityAboutPresenter extends ApiBasePresenter<CommunityAboutView> {
    private boolean deleted;
    public CommunityAboutPresenter(ProgressListener progressListener, ErrorListener errorListener) {
        super(progressListener, errorListener);
    }

    public void deleteCommunity(long communityId){
        // The reset keeps a success from an earlier call from carrying into this one.
        deleted = false;
        makeSilentRequest(MBApi.getInstance().deleteCommunity(communityId,
                Credentials.getInstanse().getSessionID()), RequestType.DELETE_COMMUNITY);
    }


    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (requestType == RequestType.DELETE_COMMUNITY)
            deleted = true;

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {
        // getView can be null once the view has detached, so the callback is skipped then.
        if (deleted && getView() != null)
            getView().onCommunityDeleted();
    }
}
