/*
 * Runs a three-step wizard (friends, customize, options) that creates a community, or edits one
 * when the launching intent carries EDIT_USER_GROUP. onCreate binds the views, reads edit mode,
 * builds the three step fragments and shows the first. Back and next clicks go to the presenter,
 * which tracks the step and calls back through CreateCommunityView. Those callbacks swap
 * fragments, carry the image and option values between steps, ask before exiting, or at the last
 * step build a PostUserGroupModel from all three fragments and submit it. On success the activity
 * posts a sticky CommunityEditedEvent, uploads any picture and finishes with RESULT_OK.
 */
package com.brivovex.post_login.community.create_community;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.EnrollUsersBody;
import com.brivovex.api.api_models.communities.OffPlatformInviteeModel;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.post_login.community.create_community.customize.CreateCommunityCustomizeFragment;
import com.brivovex.post_login.community.create_community.friends.CreateCommunityFriendsFragment;
import com.brivovex.post_login.community.create_community.options.CreateCommunityOptionsFragment;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.BrivovexUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.CommunityEditedEvent;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CreateCommunityActivity extends ApiBaseActivity<CreateCommunityView, CreateCommunityPresenter>
        implements CreateCommunityView {
    @Bind(R.id.friends)
    View friendsTab;
    @Bind(R.id.customize)
    View customizeTab;
    @Bind(R.id.options)
    View optionsTab;
    @Bind(R.id.back_button)
    Button backButton;
    @Bind(R.id.next_button)
    Button nextButton;

    /**
     * Positions in tabFragments and tabViews. createFragments adds fragments and tab views in this
     * same order, and the casts below rely on that.
     */
    private static final int FRIENDS = 0;
    private static final int CUSTOMIZE = 1;
    private static final int OPTIONS = 2;
    private List<Fragment> tabFragments;
    private List<View> tabViews;
    /**
     * Index of the step on screen. It changes only in onNextClick, onBackClick and init, and is
     * kept in step with the presenter's curTab.
     */
    private int currentTabFragment;
    private Bitmap savedImage;
    /**
     * Option values the options step receives on its first restore, before any have been saved
     * from it.
     */
    private boolean savedDiscoverable = true;
    private boolean savedAllPermissions = true;
    private PostUserGroupModel editUserGroup;

    public static final String EDIT_USER_GROUP = "EDIT_USER_GROUP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community);
        ButterKnife.bind(this);
        // Must run before createFragments, which reads editUserGroup to decide whether to attach
        // arguments. ButterKnife.bind must also come first, because createFragments stores the
        // bound tab views.
        checkForEditMode(getIntent());
        createFragments();
        init();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the back button. On the first step the
        // presenter therefore asks before exiting instead of closing the activity at once.
        onBackButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.toolbar_close_button)
    void onCloseClick() {
        onExitClick();
    }

    @OnClick(R.id.back_button)
    void onBackButtonClick() {
        // The presenter moves the step first. suspendNav then disables both buttons for 500 ms, so
        // a quick second tap cannot move the step again.
        presenter.backButtonClick(backButton, nextButton);
        suspendNav();
    }

    @OnClick(R.id.next_button)
    void onNextButtonClick() {
        presenter.nextButtonClick(backButton, nextButton);
        suspendNav();
    }

    @NonNull
    @Override
    public CreateCommunityPresenter createPresenter() {
        return new CreateCommunityPresenter(this);
    }

    @Override
    public void onNextClick() {
        // Called only when the presenter's incremented step is below the tab count, so the index
        // stays within tabFragments.
        currentTabFragment++;
        Utils.changeFragment(tabFragments.get(currentTabFragment), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Replace, "");
        selectTab(currentTabFragment);
    }

    @Override
    public void onBackClick() {
        currentTabFragment--;
        Utils.changeFragment(tabFragments.get(currentTabFragment), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Replace, "");
        selectTab(currentTabFragment);
    }

    @Override
    public void onCreateClick() {
        // Reads the fragments' current values even if a step is not on screen, because the
        // fragment objects in tabFragments persist across replacements.
        final PostUserGroupModel groupModel = createGroupModel();

        final int err = BrivovexUtils.validatePostUserGroupModel(groupModel);
        // The validator returns -1 when the model is acceptable; otherwise it returns a string
        // resource id, which getString turns into the alert message.
        if (err == -1) {
            if (isEditMode()) {
                // In edit mode the model takes the existing group's id. The invitees go in a
                // separate enroll request, and both the enroll and the edit requests are sent.
                groupModel.setUserGroupID(editUserGroup.getUserGroupID());
                EnrollUsersBody enrollUsersBody = new EnrollUsersBody(groupModel.getSessionID(), groupModel.getUserGroupID(),
                        groupModel.getOnPlatformInvitees(), groupModel.getOffPlatformInvitees());
                presenter.enrollUsers(enrollUsersBody);
            presenter.editCommunity(groupModel, new BrivoVexLoadingProgressListener(this, R.string.updating_community));
            } else {
                presenter.createCommunity(groupModel, new BrivoVexLoadingProgressListener(this, R.string.creating_community));
            }
        } else {
            final String title = getString(R.string.oops);
            final String msg = getString(err);
            DialogUtils.showAlertDialog(this, title, msg);
        }
    }

    @Override
    public void onExitClick() {
        String title = getString(R.string.hold_on);
        String message = getString(R.string.do_you_want_to_cancel);
        String posButtonText = getString(R.string.yes);
        String negButtonText = getString(R.string.no);
        // The positive button cancels and closes the activity. The negative listener is null, so
        // "no" only dismisses the dialog and leaves the wizard where it was.
        DialogUtils.showAlertDialog(this, 0, title, message, posButtonText, negButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }, null);
    }

    @Override
    public void onSaveImage() {
        // Keeps the customize fragment's image in the activity so onRestoreImage can hand it back
        // before that step is shown again.
        CreateCommunityCustomizeFragment fragment = (CreateCommunityCustomizeFragment)tabFragments.get(CUSTOMIZE);
        savedImage = fragment.getImage();
    }

    @Override
    public void onRestoreImage() {
        CreateCommunityCustomizeFragment fragment = (CreateCommunityCustomizeFragment)tabFragments.get(CUSTOMIZE);
        fragment.setImage(savedImage);
    }

    @Override
    public void onSaveOptions() {
        CreateCommunityOptionsFragment fragment = (CreateCommunityOptionsFragment)tabFragments.get(OPTIONS);
        // Keeps the options fragment's two switches so onRestoreOptions can reapply them when the
        // step is entered again from customize.
        savedDiscoverable = fragment.isDiscoverable();
        savedAllPermissions = fragment.isAllPermissions();
    }

    @Override
    public void onRestoreOptions() {
        CreateCommunityOptionsFragment fragment = (CreateCommunityOptionsFragment)tabFragments.get(OPTIONS);
        fragment.setDiscoverable(savedDiscoverable);
        fragment.setAllPermissions(savedAllPermissions);
    }

    @Override
    public void onCommunityCreatedOrEdited(long communityId) {
        CreateCommunityCustomizeFragment customizeFragment = (CreateCommunityCustomizeFragment) tabFragments.get(CUSTOMIZE);

        // Edit responses arrive with -1, so the real id comes from the group being edited. The
        // image upload below needs it.
        if (isEditMode()) {
            communityId = editUserGroup.getUserGroupID();
        }
        // Sticky, so my communities, stopped under this activity, reloads when it starts again.
        EventBus.getDefault().postSticky(new CommunityEditedEvent());
        if (customizeFragment.hasPicture()) {
            Bitmap image = customizeFragment.getImage();
            ParseUtils.uploadCommunityImage(image, communityId);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCommunityCreationError(String error) {

    }

    /**
     * Replace, so a tab fragment restored after a recreation is swapped for the first tab rather
     * than left under it. setTabCnt receives the same index constants, so the presenter and the
     * activity agree on tab positions.
     */
    private void init() {
        // select first tab
        Utils.changeFragment(tabFragments.get(FRIENDS), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Replace, "");
        selectTab(0);
        // Matches the presenter's curTab, which also starts at 0.
        currentTabFragment = 0;
        presenter.setTabCnt(FRIENDS, CUSTOMIZE, OPTIONS, tabFragments.size());
    }

    private void createFragments() {
        tabFragments = new ArrayList<>();
        tabViews = new ArrayList<>();
        CreateCommunityFriendsFragment friendsFragment = new CreateCommunityFriendsFragment();
        CreateCommunityCustomizeFragment customizeFragment = new CreateCommunityCustomizeFragment();
        CreateCommunityOptionsFragment optionsFragment = new CreateCommunityOptionsFragment();
        // In edit mode a single Bundle carrying the wrapped group is shared by all three fragments
        // as their arguments.
        if (isEditMode()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(EDIT_USER_GROUP, Parcels.wrap(editUserGroup));
            friendsFragment.setArguments(bundle);
            customizeFragment.setArguments(bundle);
            optionsFragment.setArguments(bundle);
        }
        tabFragments.add(friendsFragment);
        tabFragments.add(customizeFragment);
        tabFragments.add(optionsFragment);
        tabViews.add(friendsTab);
        tabViews.add(customizeTab);
        tabViews.add(optionsTab);
    }

    /**
     * Resets every tab and then marks the tabs from 0 to tabPos as selected. For example, tabPos 1
     * selects friends and customize, and customize gets the arrow background. The last tab,
     * OPTIONS, keeps the plain selector background even when it is current.
     */
    private void selectTab(int tabPos) {
        for (View v : tabViews) {
            v.setBackgroundResource(R.drawable.red_white_selector);
            v.setSelected(false);
        }
        for (int i = 0 ; i <= tabPos; i++) {
            tabViews.get(i).setSelected(true);
        }

        if (tabPos < OPTIONS) {
            tabViews.get(tabPos).setBackgroundResource(R.drawable.red_arrow_bg);
        }
    }

    /**
     * A null intent or a missing extra leaves editUserGroup null, and isEditMode then reports
     * create mode.
     */
    private void checkForEditMode(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(EDIT_USER_GROUP)) {
                // Unwrap the group to edit and switch the presenter to edit mode
                editUserGroup = Parcels.unwrap(intent.getParcelableExtra(EDIT_USER_GROUP));
                presenter.setEditMode(true);
            }
        }
    }

    /**
     * Skips the whole pause if the buttons are already unbound.
     */
    private void suspendNav() {
        if (nextButton == null || backButton == null) {
            return;
        }
        nextButton.setEnabled(false);
        backButton.setEnabled(false);
        // The Handler posts to the looper of the calling thread. The delayed check repeats the
        // null test because onDestroy's unbind may have cleared the buttons before the 500 ms
        // pass.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nextButton == null || backButton == null) {
                    return;
                }
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
            }
        }, 500);
    }

    private boolean isEditMode() {
        return editUserGroup != null;
    }

    /**
     * Assembles the request body from the three fragments plus the session id. The parent id, type
     * id, active flag and null links are fixed here, not taken from user input.
     */
    private PostUserGroupModel createGroupModel() {
        CreateCommunityFriendsFragment friendsFragment = (CreateCommunityFriendsFragment) tabFragments.get(FRIENDS);
        CreateCommunityCustomizeFragment customizeFragment = (CreateCommunityCustomizeFragment) tabFragments.get(CUSTOMIZE);
        CreateCommunityOptionsFragment optionsFragment = (CreateCommunityOptionsFragment) tabFragments.get(OPTIONS);

        String sessionID = Credentials.getInstanse().getSessionID();
        long parentUserGroupID = -1;
        long userGroupTypeID = 2;
        String name = customizeFragment.getName();
        String description = customizeFragment.getDescription();
        boolean active = true;
        String userGroupGPXWKT = null;
        boolean isPublic = optionsFragment.isDiscoverable();
        boolean open = optionsFragment.isAllPermissions();
        String backgroundLink = null;
        String iconLink = null;
        String location = customizeFragment.getLocation();
        String url = null;
        long[] onPlatformInvitees = friendsFragment.getOnPlatformInvitees();
        OffPlatformInviteeModel[] offPlatformInvitees = friendsFragment.getOffPlatformPhonesArray();
        // Derived from the array, which must therefore be non-null. For example, three invitees
        // give count 3 and hasOnPlatformInvitees true, while an empty array gives 0 and false.
        int countOnPlatformInvitees = onPlatformInvitees.length;
        boolean hasOnPlatformInvitees = onPlatformInvitees.length > 0;


        PostUserGroupModel groupModel = new PostUserGroupModel();
        groupModel.setSessionID(sessionID);
        groupModel.setParentUserGroupID(parentUserGroupID);
        groupModel.setUserGroupTypeID(userGroupTypeID);
        groupModel.setName(name);
        groupModel.setDescription(description);
        groupModel.setActive(active);
        groupModel.setUserGroupGPXWKT(userGroupGPXWKT);
        groupModel.setPublic(isPublic);
        groupModel.setOpen(open);
        groupModel.setBackgroundLink(backgroundLink);
        groupModel.setIconLink(iconLink);
        groupModel.setLocation(location);
        groupModel.setUrl(url);
        groupModel.setOnPlatformInvitees(onPlatformInvitees);
        groupModel.setOffPlatformInvitees(offPlatformInvitees);
        groupModel.setCountOnPlatformInvitees(countOnPlatformInvitees);
        groupModel.setHasOnPlatformInvitees(hasOnPlatformInvitees);

        return groupModel;
    }
}
