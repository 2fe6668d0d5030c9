/*
 * Shows the profile form after Facebook login, prefilled from a register body, and sends the
 * edited body for full registration. newInstance stores the image URL and the Parceler-wrapped
 * body in the arguments; onCreate reads them back, and onCreateView binds the views and fills the
 * form. Edits in any field re-evaluate whether the next button is enabled. onNextClick validates
 * the input, writes it into the shared body and asks the presenter to register; the presenter
 * answers through onImageChosen and onRegisterSuccess. The progress listener built in
 * createPresenter swaps the button for the progress animation while requests run.
 */
package com.brivovex.pre_login.facebook_login.complete_profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.RegexUtils;
import com.brivovex.utils.anim.SmoothProgressAnim;
import com.brivovex.utils.image_utils.ParseUtils;

import org.parceler.Parcels;

public class CompleteProfileFragment extends OnBoardingBaseFragment<CompleteProfileView, CompleteProfilePresenter> implements CompleteProfileView {
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same strings or the
     * values come back null.
     */
    private static final String IMAGE_URL = "IMAGE_URL";
    private static final String REGISTER_BODY = "REGISTER_BODY";

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.description_text)
    TextView descriptionText;
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.username_edit)
    EditText usernameEdit;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.email_edit)
    EditText emailEdit;
    @Bind(R.id.next_button)
    Button nextButton;
    @Bind(R.id.smooth_progress)
    View smoothProgress;

    private String imageUrl;
    /**
     * Edited in place by onNextClick and read back in onRegisterSuccess, so the saved user info
     * matches what was sent.
     */
    private FbFullFormRegisterBody registerBody;


    public static CompleteProfileFragment newInstance(String imageUrl, FbFullFormRegisterBody registerBody) {
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        // The body is wrapped with Parcels because it is stored in the Bundle as a Parcelable;
        // onCreate unwraps it the same way.
        args.putParcelable(REGISTER_BODY, Parcels.wrap(registerBody));
        CompleteProfileFragment fragment = new CompleteProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString(IMAGE_URL);
            registerBody = Parcels.unwrap(args.getParcelable(REGISTER_BODY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_profile, container, false);
        // Binding must come before init, because init writes to the bound views.
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setKeypadEnterListener(emailEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Facebook Profile Edit");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public CompleteProfilePresenter createPresenter() {
        // The fragment itself is passed both as the Fragment the image chooser works with and as
        // the view the presenter reports to.
        return new CompleteProfilePresenter(getActivity(), this, new ProgressListener() {
            @Override
            public void onRequestChainStarted() {
            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                // The animation starts on each request but is cancelled only when all requests are
                // finished, so a chain of requests keeps one continuous spinner.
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
        // userImage is the preview the chooser fills; its later results reach the presenter
        // through the two forwarding methods below.
        presenter.chooseImage(userImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.next_button)
    public void onNextClick() {
        // Only username and email go through the regex checks; if either fails, nothing is sent
        // and an alert with the invalid_data message is shown instead.
        String name = nameEdit.getText().toString();
        String username = usernameEdit.getText().toString();
        String phone= phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();
        if (RegexUtils.isValidUserName(username) && RegexUtils.isValidEmail(email)) {
            // The values are copied into the same registerBody that onRegisterSuccess reads after
            // the request returns.
            registerBody.setDisplayName(name);
            registerBody.setHandle(username);
            registerBody.setPhone(phone);
            registerBody.setEmail(email);
            presenter.fbFullFormRegister(registerBody);
        } else {
            DialogUtils.showAlertDialog(getActivity(), R.string.invalid_data);
        }
    }

    @OnTextChanged({R.id.name_edit, R.id.username_edit, R.id.phone_edit, R.id.email_edit})
    void onTextChanged() {
        updateNextButtonState();
    }

    @Override
    public void onImageChosen() {
        // Reads the bitmap back from the preview that the chooser has just filled, then uploads it
        // under the app user id from the stored UserInfo.
        Bitmap bitmap = ((BitmapDrawable)userImage.getDrawable()).getBitmap();
        ParseUtils.uploadProfileImage(bitmap, UserInfo.restore().getAppUserId());
    }

    @Override
    public void onRegisterSuccess(boolean success) {
        // Only a true result saves the edited name, handle and email and moves on; false leaves
        // the form as it is.
        if (success) {
            UserInfo userInfo = UserInfo.restore();
            userInfo.setDisplayName(registerBody.getDisplayName());
            userInfo.setHandle(registerBody.getHandle());
            userInfo.setEmail(registerBody.getEmail());
            UserInfo.save(userInfo);
            // The phone number goes to the verification screen and is not saved into UserInfo
            // here.
            callback.openVerificationFragment(registerBody.getPhone());
        }
    }

    @Override
    public void onKeypadEnterPressed() {
        // performClick runs the same click path as a tap, but only when the button is enabled, so
        // Enter follows the same non-empty rule.
        if (nextButton.isEnabled()) nextButton.performClick();
    }

    private void init() {
        titleText.setText(R.string.complete_profile);
        descriptionText.setText(R.string.finish_filling_fields_below);
        phoneEdit.setVisibility(View.VISIBLE);
        // The image is loaded as a center-cropped bitmap, with the add-photo drawable shown until
        // it arrives.
        Glide.with(getActivity()).load(imageUrl).asBitmap().centerCrop().placeholder(R.drawable.on_board_add_photo).into(userImage);
        String name = registerBody.getDisplayName();
        String username = registerBody.getHandle();
        String phone = registerBody.getPhone();
        String email = registerBody.getEmail();
        // A null or empty value leaves the field blank and turns its hint red to mark what still
        // needs filling in; the same pattern repeats for all four fields.
        if (name != null && !name.isEmpty()) {
            nameEdit.setText(name);
        } else {
            nameEdit.setHintTextColor(Color.RED);
        }
        if (username != null && !username.isEmpty()) {
            usernameEdit.setText(username);
        } else {
            usernameEdit.setHintTextColor(Color.RED);
        }
        if (phone != null && !phone.isEmpty()) {
            phoneEdit.setText(phone);
        }else {
            phoneEdit.setHintTextColor(Color.RED);
        }
        if (email != null && !email.isEmpty()) {
            emailEdit.setText(email);
        } else {
            emailEdit.setHintTextColor(Color.RED);
        }
    }

    /**
     * The button is enabled only when all four fields are non-empty; for example name "Ann" with
     * an empty username disables it. There is no trimming, so a single space counts as filled.
     */
    private void updateNextButtonState() {
        if (nameEdit.getText().toString().isEmpty() ||
                usernameEdit.getText().toString().isEmpty() ||
                phoneEdit.getText().toString().isEmpty() ||
                emailEdit.getText().toString().isEmpty()) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }
}
