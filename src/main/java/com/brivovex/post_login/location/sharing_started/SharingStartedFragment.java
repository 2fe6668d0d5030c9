/*
 * Shows a running live-location share. A ring and a text countdown run to the share's end time,
 * and buttons extend the time, share the link again, open the map or stop sharing. Extend and stop
 * requests go through SharingStartedPresenter, whose success callbacks restart the countdown or
 * hand control back to the parent LocationRootFragment. Each tick also posts the remaining time as
 * a ChangeLocationTextEvent. Location broadcasting starts when the fragment is created, and it is
 * stopped when the view is destroyed unless sharing was already stopped.
 */
package com.brivovex.post_login.location.sharing_started;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.brivovex.R;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.MainNavigationItemType;
import com.brivovex.post_login.location.LiveShareManager;
import com.brivovex.post_login.location.LocationRootFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.Clipboard;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.ChangeLocationTextEvent;
import com.brivovex.utils.facebook.FacebookManager;
import com.brivovex.utils.location.BroadcastLocationManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class SharingStartedFragment extends ApiBaseFragment<SharingStartedView, SharingStartedPresenter> implements SharingStartedView,
        AddTimeAlert.ItemSelectedListener, ShareLiveLocationAlert.ItemSelectedListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String LIVE_SHARE_RESPONSE = "LIVE_SHARE_RESPONSE";
    private static final String SHARED_FROM = "SHARED_FROM";

    @Bind(R.id.time_progress)
    DonutProgress timeProgress;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.shared_link_text)
    TextView sharedLinkText;

    private LiveShareResponse liveShareResponse;
    /**
     * Replaced on each start. Every replacement is preceded by cancel() so that only one timer
     * ticks at a time.
     */
    private CountDownTimer shareTimer;
    /**
     * The share's end time in epoch milliseconds. onItemSelected adds minutes to it and sends it
     * as the new end time; the server's answer sets it again.
     */
    private volatile long millisUntilFinished;
    /**
     * Code of the share action to open on the first view, or -1 for none.
     */
    private int sharedFrom;

    private ShareLiveLocationAlert shareLiveLocationAlert;
    private AddTimeAlert addTimeAlert;

    private BroadcastLocationManager broadcastLocationManager;

    /**
     * The response is wrapped with Parceler so it can travel in the fragment's arguments Bundle.
     */
    public static SharingStartedFragment newInstance(LiveShareResponse liveShareResponse, int sharedFrom) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(LIVE_SHARE_RESPONSE, Parcels.wrap(liveShareResponse));
        bundle.putInt(SHARED_FROM, sharedFrom);
        SharingStartedFragment fragment = new SharingStartedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dialogs are built once here and reused on every button press.
        addTimeAlert = new AddTimeAlert(getContext(), this);
        shareLiveLocationAlert = new ShareLiveLocationAlert(getContext(), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveShareResponse = Parcels.unwrap(bundle.getParcelable(LIVE_SHARE_RESPONSE));
            sharedFrom = bundle.getInt(SHARED_FROM, -1);
        }


        broadcastLocationManager = new BroadcastLocationManager(getContext());
        // Broadcasting starts when the fragment is created. onDestroyView and onSharingStopped
        // later call stopIntensiveBroadcast.
        broadcastLocationManager.startBroadcast();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sharing_started, container, false);
        ButterKnife.bind(this, v);

        millisUntilFinished = DateUtils.getMillis(liveShareResponse.getEndTime());
        // The ring starts at the time left until the share's end time. It is restarted with the
        // server's time after each update.
        startSharingProgress(millisUntilFinished - System.currentTimeMillis());

        // The toolbar notifications button opens recent notifications only when the parent is a
        // LocationRootFragment.
        RecentNotificationsManager.getInstance().addToolbarItem((ImageButton) v.findViewById(R.id.recent_notifications_button), view -> {
            if (getParentFragment() instanceof LocationRootFragment) {
                LocationRootFragment fragment = (LocationRootFragment) getParentFragment();
                fragment.openRecentNotifications();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() runs after ButterKnife has bound sharedLinkText, which it writes to.
        init();
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen while sharing is still active cancels the countdown, the intensive
        // broadcast and the shared LiveShareManager state. If sharing was already stopped, this
        // step is skipped.
        if (!LiveShareManager.getInstance().isSharingStopped()) {
            shareTimer.cancel();

            if (broadcastLocationManager != null)
                broadcastLocationManager.stopIntensiveBroadcast();

            LiveShareManager.getInstance().stopSharing();
        }

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.view_map_button)
    void onViewMapButtonClick() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity.class.cast(activity).selectItem(MainNavigationItemType.LIVE_MAP);
        }
    }

    @OnClick(R.id.add_time_button)
    void onAddTimeButtonClick() {
        addTimeAlert.show();
    }

    @OnClick(R.id.share_link_button)
    void onShareLinkButtonClick() {
        shareLiveLocationAlert.show();
    }

    @OnClick(R.id.stop_button)
    void onStopButtonClick() {
        showStopSharingDialog();
    }

    /**
     * Copies the raw link, not the formatted sentence shown in the text view.
     */
    @OnClick(R.id.shared_link_text)
    void onSharedLinkTextClick() {
        Clipboard.copy(getContext(), liveShareResponse.getMicroSiteLink());
    }


    @NonNull
    @Override
    public SharingStartedPresenter createPresenter() {
        return new SharingStartedPresenter(getActivity());
    }

    /**
     * The old timer is cancelled first, so two timers do not both tick and post events. The field
     * takes the server's end time, and the ring restarts. For example, an end time 600000 ms ahead
     * gives a ring with a maximum of 600.
     */
    @Override
    public void onSharingUpdated(long endTimeMillis) {
        shareTimer.cancel();
        millisUntilFinished = endTimeMillis;
        startSharingProgress(endTimeMillis - System.currentTimeMillis());
    }

    @Override
    public void onSharingStopped() {
        shareTimer.cancel();
        if (broadcastLocationManager != null)
            broadcastLocationManager.stopIntensiveBroadcast();

        // Resets the location label that the countdown ticks were overwriting.
        EventBus.getDefault().post(new ChangeLocationTextEvent(getString(R.string.bottom_nav_location)));

        if (getParentFragment() instanceof LocationRootFragment) {
            LocationRootFragment fragment = (LocationRootFragment) getParentFragment();
            fragment.openLocationShare();
        }
    }

    /**
     * Minutes are added to the current end time, not to the present moment. For example, an end
     * time of T with 30 chosen sends T + 1800000. The field changes before the server answers, and
     * onSharingUpdated then sets it to the server's value.
     */
    @Override
    public void onItemSelected(int min) {
        millisUntilFinished += TimeUnit.MINUTES.toMillis(min);
        presenter.updateSharing(Credentials.getInstanse().getSessionID(), millisUntilFinished);
    }

    /**
     * The first three choices match sharedFrom codes 0 to 2 in init(). MORE falls back to the
     * generic share action.
     */
    @Override
    public void onItemSelected(ShareLiveLocationAlert.ShareVia shareVia) {
        switch (shareVia) {
            case BRIVOVEX:
                openNotifyFriends();
                break;
            case MESSAGE:
                shareViaMessage();
                break;
            case FACEBOOK:
                shareViaFacebook();
                break;
            case MORE:
                Utils.share(getActivity(), getShareText());
                break;
            default:
                break;
        }
    }

    private void init() {
        if (liveShareResponse != null) {
            String shareText = getString(R.string.your_location_can_be_shared);
            // The string resource's format placeholder receives the microsite link.
            sharedLinkText.setText(String.format(shareText, liveShareResponse.getMicroSiteLink()));

            // Codes 0, 1 and 2 open the same actions as BRIVOVEX, MESSAGE and FACEBOOK. This runs
            // once, on the first view creation.
            switch (sharedFrom) {
                case 0:
                    openNotifyFriends();
                    break;
                case 1:
                    shareViaMessage();
                    break;
                case 2:
                    shareViaFacebook();
                    break;
                default:
                    break;
            }
            // Resetting to -1 makes a later onViewCreated on this same instance fall through to
            // the default case.
            sharedFrom = -1;
        }
    }

    /**
     * The ring counts in whole seconds and goes down from max to 0. For example, 90500 ms gives a
     * max of 90, and the first tick shows about 90. If the end time has already passed,
     * CountDownTimer calls onFinish at once, which sends the stop request.
     */
    private void startSharingProgress(long totalTimeMillis) {
        timeProgress.setProgress(0);
        timeProgress.setMax((int) (totalTimeMillis / 1000));

        shareTimer = new CountDownTimer(totalTimeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks cover ticks that arrive after unbind has cleared the views.
                if (timeProgress != null) {
                    timeProgress.setProgress((int) (millisUntilFinished / 1000));
                }
                String formattedTime = DateUtils.formatToHourMinuteSecond(millisUntilFinished);

                if (timeText != null) {
                    timeText.setText(formattedTime);
                }
                EventBus.getDefault().post(new ChangeLocationTextEvent(formattedTime));
            }

            @Override
            public void onFinish() {
                // When time runs out, the same stop request that the stop button confirms is sent.
                stopSharing();
            }
        }.start();
    }

    private void stopSharing() {
        // The progress listener shows a stopping message while the request runs. The session id
        // comes from the shared Credentials instance.
        presenter.stopSharing(Credentials.getInstanse().getSessionID(), new BrivoVexLoadingProgressListener(getActivity(), R.string.stopping_your_location_share));
    }

    private void showStopSharingDialog() {
        // stopSharing runs only if the user confirms. Cancel closes the dialog and does nothing
        // else.
        DialogUtils.showAlertDialog(getActivity(), R.string.stop_live_location, R.string.your_friends_will_not_view_your_location, R.string.stop_share, R.string.cancel, (dialog, which) -> stopSharing());
    }

    private void openNotifyFriends() {
        if (getParentFragment() instanceof LocationRootFragment) {
            LocationRootFragment fragment = (LocationRootFragment) getParentFragment();
            fragment.openNotifyFriends();
        }
    }

    private void shareViaMessage() {
        Utils.sendSms(getActivity(), getShareText());
    }

    private void shareViaFacebook() {
        if (liveShareResponse != null) {
            new FacebookManager(getActivity()).shareLink(liveShareResponse.getMicroSiteLink(), "", getShareText());
        }
    }

    private String getShareText() {
        // Returns an empty string when there is no response, so the share actions still receive a
        // non-null text.
        return liveShareResponse != null ? String.format(getString(R.string.this_app_can_help_us_meet), liveShareResponse.getMicroSiteLink()) : "";
    }
}
