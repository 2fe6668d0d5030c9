/*
 * Presenter for the join-communities screen. It fetches onboarding communities, wraps them for the
 * list, fills in their image links in the background and sends the user's selection as a subscribe
 * request. Responses arrive in onRequestSuccess, which branches on the request type and notifies
 * the view only while it is attached. selectedCommunitiesNumber carries the selection size from
 * subscribeCommunities to the subscribe response so that it can be logged.
 */
package com.brivovex.post_login.explore.join_communities;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.post_login.explore.join_communities.adapter.CommunityItem;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinCommunitiesPresenter extends ApiBasePresenter<JoinCommunitiesView> {

    /**
     * Each subscribeCommunities call overwrites this value, and it is read when the subscribe
     * response arrives.
     */
    private int selectedCommunitiesNumber = 0;

    public JoinCommunitiesPresenter(ProgressListener progressListener, ErrorListener errorListener) {
        super(progressListener, errorListener);
    }

    public void getCommunities(ProgressListener progressListener, String locationGpxwkt) {
        // The caller's progress listener is used here instead of pl, while errors still go to el.
        // The numeric arguments are passed to the API unchanged.
        makeRequest(MBApi.getInstance().getOnboardCommunities(Credentials.getInstanse().getSessionID(), locationGpxwkt, 0, 0, 30),
                RequestType.GET_ONBOARD_COMMUNITIES, progressListener, el);
    }

    public void subscribeCommunities(List<Community> communities) {
        // Only the group ids are sent. An empty selection sends an empty list and records 0.
        List<Long> ids = new ArrayList<>();
        for (Community c : communities) {
            ids.add(c.getUserGroupID());
        }
        selectedCommunitiesNumber = ids.size();
        makeRequest(MBApi.getInstance().communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(ids)),
                RequestType.COMMUNITIES_SUBSCRIBE, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (getView() != null) {
            switch (requestType) {
                case GET_ONBOARD_COMMUNITIES:
                    // This branch casts the response item to ExploreResponse, so it depends on
                    // that type being returned for this request.
                    List<Community> communities = ((ExploreResponse)response.getItem()).getCommunities();
                    List<CommunityItem> items = wrapIntoCommunityItems(communities);
                    // The list reaches the view before transformAndSetItems starts, so the adapter
                    // exists by the time the per-item updates arrive on the main thread.
                    if (isViewAttached()) {
                        getView().onItemsLoaded(items);
                    }
                    transformAndSetItems(items);
                    break;
                case COMMUNITIES_SUBSCRIBE:
                    if (isViewAttached()) {
                        // The event is logged only while the view is attached. Its Communities
                        // attribute is the count saved at subscribe time, for example "3" for
                        // three picks.
                        getView().onCommunitiesSubscribed();
                        Map<String, String> attributes = new HashMap<>();
                        attributes.put("Communities", String.valueOf(selectedCommunitiesNumber));
                        BrivoVexLog.tagEvent("Onboarding - Joined Communities", attributes);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

    private List<CommunityItem> wrapIntoCommunityItems(List<Community> communities) {
        List<CommunityItem> items = new ArrayList<>();
        // No scheduler is involved, so the chain runs synchronously on subscribe and items is full
        // before the return.
        Observable.from(communities).flatMap(community ->
                Observable.just(new CommunityItem(community))).toList().subscribe(items::addAll);
        return items;
    }

    private void transformAndSetItems(List<CommunityItem> items) {
        // On an io thread, each community is mutated in place with its resolved image URL and a
        // load flag. Each item is then handed to the view on the main thread one at a time. These
        // are the same objects the adapter already holds.
        Observable<CommunityItem> communityObs = Observable.from(items);
        communityObs
                .subscribeOn(Schedulers.io())
                .map(item -> {
                    String url = ParseUtils.getCommunityParseImageUrl(item.getCommunity());
                    item.getCommunity().setBackgroundLink(url);
                    item.getCommunity().setLoadImage(true);
                    return item;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    if (isViewAttached()) {
                        getView().onItemUpdated(c);
                    }
                });
    }
}
