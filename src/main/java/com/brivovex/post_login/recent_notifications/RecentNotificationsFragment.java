/*
 * Screen listing recent notifications. When its view is created, it marks notifications as read
 * and asks the presenter for the list, showing a full-screen loader until the request chain ends.
 * The presenter returns results through RecentNotificationsView: the list becomes a new adapter,
 * and tapping a row routes by notification type to the inbox, a community, an announcement, the
 * live map or the profile tab. New-event and group taps first fetch the event's details and open
 * the event only if it has not ended. Pull-to-refresh reloads the list and keeps it on screen.
 */
package com.brivovex.post_login.recent_notifications;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.MainNavigationItemType;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.recent_notifications.adapter.NotificationType;
import com.brivovex.post_login.recent_notifications.adapter.RecentNotificationsAdapter;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;

import java.util.List;

public class RecentNotificationsFragment extends ApiBaseFragment<RecentNotificationsView, RecentNotificationsPresenter>
        implements RecentNotificationsView, RecentNotificationsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static RecentNotificationsFragment newInstance() {
        return new RecentNotificationsFragment();
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title_text)
    TextView toolbarTitle;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.notifications_recycler)
    RecyclerView notificationsRecycler;

    @Bind(R.id.loader_1_layout)
    View progressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the toolbar's up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_notifications, container, false);
        // The bound fields must be set before configureToolbar and the refresh listener use them.
        ButterKnife.bind(this, view);
        configureToolbar();
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks notifications read in the shared manager as soon as the screen opens, before the
        // list has loaded.
        RecentNotificationsManager.getInstance().setRead(true);
        presenter.getNotifications(new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                // Only the first load uses this listener: the list is hidden while the loader
                // shows, and onAllRequestsFinished swaps them back.
                swipeRefreshLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {

            }

            @Override
            public void onAllRequestsFinished() {
                progressView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean answer;
        switch (id) {
            case android.R.id.home:
                // The up arrow behaves like the back button.
                getActivity().onBackPressed();
                answer = true;
                break;
            default:
                answer = false;
                break;
        }
        return answer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public RecentNotificationsPresenter createPresenter() {
        // The activity is passed so the presenter can build its default progress and error
        // listeners.
        return new RecentNotificationsPresenter(getActivity());
    }

    @Override
    public void onNotificationsReceived(List<Notification> notifications) {
        // Each response gets a new adapter, which replaces the whole list. Stopping the refresh
        // spinner here also covers a pull-to-refresh that succeeds.
        RecentNotificationsAdapter notificationsAdapter =
                new RecentNotificationsAdapter(getContext(), notifications, this);
        notificationsRecycler.setAdapter(notificationsAdapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEventDetailsReceived(GetEventResult eventResult) {
        // The event opens only if its end time is not before now. An end time one second ago shows
        // the expired dialog; a future end time opens the details, but only when the parent is a
        // MainRootBaseFragment, and otherwise nothing happens.
        long endDateMillis = DateUtils.getMillis(eventResult.getEvent().getEndDate());
        if (endDateMillis < System.currentTimeMillis()) {
            DialogUtils.showAlertDialog(
                    getActivity(),
                    R.string.sorry_friend,
                    R.string.belongs_to_expired_brivovex,
                    R.string.dialog_ok
            );
        } else if (getParentFragment() instanceof MainRootBaseFragment) {
            MainRootBaseFragment rootBaseFragment = (MainRootBaseFragment) getParentFragment();
            rootBaseFragment.openEventDetails(eventResult.getEvent());
        }
    }

    @Override
    public void onItemClick(Notification notification) {
        // Stays -1 when the metadata has no "ID"; a value that is not numeric makes Long.valueOf
        // throw.
        long id = -1;

        String valueFromJson = Utils.getValueFromJson(notification.getNotificationMetadata(), "ID");

        if (valueFromJson != null) {
            id = Long.valueOf(valueFromJson);
        }

        // These casts require the parent to be a MainRootBaseFragment and the activity a
        // MainActivity, or a ClassCastException is thrown.
        MainRootBaseFragment rootBaseFragmentPresenter = (MainRootBaseFragment) getParentFragment();
        MainActivity activity = (MainActivity) getActivity();

        switch (NotificationType.getType(notification.getNotificationTypeId())) {
            case ONE_TO_ONE:
                rootBaseFragmentPresenter.openManageInbox();
                break;
            case COMMUNITY_JOIN:
                rootBaseFragmentPresenter.openCommunityDetails(id);
                break;
            // Both types fall through to a details request, whose result comes back in
            // onEventDetailsReceived.
            case NEW_EVENT:
            case GROUP:
                presenter.getEventDetails(id);
                break;
            case LOCATION_SHARING:
                // Back is pressed first to leave this screen, then the main navigation switches
                // tabs.
                activity.onBackPressed();
                activity.selectItem(MainNavigationItemType.LIVE_MAP);
                break;
            case FRIEND:
                activity.onBackPressed();
                activity.selectItem(MainNavigationItemType.ME);
                break;
            case COMMUNITY_ANNOUNCEMENT:
                // Announcements use their own metadata keys instead of "ID"; a missing key gives
                // null, which Long.valueOf rejects with an exception.
                String communityId =
                        Utils.getValueFromJson(notification.getNotificationMetadata(), "CommunityID");
                String communityAnnouncementId =
                        Utils.getValueFromJson(notification.getNotificationMetadata(), "AnnouncementID");
                rootBaseFragmentPresenter.openCommunityDetails(Long.valueOf(communityId), Long.valueOf(communityAnnouncementId));
                break;
            case EVENT_ANNOUNCEMENT:
                String eventId =
                        Utils.getValueFromJson(notification.getNotificationMetadata(), "BrivovexID");
                String eventAnnouncementId =
                        Utils.getValueFromJson(notification.getNotificationMetadata(), "AnnouncementID");
                rootBaseFragmentPresenter.openEventDetails(Long.valueOf(eventId), Long.valueOf(eventAnnouncementId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, a refresh keeps the list visible and uses only the
        // pull-to-refresh spinner. The null check below covers a callback that arrives after
        // onDestroyView has unbound the fields.
        presenter.getNotifications(new DummyProgressListener() {
            @Override
            public void onAllRequestsFinished() {
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void configureToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar's own title is cleared so that only the custom title TextView shows text.
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.recent_notifications);
        activity.setSupportActionBar(toolbar);
        // Turns on the up arrow that onOptionsItemSelected handles.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
