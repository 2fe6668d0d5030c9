/*
 * Presenter for the landing screen. facebookLogin starts the Facebook SDK login and passes a
 * successful result to the view. The view then calls back into fbLogin, which sends the Facebook
 * id and token to the server as an FB_LOGIN request, and onRequestSuccess hands that response to
 * the view. The phone option simply opens the phone login screen instead. The host activity must
 * forward onActivityResult through handleOnActivityResult for the SDK login to complete.
 */
package com.brivovex.pre_login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.FbLoginBody;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.pre_login.mobile_login.MobileLoginActivity;
import com.brivovex.utils.facebook.FacebookManager;

import java.util.Arrays;

public class LandingPresenter extends ApiBasePresenter<LandingView> {

    private Activity activity;

    /**
     * Null until facebookLogin runs; each call replaces it with a new manager.
     */
    private FacebookManager facebookManager;

    public LandingPresenter( Activity activity, ProgressListener pl ) {
        super( pl, new DefaultErrorListener( activity ) );
        this.activity = activity;
    }

    public void facebookLogin() {
        facebookManager = new FacebookManager( activity, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess( LoginResult result ) {
                // The view can be detached by the time the SDK answers, and in that case the
                // result is dropped.
                if ( getView() != null ) {
                    getView().onFacebookLoggedIn( result );
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError( FacebookException error ) {
            }
        } );
        facebookManager.logIn( Arrays.asList( "public_profile", "user_friends", "email" ) );
        BrivoVexLog.tagEvent( "Onboarding - Will Use Facebook" );
    }

    public void mobilePhoneLogin() {
        activity.startActivity( new Intent( activity, MobileLoginActivity.class ) );
        BrivoVexLog.tagEvent( "Onboarding - Will Use Phone" );
        // The landing activity is closed, so Back from the phone screen does not return to it.
        activity.finish();
    }

    public void fbLogin( String fbId, String fbAuthToken ) {
        // pl and el are the listeners passed to the base constructor, so this request's progress
        // drives the landing screen's bar.
        makeRequest( MBApi.getInstance().fbLogin( FbLoginBody.newInstance( fbId, fbAuthToken ) ),
                RequestType.FB_LOGIN, pl, el );
    }

    public void handleOnActivityResult( int requestCode, int resultCode, Intent data ) {
        // Before any Facebook login has started there is no manager, and the result is ignored.
        if ( facebookManager != null ) {
            facebookManager.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onRequestSuccess( RequestType requestType, MBResponse<?> response ) throws Throwable {
        if ( getView() != null ) {
            switch ( requestType ) {
                case FB_LOGIN:
                    // The FB_LOGIN response item must be a BrivoVexLoginResult. Other request
                    // types are ignored.
                    BrivoVexLoginResult loginResult = (BrivoVexLoginResult) response.getItem();
                    getView().onBrivoVexFacebookLogged( loginResult );
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed( RequestType requestType ) {
    }

    @Override
    public void onAllRequestsFinished() {
    }
}
