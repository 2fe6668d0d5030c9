/*
 * Onboarding screen that loads nearby communities, lets the user pick some and subscribes to the
 * picks. onCreate binds the views and asks the presenter for communities at the last known
 * location. The presenter then calls onItemsLoaded, which builds the adapter, and later calls
 * onItemUpdated for each item as its image link is resolved. The join button is enabled only while
 * enough communities are selected. A successful subscribe closes the screen with RESULT_OK, while
 * skip just finishes it.
 */
package com.brivovex.post_login.explore.join_communities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.localytics.android.Localytics;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.post_login.explore.join_communities.adapter.CommunityItem;
import com.brivovex.post_login.explore.join_communities.adapter.JoinCommunitiesAdapter;

import java.util.List;

public class JoinCommunitiesActivity extends ApiBaseActivity<JoinCommunitiesView, JoinCommunitiesPresenter> implements JoinCommunitiesView {

    private static final int MIN_NUM_OF_COMMUNITIES = 2;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.communities_recycler)
    RecyclerView communitiesRecycler;
    @Bind(R.id.join_button)
    Button joinButton;

    private JoinCommunitiesAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_communities);
        ButterKnife.bind(this);

        // This listener is passed in place of the presenter's default progress listener. It shows
        // the progress bar when the request starts, and hides the bar and reveals the recycler
        // once all requests finish.
        presenter.getCommunities(new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {

            }

            @Override
            public void onAllRequestsFinished() {
                progressBar.setVisibility(View.GONE);
                communitiesRecycler.setVisibility(View.VISIBLE);
            }
        }, App.getInstance().getPrefs().getLastKnownLocation());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, JoinCommunitiesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Join Communities");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Localytics.onNewIntent(this, intent);
    }

    @OnClick(R.id.skip_button)
    void onSkipClick() {
        finish();
    }

    @OnClick(R.id.join_button)
    void onJoinClick() {
        // This relies on onItemsLoaded having created the adapter. The selection is sent as-is,
        // and the presenter records its size for the analytics event.
        List<Community> communities = adapter.getSelectedCommunities();
        presenter.subscribeCommunities(communities);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. ButterKnife then nulls the bound view fields through the
        // generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public JoinCommunitiesPresenter createPresenter() {
        // These default listeners are tied to this activity, and the presenter uses them for the
        // subscribe request's progress and errors.
        return new JoinCommunitiesPresenter(new DefaultProgressListener(this), new DefaultErrorListener(this));
    }

    @Override
    public void onItemsLoaded(List<CommunityItem> communities) {
        // The adapter calls this on each selection change, and the count is checked against
        // MIN_NUM_OF_COMMUNITIES. For example, 2 selected enables join, and dropping back to 1
        // disables it.
        adapter = new JoinCommunitiesAdapter(this, communities, () -> {
            if (adapter.getNumberOfSelectedCommunities() >= MIN_NUM_OF_COMMUNITIES) {
                joinButton.setEnabled(true);
            } else {
                joinButton.setEnabled(false);
            }
        });
        communitiesRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemUpdated(CommunityItem item) {
        // Forwards one item whose community the presenter has just given an image link and load
        // flag.
        adapter.onItemUpdated(item);
    }

    @Override
    public void onCommunitiesSubscribed() {
        // Runs only after the subscribe request succeeds; the home list then reloads.
        setResult(RESULT_OK);
        finish();
    }
}
