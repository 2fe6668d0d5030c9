/*
 * Loads the user's communities and gives the view two name-sorted lists. getCommunities sends a
 * GET_COMMUNITIES request with the session ID, and the base presenter answers through
 * onRequestSuccess or onRequestFailed. On success, items owned by the stored user go to the
 * created list and the rest go to the joined list. Per-item updates from ParseUtils then go to
 * onItemUpdated. On failure the view shows its refresh control.
 */
package com.brivovex.post_login.community.community_list;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityListPresenter extends ApiBasePresenter<CommunityListView> {

    public CommunityListPresenter(Activity context) {
        super(new DummyProgressListener(), new DefaultErrorListener(context));
    }

    public void getCommunities(ProgressListener listener) {
        makeRequest(MBApi.getInstance().getCommunities(
                        Credentials.getInstanse().getSessionID()),
                RequestType.GET_COMMUNITIES, listener, el);
    }


    @Override
    public void onRequestSuccess(RequestType type, MBResponse<?> response) throws Throwable {
        if (type == RequestType.GET_COMMUNITIES) {

            // Unchecked cast; an element that is not a UserGroupSummaryModel makes the casts below
            // throw ClassCastException.
            List<ExploreItem> exploreItems = new ArrayList<>((List<ExploreItem>) response.getItem());
            List<ExploreItem> joinedItems = new ArrayList<>();
            List<ExploreItem> createdItems = new ArrayList<>();
            // Communities owned by the current user go to the "created" list
            for (ExploreItem item : exploreItems) {
                if (UserGroupSummaryModel.class.cast(item).getOwnerAppUserId() == UserInfo.restore().getAppUserId()) {
                    createdItems.add(item);
                } else {
                    joinedItems.add(item);
                }
            }
            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
            // chars have lower values; a null name throws.
            Collections.sort(joinedItems, (lhs, rhs) -> UserGroupSummaryModel.class.cast(lhs).getName().compareTo(UserGroupSummaryModel.class.cast(rhs).getName()));
            Collections.sort(createdItems, (lhs, rhs) -> UserGroupSummaryModel.class.cast(lhs).getName().compareTo(UserGroupSummaryModel.class.cast(rhs).getName()));
            // Checked each time because the response can arrive after the view has detached.
            if (isViewAttached()) getView().onItemsLoaded(joinedItems, createdItems);
            // Uses the unsorted copy, whose elements are the same objects held in the two lists.
            ParseUtils.transformAndUpdateItems(exploreItems, item -> {
                if (isViewAttached()) getView().onItemUpdated(item);
            });

        }
    }

    @Override
    public void onRequestFailed(RequestType type) {
        if (type == RequestType.GET_COMMUNITIES) {
            if (isViewAttached()) {
                getView().setRefreshVisible(true);
            }
        }

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
