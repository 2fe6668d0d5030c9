/*
 * Shows the signed-in user's profile. onCreateView inflates and binds the layout, then
 * onViewCreated asks MePresenter for profile info. The presenter calls back onProfileInfoReceived
 * to fill the name, handle, bio and QR code URL, and onProfileImageLoaded to load the photo with
 * Glide. Tapping the photo starts an ImageChooser, which gets activity and permission results
 * forwarded from this fragment and calls onImageLoaded once it has put a picture in userImage,
 * which is then uploaded. The edit, events, communities, messages, friends and wallet clicks ask a
 * parent MeRootFragment to open a screen, while help and contact go through Utils.
 */
package com.brivovex.post_login.me.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.profile.ProfileInfo;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.me.MeRootFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.Utils;
import com.brivovex.utils.image_utils.ImageChooser;
import com.brivovex.utils.image_utils.ParseUtils;

public class MeFragment extends ApiBaseFragment<MeView, MePresenter> implements MeView, ImageChooser.AfterImageLoadedCallback, ProgressListener {

    @Bind(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @Bind(R.id.user_image) ImageView userImage;
    @Bind(R.id.scroll) View scroll;
    @Bind(R.id.full_name_text) TextView fullNameText;
    @Bind(R.id.username_text) TextView usernameText;
    @Bind(R.id.bio_text) TextView bioText;
    @Bind(R.id.app_version_text) TextView appVersionText;
    @Bind(R.id.edit_fab) FloatingActionButton editFab;

    /**
     * Created in onActivityCreated. The photo click and the two result callbacks all use it, so
     * they rely on that step having run first.
     */
    private ImageChooser imageChooser;
    /**
     * Stays null until the first profile response arrives. Until then, a wallet tap does nothing.
     */
    private String profileUrlQrCode;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_me_home, container, false);
        // Binding has to come before the lines below, which read appVersionText, appBarLayout and
        // editFab.
        ButterKnife.bind(this, view);
        // The notifications button opens recent notifications only when this fragment sits inside
        // a MainRootBaseFragment. Otherwise the tap is ignored.
        RecentNotificationsManager.getInstance().addToolbarItem((ImageButton) view.findViewById(R.id.recent_notifications_button), v -> {
            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });
        appVersionText.setText(Utils.getAppVersionText());
        // An offset of 0 means the app bar is fully expanded. Any collapse, for example an offset
        // of -1, hides the edit button. INVISIBLE keeps its layout space, so nothing shifts.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (verticalOffset == 0) {
                editFab.setVisibility(View.VISIBLE);
            } else {
                editFab.setVisibility(View.INVISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the views are bound, because the response writes into
        // them. This fragment is passed as the progress listener, and its progress callbacks below
        // do nothing.
        presenter.getProfileInfo(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waits until the activity exists, since the chooser is given getActivity() and writes the
        // chosen picture into userImage.
        imageChooser = new ImageChooser(getActivity(), this, userImage, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Profile - Home");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chooser can pick up a photo returned from the picker it launched.
        imageChooser.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageChooser.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.edit_fab)
    void onEditClick() {
        // This handler and the similar ones below check the parent type first, so under any other
        // parent the tap has no effect.
        if (getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openEditProfile();
        }
    }

    @OnClick(R.id.user_image)
    void onUserImageClick() {
        imageChooser.choose();
    }

    @OnClick(R.id.my_events_text)
    void onMyEventsClick() {
        if (getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openMyEvents();
        }
    }

    @OnClick(R.id.my_communities_text)
    void onMyCommunitiesClick() {
        if (getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openMyCommunities();
        }
    }

    @OnClick(R.id.messages_text)
    void onMessagesClick() {
        if (getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openManageInbox();
        }
    }

    @OnClick(R.id.friends_text)
    void onFriendsClick() {
        if (getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openManageFriends();
        }
    }

    @OnClick(R.id.wallet_text)
    void onWalletClick() {
        // Needs both a received QR code URL and a MeRootFragment parent.
        if (profileUrlQrCode != null && getParentFragment() instanceof MeRootFragment) {
            ((MeRootFragment) getParentFragment()).openQrCode(profileUrlQrCode);
        }
    }

    @OnClick(R.id.help_text)
    void onHelpClick() {
        Utils.openHelpPage(getActivity());
    }

    @OnClick(R.id.contact_text)
    void onContactClick() {
        Utils.sendContactEmail(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder, after which they are null.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public MePresenter createPresenter() {
        // MePresenter builds its default progress and error listeners from this activity.
        return new MePresenter(getActivity());
    }

    @Override
    public void onProfileInfoReceived(ProfileInfo profileInfo) {
        User user = profileInfo.getUser();
        fullNameText.setText(user.getDisplayName());
        // A handle of "jdoe" is shown as "@jdoe".
        usernameText.setText(String.format("@%s", user.getHandle()));
        profileUrlQrCode = profileInfo.getProfileUrlQrCode();
        String bio = user.getBio();
        // A null or empty bio leaves bioText unchanged. updateProfileAfterEdit instead clears it.
        if (bio != null && !bio.isEmpty()) {
            bioText.setText(bio);
        }
    }

    @Override
    public void onProfileImageLoaded(User user) {
        // Loads the URL as a bitmap into userImage and shows the placeholder drawable while it
        // loads.
        Glide.with(getActivity())
                .load(user.getProfilePicUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_meetballer_placeholder)
                .into(userImage);
    }

    @Override
    public void onRequestChainStarted() {

    }

    @Override
    public void onRequestStarted(RequestType requestType) {

    }

    @Override
    public void onRequestFinished(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

    @Override
    public void onImageLoaded() {
        // Reads the bitmap the chooser has just put into userImage. The upload is tied to the app
        // user id restored from UserInfo.
        Bitmap bitmap = ((BitmapDrawable) userImage.getDrawable()).getBitmap();
        if (bitmap != null) {
            ParseUtils.uploadProfileImage(bitmap, UserInfo.restore().getAppUserId());
        }
    }

    /**
     * Refreshes the text from the locally restored UserInfo rather than a new request. A null bio
     * clears bioText, and the photo and QR code URL are left as they are.
     */
    public void updateProfileAfterEdit() {
        UserInfo userInfo = UserInfo.restore();
        fullNameText.setText(userInfo.getDisplayName());
        usernameText.setText(String.format("@%s", userInfo.getHandle()));
        String bio = userInfo.getBio();
        bioText.setText(bio != null ? bio : "");
    }
}
