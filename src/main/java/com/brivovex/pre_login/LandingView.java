/*
 * Callbacks from the landing presenter: first the Facebook SDK login result, then the server's
 * login result for that Facebook account.
 */
package com.brivovex.pre_login;

import com.facebook.login.LoginResult;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface LandingView extends ApiBaseView {

    void onFacebookLoggedIn( LoginResult loginResult );

    void onBrivoVexFacebookLogged( BrivoVexLoginResult loginResult );
}
