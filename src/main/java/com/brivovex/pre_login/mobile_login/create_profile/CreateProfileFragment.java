/*
 * Collects a display name, handle and email for the profile step, validates them, and asks the
 * presenter to update the profile. When the update succeeds, it copies the values into the stored
 * UserInfo and moves on to the permissions step. The next button is enabled only while all three
 * fields are non-empty. Choosing a photo goes through the presenter, which also receives the
 * activity and permission results; the chosen image is uploaded for the stored user id. While
 * requests run, SmoothProgressAnim is started on the next button and progress view, and it is
 * cancelled when all requests finish.
 */
package com.brivovex.pre_login.mobile_login.create_profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.RegexUtils;
import com.brivovex.utils.anim.SmoothProgressAnim;
import com.brivovex.utils.image_utils.ParseUtils;

public class CreateProfileFragment extends OnBoardingBaseFragment<CreateProfileView, CreateProfilePresenter> implements CreateProfileView {

    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.username_edit)
    EditText usernameEdit;
    @Bind(R.id.email_edit)
    EditText emailEdit;
    @Bind(R.id.next_button)
    Button nextButton;
    @Bind(R.id.smooth_progress)
    View smoothProgress;
    /**
     * Set only when a valid submit builds it, and read back in onProfileUpdated. It is still null
     * if an update arrives without a submit from this screen.
     */
    private UpdateProfileModel updateProfileModel;

    public static CreateProfileFragment newInstance() {
        return new CreateProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the email field is registered for the enter key.
        setKeypadEnterListener(emailEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Phone Profile");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public CreateProfilePresenter createPresenter() {
        // The animation starts on each request start but is cancelled only when all requests
        // finish, so a chain of requests shows one continuous animation. The chain start and
        // single finish callbacks are ignored.
        return new CreateProfilePresenter(getActivity(), this, new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                SmoothProgressAnim.start(nextButton, smoothProgress);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {

            }

            @Override
            public void onAllRequestsFinished() {
                SmoothProgressAnim.cancel(nextButton, smoothProgress);
            }
        });
    }

    @Override
    public OnBoardingScreen getCurrentScreen() {
        return OnBoardingScreen.PROFILE_SCREEN;
    }

    @OnClick(R.id.user_image)
    public void onUserImageClicked() {
        // The presenter is given the image view itself, and onImageChosen later reads the picture
        // back from it.
        presenter.chooseImage(userImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results for this step are both handed on to the
        // presenter.
        presenter.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.next_button)
    public void onNextClick() {
        // The button state only requires the name to be non-empty. The handle and email must also
        // pass the regex checks, or an alert is shown and nothing is sent. Example: a filled name
        // and handle with an email lacking a valid form shows the invalid data dialog.
        String userName = nameEdit.getText().toString();
        String userHandle = usernameEdit.getText().toString();
        String userEmail = emailEdit.getText().toString();
        if (RegexUtils.isValidUserName(userHandle) && RegexUtils.isValidEmail(userEmail)) {
            // newInstance takes the handle first, then the display name, then the email.
            updateProfileModel = UpdateProfileModel.newInstance(userHandle, userName, userEmail);
            presenter.updateUserProfile(updateProfileModel);
        } else {
            DialogUtils.showAlertDialog(getActivity(), R.string.invalid_data);
        }
    }

    @Override
    public void onImageChosen() {
        // Reads the bitmap straight from the image view, so the view must already be showing the
        // chosen picture.
        Bitmap bitmap = ((BitmapDrawable) userImage.getDrawable()).getBitmap();
        ParseUtils.uploadProfileImage(bitmap, UserInfo.restore().getAppUserId());
    }

    @Override
    public void onProfileUpdated() {
        // Without a model from onNextClick the stored user is left as is, but the flow still moves
        // on to permissions.
        if (updateProfileModel != null) {
            UserInfo userInfo = UserInfo.restore();
            userInfo.setDisplayName(updateProfileModel.getDisplayName());
            userInfo.setHandle(updateProfileModel.getHandle());
            userInfo.setEmail(updateProfileModel.getEmail());
            // Restore, edit and save, so stored fields not set here keep their values.
            UserInfo.save(userInfo);
        }
        callback.openPermissionsFragment();
    }

    @OnTextChanged({R.id.name_edit, R.id.username_edit, R.id.email_edit})
    void onTextChanged() {
        updateContinueButtonState();
    }

    private void updateContinueButtonState() {
        // Only checks for empty text, with no trimming, so a field holding just a space counts as
        // filled. Full validation waits for onNextClick.
        if (nameEdit.getText().toString().isEmpty() || usernameEdit.getText().toString().isEmpty() || emailEdit.getText().toString().isEmpty()) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onKeypadEnterPressed() {
        // Checking isEnabled stops enter from submitting while any field is empty.
        if (nextButton.isEnabled()) {
            nextButton.performClick();
        }
    }
}
