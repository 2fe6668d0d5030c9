/*
 * Entry screen before login. A user already marked logged in and holding credentials goes straight
 * to the main screen; everyone else sees buttons for Facebook or phone login. Clicks go to
 * LandingPresenter, whose ProgressListener shows or hides the progress bar and sets the
 * progressVisible flag, which blocks further clicks while a request runs. The presenter reports
 * back through the LandingView callbacks: first the Facebook SDK result, whose token is kept here,
 * then the server login result, which opens the Facebook onboarding flow.
 */
package com.brivovex.pre_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.localytics.android.Localytics;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.facebook_login.FacebookLoginActivity;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.Utils;
import com.brivovex.utils.push.PushHelper;

public class LandingActivity extends ApiBaseActivity<LandingView, LandingPresenter> implements LandingView {

    @Bind(R.id.smooth_progress)
    View smoothProgress;

    /**
     * Set in onFacebookLoggedIn and forwarded in onBrivoVexFacebookLogged. They are null until a
     * Facebook login succeeds.
     */
    private String fbAuthToken;
    private String fbUserId;
    /**
     * True from the first request start until all requests finish; the click handlers do nothing
     * while it is set.
     */
    private boolean progressVisible;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // A logged-in user goes straight to the main screen, with any push payload handed on.
        if ( App.getInstance().getPrefs().getLoggedIn() && Credentials.getInstanse() != null ) {
            Intent intent = new Intent( this, MainActivity.class );
            if ( getIntent().getExtras() != null ) {
                intent.putExtra( PushHelper.PUSH_EXTRA, getIntent().getExtras() );
            }
            startActivity( intent );
            finish();
            // Returning here skips setContentView and ButterKnife.bind, so smoothProgress stays
            // null on this path.
            return;
        }
        setContentView( R.layout.activity_landing );
        ButterKnife.bind( this );
        Utils.setStatusBarTranslucent( this.getWindow() );
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen( "Onboarding - Home" );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // The presenter passes the result to its Facebook manager, which needs it to finish the
        // SDK login.
        presenter.handleOnActivityResult( requestCode, resultCode, data );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        Localytics.onNewIntent( this, intent );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind( this );
    }

    @OnClick( R.id.login_facebook_button )
    void loginFacebookButtonClick() {
        // Ignores taps while a request is in flight, so a second server login cannot start on top
        // of the first.
        if ( !progressVisible ) {
            presenter.facebookLogin();
        }
    }

    @OnClick( { R.id.or_text, R.id.mobile_phone_text } )
    void mobilePhoneLoginClick() {
        if ( !progressVisible ) {
            presenter.mobilePhoneLogin();
        }
    }

    @NonNull
    @Override
    public LandingPresenter createPresenter() {
        // Only the start of a request and the end of all requests matter here: the bar shows on
        // each request start and hides once the whole chain is done.
        return new LandingPresenter( this, new ProgressListener() {
            @Override
            public void onRequestChainStarted() {
            }

            @Override
            public void onRequestStarted( RequestType requestType ) {
                smoothProgress.setVisibility( View.VISIBLE );
                progressVisible = true;
            }

            @Override
            public void onRequestFinished( RequestType requestType ) {
            }

            @Override
            public void onAllRequestsFinished() {
                smoothProgress.setVisibility( View.GONE );
                progressVisible = false;
            }
        } );
    }

    @Override
    public void onFacebookLoggedIn( LoginResult result ) {
        // A null result is dropped, which leaves the stored token unchanged and sends no server
        // request.
        if ( result != null ) {
            AccessToken token = result.getAccessToken();
            fbUserId = token.getUserId();
            fbAuthToken = token.getToken();
            presenter.fbLogin( fbUserId, fbAuthToken );
        }
    }

    @Override
    public void onBrivoVexFacebookLogged( BrivoVexLoginResult result ) {
        // The Facebook ids kept in onFacebookLoggedIn go to the next activity together with the
        // server result, and the session and user info are stored before this screen closes.
        FacebookLoginActivity.startActivity( this, fbUserId, fbAuthToken, result );
        Credentials.create( result.getSessionId() );
        UserInfo.save( result.getUserInfo() );
        finish();
    }
}
