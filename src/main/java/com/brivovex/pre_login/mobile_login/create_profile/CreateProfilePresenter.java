/*
 * Drives the create-profile step: it sends the profile update request and lets the user pick a
 * profile image. chooseImage builds an image chooser, and the hosting screen must pass activity
 * results and permission results to it through the two handle methods. Once an image loads, the
 * view is told through onImageChosen. When the update request succeeds, the view gets
 * onProfileUpdated and an onboarding event is logged.
 */
package com.brivovex.pre_login.mobile_login.create_profile;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.image_utils.ImageChooser;

public class CreateProfilePresenter extends ApiBasePresenter<CreateProfileView> {
    /**
     * Replaced on each chooseImage call and null until the first one; while it is null, forwarded
     * activity and permission results are dropped.
     */
    private ImageChooser imageChooser;
    private Activity activity;
    private Fragment fragment;

    public CreateProfilePresenter(Activity activity,Fragment fragment,ProgressListener pl){
        super(pl,new DefaultErrorListener(activity));
        this.activity=activity;
        this.fragment=fragment;
    }
    public void updateUserProfile(UpdateProfileModel updateProfileModel){
        makeRequest(MBApi.getInstance().updateUserProfile(updateProfileModel), RequestType.ONBOARD_UPDATE_USER_PROFILE,pl,el);
    }
    /**
     * The chooser is kept in a field so that later activity and permission results reach the same
     * instance that started the pick.
     */
    public void chooseImage( ImageView imageView) {
         imageChooser=new ImageChooser(activity, fragment, imageView, new ImageChooser.AfterImageLoadedCallback() {
            @Override public void onImageLoaded() { if(getView()!=null) getView().onImageChosen();}});
        imageChooser.choose();
    }

    public void handleOnActivityResult(int requestCode, int resultCode, final Intent data) {
        if(imageChooser!=null) imageChooser.handleOnActivityResult(requestCode,resultCode,data);
    }

    public void handleOnRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if(imageChooser!=null) imageChooser.handleOnRequestPermissionsResult(requestCode,permissions,grantResults);
    }


    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {
        if(getView()!=null) switch (requestType) {
            // Only the profile update tag is handled here; any other request type falls through
            // with no action.
            case ONBOARD_UPDATE_USER_PROFILE:if(isViewAttached()){
                getView().onProfileUpdated();
                BrivoVexLog.tagEvent("Onboarding - Finished Mobile Registration");}
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }


}
