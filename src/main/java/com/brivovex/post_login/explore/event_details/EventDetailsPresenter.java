/*
 * Drives the event details screen. Each public method starts one backend call, through the
 * inherited request helpers or a ParseUtils lookup, and hands its result to the attached
 * EventDetailsView. API replies arrive in onRequestSuccess, which uses the RequestType tag given
 * when the call was made to pick the payload cast and the view callback. The scavenger hunt skips
 * that switch and is delivered from its own callback. Every delivery first checks getView() for
 * null, so a result that arrives after the view is gone is dropped, and failures or the end of all
 * requests cause no action here.
 */
package com.brivovex.post_login.explore.event_details;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.events.RichEventDetails;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsPresenter extends ApiBasePresenter<EventDetailsView> {

    /**
     * The activity is given to the default progress and error listeners, which are passed to the
     * base class.
     */
    public EventDetailsPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    /**
     * Joining and leaving both call the same join endpoint with the flag true or false, so only
     * the RequestType (JOIN or LEFT) tells onRequestSuccess whether to call onJoined or onLeft.
     */
    public void join(long brivovexId, long communityID) {
        makeRequest(MBApi.getInstance()
                .join(Credentials.getInstanse()
                                .getSessionID(),
                        brivovexId, true, communityID),
                RequestType.JOIN, pl, el);

    }

    /**
     * Same endpoint as join with the flag false, using the inherited pl and el listeners.
     */
    public void left(long brivovexId, long communityID) {
        makeRequest(MBApi.getInstance()
                        .join(Credentials.getInstanse()
                                        .getSessionID(),
                                brivovexId, false, communityID),
                RequestType.LEFT, pl, el);
    }

    /**
     * Unlike the other calls, the session id comes from the caller instead of Credentials, and the
     * request goes through makeSilentRequest, which takes no listeners.
     */
    public void getAttendees(String sessionId, long brivoVexId) {
        makeSilentRequest(MBApi.getInstance().attendees(sessionId, brivoVexId), RequestType.GET_ATTENDEES);
    }

    public void getHashTags(long brivovexId) {
        // Passes a DummyProgressListener in place of the inherited pl, while errors still go to
        // el.
        makeRequest(MBApi.getInstance().getHashtags(brivovexId), RequestType.GET_HASHTAGS, new DummyProgressListener(), el);
    }


    /**
     * The caller chooses the progress listener, and locationGPXWKT is passed to the API unchanged.
     */
    public void getRichEventDetails(long brivoVexId, String locationGPXWKT, ProgressListener progressListener) {
        makeRequest(MBApi.getInstance()
                        .getRichEventDetails(brivoVexId,
                                Credentials.getInstanse()
                                        .getSessionID(),
                                locationGPXWKT),
                RequestType.GET_RICH_EVENT_DETAILS, progressListener, el);
    }

    public void getScavengerHunt(long brivovexId) {
        // Looks the hunt up by the id under the field name "BrivoVexID"; the result bypasses
        // onRequestSuccess and goes straight to the view if one is still attached.
        ParseUtils.getScavengerHunt(brivovexId, "BrivoVexID", new ParseUtils.GetScavengerHuntCallback() {
            @Override
            public void onReceived(BrivovexScavengerHunt scavengerHunt) {
                if (getView() != null) {
                    getView().onScavengerHuntLoaded(scavengerHunt);
                }
            }
        });
    }

    public void getAnnouncements(long brivovexId) {
        makeSilentRequest(MBApi.getInstance().eventAnnouncements(brivovexId, Credentials.getInstanse().getSessionID()), RequestType.GET_ANNOUNCEMENTS);

    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> object) throws Throwable {
        // With no view attached, the whole response is ignored.
        if (getView() != null) {
            switch (requestType) {
                case JOIN:
                    getView().onJoined();
                    break;
                case LEFT:
                    getView().onLeft();
                    break;
                case GET_ATTENDEES:
                    // The cast is unchecked, so a payload of another type throws
                    // ClassCastException out of this method, which the throws Throwable clause
                    // allows.
                    AttendeesResponse attendees = (AttendeesResponse) object.getItem();
                    getView().onAttendeesReceived(attendees);
                    break;
                case GET_HASHTAGS:
                    // Copies the payload into a new ArrayList, so the view receives its own list
                    // rather than the response's instance.
                    List<String> hashTag = new ArrayList<>((List<String>) object.getItem());
                    getView().loadHashTagsCompleted(hashTag);
                    break;
                case GET_RICH_EVENT_DETAILS:
                    RichEventDetails richEventDetails = (RichEventDetails) object.getItem();
                    getView().initRichEventDetails(richEventDetails);
                    break;
                case GET_ANNOUNCEMENTS:
                    // Announcements are passed on without copying, unlike hashtags.
                    List<Announcement> announcements = (List<Announcement>) object.getItem();
                    getView().onAnnouncementsLoaded(announcements);
                    break;
            }
        }
    }

    /**
     * Left empty, so a failed request triggers no view callback from this presenter.
     */
    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
