/*
 * Shows the user's communities in two tabs, joined and created, under a header with tab buttons
 * and a create button. The presenter loads both lists in one call. onItemsLoaded stores both lists
 * and builds an adapter for the current tab, so later tab switches hand the stored list to the
 * adapter without another request. EventBus events handled between onStart and onStop reload the
 * lists, drop an unsubscribed community from the joined list, or refresh after a deletion. Tapping
 * a row asks the parent MeRootFragment to open that community's details.
 */
package com.brivovex.post_login.community.community_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.client.custom_loader_listeners.CustomViewProgressListener;
import com.brivovex.api.client.custom_loader_listeners.SwipeRefreshProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.post_login.base_staff.BaseListWithHeaderFragment;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.post_login.community.community_list.adapter.CommunitiesAdapter;
import com.brivovex.post_login.community.community_list.adapter.CommunitiesItemClickListener;
import com.brivovex.post_login.community.create_community.CreateCommunityActivity;
import com.brivovex.post_login.me.MeRootFragment;
import com.brivovex.utils.event_bus.CommunityDeletedEvent;
import com.brivovex.utils.event_bus.CommunityEditedEvent;
import com.brivovex.utils.event_bus.CommunitySubscribeEvent;
import com.brivovex.utils.event_bus.CommunityUnSubscribeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityListFragment extends BaseListWithHeaderFragment
        <CommunityListView, CommunityListPresenter> implements CommunityListView, CommunitiesItemClickListener {

    /**
     * Tab ids compared against currentTab; TAB_JOINED is the default and matches the button
     * selected in onViewCreated.
     */
    public static final int TAB_JOINED = 1;
    public static final int TAB_CREATED = 2;

    @Bind(R.id.comm_header_root)
    View headerRoot;

    @Bind(R.id.comm_header_type_joined)
    Button joinedBtn;

    @Bind(R.id.comm_header_type_created)
    Button createdBtn;

    @Bind(R.id.comm_header_type_layout)
    View typeLayout;

    @Bind(R.id.comm_header_create_btn)
    View createBtn;

    boolean firstTime = true;


    /**
     * Assigned only in onItemsLoaded, and every load replaces it with a new adapter.
     */
    private CommunitiesAdapter adapter;
    private int currentTab = TAB_JOINED;

    /**
     * Both lists come from the most recent onItemsLoaded call and stay null until then.
     */
    private List<ExploreItem> createdCommunities;
    private List<ExploreItem> joinedCommunities;


    public static CommunityListFragment newInstance() {
        return new CommunityListFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Matches the initial currentTab of TAB_JOINED.
        joinedBtn.setSelected(true);

        // The first load reports progress through the custom progress view; swipe and event
        // reloads use other listeners.
        presenter.getCommunities(new CustomViewProgressListener(customProgress));
        configureToolbar();
    }

    @NonNull
    @Override
    public CommunityListPresenter createPresenter() {
        return new CommunityListPresenter(getActivity());
    }

    @Override
    public void onTryAgainClicked() {
        // Hides the retry view, then starts the same load as onViewCreated.
        tryAgainView.setVisibility(View.GONE);
        presenter.getCommunities(new CustomViewProgressListener(customProgress));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only while the fragment is started. A sticky event posted while it
        // was stopped still arrives on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(CommunitySubscribeEvent event) {
        presenter.getCommunities(new DummyProgressListener());
    }

    /**
     * Because this subscription is sticky, EventBus delivers the latest CommunityEditedEvent when
     * onStart registers. An edit made on another screen therefore triggers a reload when the user
     * comes back.
     */
    @Subscribe(sticky = true)
    public void onCommunityEditedEvent(CommunityEditedEvent event) {
        presenter.getCommunities(new DummyProgressListener());
    }


    @OnClick(R.id.comm_header_type_joined)
    public void onJoinedClick() {
        // Ignores a tap on the tab already shown. Otherwise it updates the selected button and
        // swaps the adapter's rows to the stored list for that tab.
        if (currentTab != TAB_JOINED) {
            currentTab = TAB_JOINED;
            changeTabButtons(TAB_JOINED);
            adapter.updateItems(joinedCommunities);
        }
    }

    @OnClick(R.id.comm_header_type_created)
    public void onCreatedClick() {
        if (currentTab != TAB_CREATED) {
            currentTab = TAB_CREATED;
            changeTabButtons(TAB_CREATED);
            adapter.updateItems(createdCommunities);
        }
    }

    @OnClick(R.id.comm_header_create_btn)
    public void onCreateClicked() {
        startActivity(new Intent(getActivity(), CreateCommunityActivity.class));
    }

    /**
     * The parameter shadows the field. Each branch selects exactly one of the two buttons.
     */
    private void changeTabButtons(int currentTab) {
        if (currentTab == TAB_JOINED) {
            joinedBtn.setSelected(true);
            createdBtn.setSelected(false);
        } else {
            joinedBtn.setSelected(false);
            createdBtn.setSelected(true);
        }
    }


    @Override
    protected void onSwipeRefreshEvent() {
        // Pull to refresh: progress goes to the swipe layout.
        presenter.getCommunities(new SwipeRefreshProgressListener(swipeRefreshLayout));
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.communities_header_2;
    }

    @Override
    public void onItemsLoaded(List<ExploreItem> joinedCommunities, List<ExploreItem> createdCommunities) {
        this.joinedCommunities = joinedCommunities;
        this.createdCommunities = createdCommunities;

        // The header stays hidden until the first data arrives.
        headerRoot.setVisibility(View.VISIBLE);

        appBarLayout.setExpanded(true, true);

        // Builds a fresh adapter on each load, showing the current tab, so a reload keeps the tab
        // the user was on.
        if (currentTab == TAB_CREATED)
            adapter = new CommunitiesAdapter(getActivity(), createdCommunities, this);
        else
            adapter = new CommunitiesAdapter(getActivity(), joinedCommunities, this);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemUpdated(ExploreItem item) {
        adapter.onItemUpdated(item);
    }

    /**
     * Assumes the parent fragment is a MeRootFragment; any other parent throws ClassCastException
     * here.
     */
    @Override
    public void onCommunityItemClick(UserGroupSummaryModel userGroupSummaryModel) {
        ((MeRootFragment)getParentFragment()).openCommunityDetails(CommunityBasicInfo.create(userGroupSummaryModel));
    }


    @Subscribe
    public void onEvent(CommunityUnSubscribeEvent event) {

        // Looks the community up by id so that the object passed to removeItem and remove is the
        // instance stored in joinedCommunities.
        UserGroupSummaryModel community = getCommunity(event.getCommunity().getUserGroupID());

        if (community != null){
            // Removes from the stored list as well, so switching tabs doesn't bring the row back.
            // The adapter goes first: after a tab switch it holds this same list.
            adapter.removeItem(community);
            joinedCommunities.remove(community);
        }
    }

    @Subscribe
    public void onCommunityDeletedEvent(final CommunityDeletedEvent event) {
        // Turns the spinner on here because this reload is not started by a swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        onSwipeRefreshEvent();

    }


    /**
     * Scans joinedCommunities only and returns null when no UserGroupSummaryModel has the id.
     * communitySummary is reset after each mismatch so a non-matching last entry is not returned.
     * For example, with ids [5, 7] a lookup of 7 returns the second entry, while a lookup of 9
     * returns null.
     */
    private UserGroupSummaryModel getCommunity(long userGroupId) {
        UserGroupSummaryModel communitySummary = null;
        for (ExploreItem item : joinedCommunities) {
            if (!(item instanceof UserGroupSummaryModel))
                continue;

            communitySummary = UserGroupSummaryModel.class.cast(item);
            if (communitySummary.getUserGroupID() == userGroupId)
                break;
            else
                communitySummary = null;

        }

        return communitySummary;
    }

    @Override
    protected void configureToolbar() {
        // The back arrow hands off to the activity's back handling.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().onBackPressed();
            }
        });

        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText(getString(R.string.my_communities));
    }

    @OnClick(R.id.add_fab)
    void onAddFabClick() {
        startActivity(new Intent(getActivity(), CreateCommunityActivity.class));
    }
}
