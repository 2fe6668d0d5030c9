/*
 * Hosts the onboarding steps that follow a Facebook login, one fragment at a time in
 * fragment_container. It reads the Facebook id, the token and the server login result from the
 * launch intent. A returning user goes straight to the main screen or to the permissions step,
 * while a new user starts at phone verification. Each step reports itself through
 * onFragmentResumed, which records the current screen and sets the progress footer image, and asks
 * for the next step through the open methods. Activity results are passed on to the current step
 * fragment.
 */
package com.brivovex.pre_login.facebook_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.mvp_base.BaseActivity;
import com.brivovex.mvp_base.BasePresenter;
import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.facebook_login.complete_profile.CompleteProfileFragment;
import com.brivovex.pre_login.facebook_login.phone_validation.FacebookPhoneValidationFragment;
import com.brivovex.pre_login.facebook_login.verify_phone.FacebookVerifyPhoneFragment;
import com.brivovex.pre_login.mobile_login.app_permissions.PermissionsFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.pre_login.on_boarding.OnBoardingView;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.KeyboardVisibilityChangeListener;
import com.brivovex.utils.Utils;

import com.parse.ParsePush;

import org.parceler.Parcels;

public class FacebookLoginActivity extends BaseActivity<OnBoardingView, BasePresenter<OnBoardingView>>
                                   implements OnBoardingView, KeyboardVisibilityChangeListener {

    /**
     * Extra keys shared by startActivity, which writes them, and onCreate, which reads them back.
     */
    private static final String FB_USER_ID = "FB_USER_ID";
    private static final String FB_AUTH_TOKEN = "FB_AUTH_TOKEN";
    private static final String LOGIN_RESULT = "LOGIN_RESULT";

    @Bind( R.id.progress_layout )
    View progressLayout;
    @Bind( R.id.progress_image )
    ImageView progressImage;

    private String fbUserId;
    private String fbAuthToken;
    private BrivoVexLoginResult loginResult;

    /**
     * Null until a step fragment resumes; after that it names the fragment that receives activity
     * results.
     */
    private OnBoardingScreen currentScreen;

    public static void startActivity( Context context, String fbUserId, String fbAuthToken, BrivoVexLoginResult loginResult ) {
        Intent intent = new Intent( context, FacebookLoginActivity.class );
        intent.putExtra( FB_USER_ID, fbUserId );
        intent.putExtra( FB_AUTH_TOKEN, fbAuthToken );
        // The login result is wrapped with Parceler, so onCreate must unwrap it from the same key.
        intent.putExtra( LOGIN_RESULT, Parcels.wrap( loginResult ) );
        context.startActivity( intent );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_facebook_login );
        ButterKnife.bind( this );
        Utils.setStatusBarTranslucent( this.getWindow() );

        Intent intent = getIntent();

        if ( intent != null ) {
            fbUserId = intent.getStringExtra( FB_USER_ID );
            fbAuthToken = intent.getStringExtra( FB_AUTH_TOKEN );
            loginResult = Parcels.unwrap( intent.getParcelableExtra( LOGIN_RESULT ) );
        }

        // On a fresh start, init picks the first step.
        if ( savedInstanceState == null ) {
            init();
        } else {
            // The restored step fragment comes back with the activity; only the footer is shown again.
            progressLayout.setVisibility( View.VISIBLE );
        }
    }

    private void init() {
        // Goes by the server's answer: only a known existing user skips phone verification.
        if ( loginResult != null && loginResult.isExistingUser() ) {
            // Returning users skip the code check, where the push channel is subscribed.
            ParsePush.subscribeInBackground( "AppUser" + loginResult.getUserInfo().getAppUserId() );
            // With location permission already granted there is nothing left to do, so the user
            // lands in the main screen.
            if ( Utils.isLocationPermissionGranted( this ) ) {
                openMainActivity();
            } else {
                // The first step here, so Back leaves rather than showing an empty screen.
                replaceFragment( PermissionsFragment.newInstance(), OnBoardingScreen.PERMISSIONS_SCREEN.toString(), false, false );
            }
        } else {
            // New users, and any launch without a login result, start at phone verification.
            openVerifyPhoneFragment();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // The result goes to the fragment tagged with currentScreen, or to the step in the
        // container if none has resumed yet.
        super.onActivityResult( requestCode, resultCode, data );
        ( (OnBoardingBaseFragment) ( currentScreen != null
                ? getSupportFragmentManager().findFragmentByTag( currentScreen.toString() )
                : getSupportFragmentManager().findFragmentById( R.id.fragment_container ) ) ).onHostActivityResult( requestCode, resultCode, data );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind( this );
    }

    @Override
    public void onFragmentResumed( OnBoardingScreen currentScreen ) {
        this.currentScreen = currentScreen;
        // The footer images count steps out of five: verify is 2, profile 3, validation 4 and
        // permissions 5. A screen not listed keeps the previous image.
        switch ( currentScreen ) {
            case VERIFY_PHONE_SCREEN:
                initProgressFooter( R.drawable.progress_2_5 );
                break;
            case VALIDATE_PHONE_SCREEN:
                initProgressFooter( R.drawable.progress_4_5 );
                break;
            case PROFILE_SCREEN:
                initProgressFooter( R.drawable.progress_3_5 );
                break;
            case PERMISSIONS_SCREEN:
                initProgressFooter( R.drawable.progress_5_5 );
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter<OnBoardingView> createPresenter() {
        // Returns a bare BasePresenter; this activity calls no presenter logic of its own.
        return new BasePresenter<>();
    }

    @Override
    public void openVerifyPhoneFragment() {
        // Not added to the back stack, so Back here leaves the activity.
        replaceFragment( FacebookVerifyPhoneFragment.newInstance(), OnBoardingScreen.VERIFY_PHONE_SCREEN.toString(), false, false );
    }

    @Override
    public void openVerificationFragment( String phone ) {
        // Added to the back stack with animation, so Back returns to the previous step.
        replaceFragment( FacebookPhoneValidationFragment.newInstance( phone ), OnBoardingScreen.VALIDATE_PHONE_SCREEN.toString(), true, true );
    }

    @Override
    public void openPermissionsFragment() {
        replaceFragment( PermissionsFragment.newInstance(), OnBoardingScreen.PERMISSIONS_SCREEN.toString(), true, true );
    }

    @Override
    public void openProfileFragment() {
        throw new UnsupportedOperationException( "Not implemented" );
    }

    @Override
    public void openProfileFragment( String imageUrl, FbFullFormRegisterBody registerBody ) {
        replaceFragment( CompleteProfileFragment.newInstance( imageUrl, registerBody ), OnBoardingScreen.PROFILE_SCREEN.toString(), true, true );
    }

    @Override
    public void openMainActivity() {
        // Marks the user logged in. Together with the credentials LandingActivity created, this
        // sends later launches straight to the main screen.
        App.getInstance().getPrefs().setLoggedIn( true );
        startActivity( new Intent( this, MainActivity.class ) );
        // Finishing removes the onboarding flow from the back stack.
        finish();
    }

    private void replaceFragment( Fragment fragment, String fragmentTag, boolean addToBackStack, boolean isAnim ) {
        // Replaces whatever step is in fragment_container and tags it with the screen name that
        // onActivityResult later looks up.
        Utils.changeFragment( fragment, this.getSupportFragmentManager(), addToBackStack, isAnim, R.id.fragment_container, FragmentFunction.Replace, fragmentTag );
        // The footer is shown again on every step change.
        progressLayout.setVisibility( View.VISIBLE );
    }

    @Override
    public void onKeyboardVisibilityChanged( boolean isVisible ) {
    }

    /**
     * Initiates progress footer
     *
     * @param progressRes progress resource
     */
    private void initProgressFooter( @DrawableRes int progressRes ) {
        progressImage.setImageResource( progressRes );
    }

    /**
     * These getters return the values from the launch intent; both are null if the intent had no
     * such extras.
     */
    public String getFbUserId() {
        return fbUserId;
    }

    public String getFbAuthToken() {
        return fbAuthToken;
    }
}
