/*
 * Presenter for the community details screen that starts API calls through ApiBasePresenter's
 * makeRequest and routes the successful results to the attached CommunityDetailsView. It fetches
 * details, announcements and a scavenger hunt, and it subscribes to or unsubscribes from a single
 * community. Each subscribe request stores where it came from, so that onRequestSuccess can pass
 * that origin back to the view. Results are delivered only while a view is present; failures and
 * the end of all requests get no handling here.
 */
package com.brivovex.post_login.community.community_details;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailsPresenter  extends ApiBasePresenter<CommunityDetailsView> {
    /**
     * Meant to be passed as subscribeDestination; the presenter itself only stores and echoes it.
     */
    public static final int SUBSCRIBE_FROM_MESSAGES = 1;

    private Activity activity;
    /**
     * Only one value is kept. If two subscribes overlap, both success callbacks report the most
     * recent origin.
     */
    private int subscribedFrom;

    public CommunityDetailsPresenter(Activity activity) {
        // DummyProgressListener is the base default; most requests here pass their own progress
        // listener.
        super(new DummyProgressListener(), new DefaultErrorListener(activity));
        this.activity = activity;
    }

    /**
     * The caller picks the progress listener, so the details fetch can run with or without a
     * visible loading indicator.
     */
    public void getCommunityDetails(String communityId, ProgressListener progressListener){
        makeRequest( MBApi.getInstance().getCommunityDetails(communityId, Credentials.getInstanse().getSessionID()),
                     RequestType.GET_COMMUNITY_DETAIL,progressListener, el );
    }

    public void subscribe(long communityId, int subscribeDestination) {
        subscribedFrom = subscribeDestination;
        ArrayList<Long> communityList = new ArrayList<>();
        communityList.add(communityId);
        // The subscribe body takes a list, here holding just the one community id.
        makeRequest( MBApi.getInstance().communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(communityList)),
                     RequestType.COMMUNITIES_SUBSCRIBE, new DefaultProgressListener(activity), el );
    }

    public void subscribe(long communityId) {
        // -1 marks a subscribe with no specific origin; onSubscribed receives -1 in that case.
        subscribe(communityId, -1);
    }

    public void unSubscribe(long communityId) {
        ArrayList<Long> communityList = new ArrayList<>();
        communityList.add(communityId);
        makeRequest(MBApi.getInstance().communitiesUnsubscribe(CommunitiesSubscribeBody.newInstanse(communityList)),
                RequestType.COMMUNITIES_UNSUBSCRIBE, new DefaultProgressListener(activity), el );
    }

    public void getScavengerHunt(long communityId) {
        // This goes through ParseUtils rather than MBApi, so its result arrives through the lambda
        // and never reaches onRequestSuccess.
        ParseUtils.getScavengerHunt(communityId, "CommunityID",
                scavengerHunt -> {
                    // The callback can arrive after the view has detached, so the view is checked
                    // before use.
                    if(isViewAttached() && getView() != null) {
                        getView().onScavengerHuntLoaded(scavengerHunt);
                    }
                });
    }

    public void getAnnouncements(long communityId) {
        // This is a silent request with no progress listener. Its result still arrives in
        // onRequestSuccess under GET_ANNOUNCEMENTS.
        makeSilentRequest( MBApi.getInstance().communityAnnouncements(communityId, Credentials.getInstanse().getSessionID()),
                RequestType.GET_ANNOUNCEMENTS );
    }

    @Override
    public void onAllRequestsFinished() {

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    /**
     * Results that arrive with no view are dropped. Other request types fall through the switch
     * and are ignored.
     */
    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if(getView() != null) {
            switch (requestType) {
                case GET_COMMUNITY_DETAIL:
                    // This is an unchecked cast: the item type must match what the API returns for
                    // GET_COMMUNITY_DETAIL.
                    UserGroupDetailModel userGroupDetailModel = (UserGroupDetailModel) response.getItem();
                    getView().initCommunityDetails( userGroupDetailModel );
                    break;
                case COMMUNITIES_SUBSCRIBE:
                    getView().onSubscribed(subscribedFrom);
                    break;
                case COMMUNITIES_UNSUBSCRIBE:
                    getView().onUnsubscribed();
                    break;
                case GET_ANNOUNCEMENTS:
                    List<Announcement> announcementList = (List<Announcement>) response.getItem();
                    getView().onAnnouncementsLoaded(announcementList);
                    break;
            }
        }
    }
}
