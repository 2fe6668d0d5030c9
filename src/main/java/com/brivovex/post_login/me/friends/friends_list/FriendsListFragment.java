/*
 * Shows the user's friends as an alphabetized list with sticky letter headers, and lets the user
 * mark friends as favorite or blocked. When the view is created, a FriendsManager in CONTACTS mode
 * loads the relations and calls onFriendsLoaded, which sorts them, computes header positions and
 * creates or refills the adapter. Favorite and block clicks go to the presenter, which reports
 * failures through onFavoriteError and onBlockError; these find the relation by user id and flip
 * its local state. Either click sets needUpdateCashe, so the manager's current state is cached
 * when the view is destroyed. While started, the fragment listens for added friends and reloads
 * when one is not yet listed.
 */
package com.brivovex.post_login.me.friends.friends_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.api_models.frineds.BlockFriendBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.me.friends.friends_list.adapter.FriendsListAdapter;
import com.brivovex.post_login.me.friends.friends_list.adapter.FriendsListItemClickListener;
import com.brivovex.utils.contacts_helpers.FriendsManager;
import com.brivovex.utils.event_bus.FriendAddedEvent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsListFragment
        extends ApiBaseFragment<FriendsListView, FriendsListPresenter>
        implements FriendsListView, FriendsManager.FriendsLoadedListener, FriendsListItemClickListener {

    //!####    Views    ####!\\
    @Bind(R.id.friends_rv) RecyclerView recyclerView;
    //!###   Variables   ###!\\
    private FriendsListAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecoration;
    private FriendsManager friendsManager;
    /**
     * Set by both click handlers and never cleared here. Once set, each onDestroyView saves the
     * friends cache.
     */
    boolean needUpdateCashe = false;

    public static FriendsListFragment newInstance() {
        return new FriendsListFragment();
    }

    @Override
    public FriendsListPresenter createPresenter() {
        return new FriendsListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friends_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        friendsManager = new FriendsManager(FriendsManager.Purpose.CONTACTS);
        // adapter stays null until this load calls back. The error and event handlers below use it
        // directly, so they assume the first load has finished.
        friendsManager.loadFriends(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes the cache only if a favorite or block change was requested while this fragment
        // existed.
        if (needUpdateCashe){
            friendsManager.saveCurrentStateInCache();
        }
    }

    //===============================================================================
    //!###   Override   ###!\\
    //===============================================================================
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so a FriendAddedEvent posted while the
        // fragment is stopped is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onFavoriteError(long appUserID) {
        // Stops at the first relation with the failed user id. Negating Favorite reverses the
        // value the request carried: a request sent with true leaves the flag false.
        for (Relation relation : adapter.getRelations()) {
            if (relation.AppUserID == appUserID) {
                relation.setFavorite(!relation.Favorite);
                adapter.onItemUpdated(relation);
                break;
            }
        }
    }

    @Override
    public void onBlockError(long appUserID) {
        for (Relation relation : adapter.getRelations()) {
            if (relation.AppUserID == appUserID) {
                // Sets status 1 when the relation currently counts as blocked and 5 otherwise,
                // then redraws that row.
                relation.setStatusID(relation.isBlocked() ? 1 : 5);
                adapter.onItemUpdated(relation);
                break;
            }
        }
    }


    //===============================================================================
    //!###   Events   ###!\\
    //===============================================================================
    @Subscribe
    public void onEvent(FriendAddedEvent event) {
        // Compares with the Relation's equals against the listed relations. A reload, with the
        // extra true argument, happens only when the added friend is not already shown.
        if (!adapter.getRelations().contains(event.getRelation())) {
            friendsManager.loadFriends(this, true);
        }
    }

    //===============================================================================
    //!###   FriendsLoadedListener   ###!\\
    //===============================================================================
    @Override
    public void onFriendsLoaded(List<Relation> relations) {
        // Sorts by display name, ignoring case. The header scan depends on this: each first letter
        // must form one contiguous run to get exactly one header.
        Collections.sort(relations, (o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()));
        setupAdapter(relations, getHeadersPositions(relations));
    }

    /**
     * Returns every index whose first character differs, ignoring case, from the previous
     * relation's; index 0 is never included. Names Ann, adam, Bob, carl give [2, 3]. An empty or
     * one-item list gives an empty result.
     */
    private List<Integer> getHeadersPositions(List<Relation> relations) {
        List<Integer> headerPositions = new ArrayList<>();
        headerPositions.clear();

        for (int i = 1; i < relations.size(); i++) {
            String st1 = String.valueOf(relations.get(i).DisplayName.charAt(0));
            String st2 = String.valueOf(relations.get(i - 1).DisplayName.charAt(0));

            if (!st1.equalsIgnoreCase(st2))
                headerPositions.add(i);
        }
        return headerPositions;
    }

    /**
     * The adapter and sticky header decoration are created once; later loads refill the same
     * adapter, so the decoration is never added twice. Header ids follow positions, so the
     * decoration's cached headers are dropped on each refill.
     */
    private void setupAdapter(List<Relation> relations, List<Integer> headerPositions) {
        if (adapter == null) {
            adapter = new FriendsListAdapter(getActivity(), relations, headerPositions, this);

            recyclerView.setAdapter(adapter);
            headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecoration);
        } else {
            adapter.onNewListAdded(relations, headerPositions);
            headersDecoration.invalidateHeaders();
        }
    }

    @Override
    public void onFriendUpdated(Relation relation) {
        // Listener callback from the manager that replaces and redraws the matching row.
        adapter.onItemUpdated(relation);
    }

    //===============================================================================
    //!###   FriendsListItemClickListener   ###!\\
    //===============================================================================
    @Override
    public void onFavoriteClick(Relation relation) {
        // The request sends the relation's Favorite value as it stands at this moment.
        presenter.setFriendFavorite(relation);
        needUpdateCashe = true;
    }

    @Override
    public void onBlockClick(Relation relation, boolean block) {
        // Only the user id and the requested block flag are sent.
        presenter.setFriendBlock(BlockFriendBody.newInstance(relation.getAppUserID(), block));
        needUpdateCashe = true;
    }


}
