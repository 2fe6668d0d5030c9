/*
 * Lets the user edit their stored profile and connect Facebook and contacts. The fields start
 * empty, with hints taken from the saved UserInfo. On save, any field left empty falls back to the
 * saved value before the presenter sends the update. onSaveCompleted stores the returned model,
 * refreshes the home screen found by the ME_CHILD tag, and then leaves the screen. Facebook login
 * goes from the presenter to onFacebookLoggedIn, then to connectFacebook, then to
 * onFacebookConnected. checkConnections reruns after that and after permission results, so the
 * buttons show the current connection state.
 */
package com.brivovex.post_login.me.edit_profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.api.api_models.onboard.making_connections.FbCredentialsBody;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.me.MeChild;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.utils.DialogUtils;

import java.util.Arrays;

public class EditProfileFragment extends ApiBaseFragment<EditProfileView, EditProfilePresenter>
    implements EditProfileView {

  /**
   * MeRootFragment tags this screen with this value and uses it to forward activity results here.
   */
  public static final String TAG = "EditProfileFragment";

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.toolbar_title_text) TextView toolbarTitle;
  @Bind(R.id.username_edit) EditText usernameEdit;
  @Bind(R.id.full_name_edit) EditText fullNameEdit;
  @Bind(R.id.mobile_number_edit) EditText mobileNumberEdit;
  @Bind(R.id.email_edit) EditText emailEdit;
  @Bind(R.id.bio_edit) EditText bioEdit;
  @Bind(R.id.connect_facebook_button) Button connectFacebookButton;
  @Bind(R.id.connect_contacts_button) Button connectContactsButton;

  public static EditProfileFragment newInstance() {
    return new EditProfileFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu to add the save item.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
    // Binding must come before configureToolbar, init and checkConnections, since all three use
    // the bound views.
    ButterKnife.bind(this, view);
    configureToolbar();
    init();
    checkConnections();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    BrivoVexLog.tagScreen("Profile - Edit");
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_save, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Returns false for unknown items so other handlers can process them.
    boolean selected = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();
        break;
      case R.id.item_save:
        updateProfile();
        break;
      default:
        selected = false;
        break;
    }
    return selected;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the presenter; this method only receives results because MeRootFragment
    // forwards them by TAG.
    presenter.handleOnActivityResult(requestCode, resultCode, data);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Rechecks whatever the user chose. A denial leaves the contacts button enabled so it can be
    // tried again.
    checkConnections();
  }

  @OnClick(R.id.connect_facebook_button) void onConnectFacebookButtonClick() {
    presenter.logInFacebook(Arrays.asList("public_profile", "user_friends", "email"));
  }

  @OnClick(R.id.connect_contacts_button) void onConnectContactsButtonClick() {
    // The outcome arrives in onRequestPermissionsResult, which does not inspect request code 0.
    requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 0);
  }

  @Override public void onDestroyView() {
    // Runs before super so the activity and its focused view are still reachable. unbind comes
    // after super and nulls the bound fields.
    hideSoftKeyboard();
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @NonNull @Override public EditProfilePresenter createPresenter() {
    return new EditProfilePresenter(getActivity());
  }

  @Override public void onSaveCompleted(UpdateProfileModel model) {
    // The stored profile comes from the model the presenter returned, not from the edit fields.
    UserInfo saved =
        UserInfo.newInstance(model.getHandle(), model.getDisplayName(), model.getEmail(),
            model.getPhoneNumber(), model.getBio());
    UserInfo.save(saved);

    // getFragmentManager here is MeRootFragment's child manager, where the home screen was added
    // under ME_CHILD.
    Fragment fragment =
        getFragmentManager().findFragmentByTag(MeChild.ME_CHILD.toString());

    if (fragment != null && fragment instanceof MeFragment) {
      MeFragment.class.cast(fragment).updateProfileAfterEdit();
    }
    // Closes this screen through the activity's back handling once the data is saved.
    getActivity().onBackPressed();
  }

  @Override public void onInvalidData() {
    DialogUtils.showAlertDialog(getActivity(), R.string.invalid_data);
  }

  @Override public void onFacebookLoggedIn(LoginResult loginResult) {
    // A null result does nothing; otherwise the token's user ID and token string are sent with the
    // flag false.
    if (loginResult != null) {
      AccessToken accessToken = loginResult.getAccessToken();
      FbCredentialsBody model =
          FbCredentialsBody.newInstance(accessToken.getUserId(), accessToken.getToken(), false);
      presenter.connectFacebook(model);
    }
  }

  @Override public void onFacebookConnected() {
    App.getInstance().getPrefs().setFacebookConnected(true);
    checkConnections();
  }

  private void init() {
    // Saved values appear only as hints, so the fields stay empty and an empty field means
    // "unchanged" in updateProfile.
    usernameEdit.setHint(UserInfo.restore().getHandle());
    fullNameEdit.setHint(UserInfo.restore().getDisplayName());
    mobileNumberEdit.setHint(UserInfo.restore().getPhoneNumber());
    emailEdit.setHint(UserInfo.restore().getEmail());
    String bio = UserInfo.restore().getBio();
    // An empty or null bio leaves the layout's own hint in place.
    if (bio != null && !bio.isEmpty()) {
      bioEdit.setHint(bio);
    }
  }

  private void updateProfile() {
    String newHandle = usernameEdit.getText().toString();
    String newDisplayName = fullNameEdit.getText().toString();
    String newPhoneNumber = mobileNumberEdit.getText().toString();
    String newEmail = emailEdit.getText().toString();
    String newBio = bioEdit.getText().toString();

    // Each empty field takes the saved value. Example: typing only "Sam" in full name sends the
    // saved handle, phone, email and bio with the new name. A field therefore cannot be cleared to
    // empty from this screen.
    if (newHandle.isEmpty()) {
      newHandle = UserInfo.restore().getHandle();
    }

    if (newDisplayName.isEmpty()) {
      newDisplayName = UserInfo.restore().getDisplayName();
    }

    if (newPhoneNumber.isEmpty()) {
      newPhoneNumber = UserInfo.restore().getPhoneNumber();
    }

    if (newEmail.isEmpty()) {
      newEmail = UserInfo.restore().getEmail();
    }

    if (newBio.isEmpty()) {
      newBio = UserInfo.restore().getBio();
    }
    presenter.updateUserProfile(newHandle, newDisplayName, newPhoneNumber, newEmail, newBio);
  }

  private void configureToolbar() {
    // An empty title leaves toolbarTitle as the only heading shown.
    toolbar.setTitle("");
    toolbarTitle.setText(R.string.edit_profile);
    // Assumes the host is an AppCompatActivity; any other host makes this cast throw.
    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    appCompatActivity.setSupportActionBar(toolbar);
    if (appCompatActivity.getSupportActionBar() != null) {
      appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  private void checkConnections() {
    // Only moves buttons into the connected, disabled state; nothing here switches them back.
    if (App.getInstance().getPrefs().isFacebookConnected()) {
      connectFacebookButton.setSelected(true);
      connectFacebookButton.setEnabled(false);
      connectFacebookButton.setText(R.string.connected_facebook);
    }
    boolean canReadContacts =
        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED;
    if (canReadContacts) {
      connectContactsButton.setSelected(true);
      connectContactsButton.setEnabled(false);
      connectContactsButton.setText(R.string.connected_contacts);
    }
  }

  private void hideSoftKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    // hideSoftInputFromWindow needs a window token, so it runs only when a view has focus and the
    // keyboard is taking input.
    if (inputMethodManager.isAcceptingText() && getActivity().getCurrentFocus() != null) {
      inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
  }
}
