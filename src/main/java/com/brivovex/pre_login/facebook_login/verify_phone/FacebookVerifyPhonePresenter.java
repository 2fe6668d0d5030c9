/*
 * Registers a Facebook user together with a phone number and fetches the Facebook profile that
 * supplies the name and email. sendCode builds the registration body, keeps it in a field and
 * sends it. On a response, the server's Boolean is handed to the view along with that same body,
 * and an analytics event records the outcome. fetchFacebookInfo asks the Graph API for id, name,
 * email and a large picture, then gives the parsed data to the view if it is still attached.
 */
package com.brivovex.pre_login.facebook_login.verify_phone;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.facebook.FacebookData;
import com.brivovex.utils.facebook.FacebookManager;

import org.json.JSONObject;

public class FacebookVerifyPhonePresenter extends ApiBasePresenter<FacebookVerifyPhoneView> {

    /**
     * Kept so onRequestSuccess can return the exact body that was sent; each sendCode call
     * replaces it, so the view always receives the most recent one.
     */
    private FbFullFormRegisterBody registerBody;

    public FacebookVerifyPhonePresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void sendCode(String name, String username, String email, String number, String fbId, String fbAuthToken) {
        registerBody = FbFullFormRegisterBody.newInstance(name, username, email,
                number, fbId, fbAuthToken);
        makeRequest(MBApi.getInstance().fbFullFormRegister(registerBody),
                RequestType.FB_FULL_REGISTER, pl, el);
    }

    public void fetchFacebookInfo(Activity activity){
        FacebookManager facebookManager = new FacebookManager(activity);
        // Fields use Graph API syntax; picture.type(large) asks for the large version of the
        // profile picture.
        facebookManager.getFields("id, name, email, picture.type(large)", new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                FacebookData data = FacebookData.fromJson(object.toString());
                // The Graph callback arrives later, so the view may have detached in the meantime;
                // the data is then dropped.
                if(isViewAttached()){
                    getView().onFacebookInfoFetched(data);
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if(getView() != null) {
            switch (requestType){
                case FB_FULL_REGISTER:
                    Boolean success = (Boolean) response.getItem();
                    // The view is told first, then the event is tagged: a true result logs a
                    // finished registration, a false one logs that the full form will be edited.
                    getView().onRegisterSuccess(registerBody, success);
                    if(success)
                        BrivoVexLog.tagEvent("Onboarding - Finished Facebook Registration");
                    else BrivoVexLog.tagEvent("Onboarding - Edit Full Form Registration");
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }


}
