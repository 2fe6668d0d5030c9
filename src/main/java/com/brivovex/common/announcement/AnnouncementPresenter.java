/*
 * Fetches a single announcement by id through the shared API client, sending the current session
 * ID and the progress and error listeners. When a GET_ANNOUNCEMENTS request succeeds, it hands the
 * parsed announcement to the attached view.
 */
package com.brivovex.common.announcement;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;

public class AnnouncementPresenter extends ApiBasePresenter<AnnouncementView> {

    public AnnouncementPresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void getAnnouncement(long announcementId) {
        makeRequest(MBApi.getInstance().getAnnouncement(announcementId, Credentials.getInstanse().getSessionID()), RequestType.GET_ANNOUNCEMENTS, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // The view may have been detached while the request was in flight, and in that case the
        // result is dropped.
        if(getView() == null) return;

        switch (requestType) {
            case GET_ANNOUNCEMENTS:
                // The cast assumes the response item for this request type is an Announcement.
                Announcement announcement = (Announcement) response.getItem();
                getView().onAnnouncementLoaded(announcement);
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
