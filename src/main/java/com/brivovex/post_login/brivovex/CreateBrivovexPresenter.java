package com.brivovex.post_login.brivovex;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.brivovex.CreateBrivovexBody;
import com.brivovex.api.api_models.brivovex.CreateBrivovexResponse;
import com.brivovex.api.api_models.brivovex.InviteToBrivovexBody;
import com.brivovex.api.api_models.brivovex.UpdateBrivovexBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

/**
 * Drives a tabbed create flow: currentTab stays within 0..TAB_COUNT-1, and the ends of the range
 * turn next/back into throw/exit.
 */
public class CreateBrivovexPresenter extends ApiBasePresenter<CreateBrivovexView> {

    private final int TAB_COUNT;
    private int currentTab;

    public CreateBrivovexPresenter(Activity activity, int tabCount) {
        // All the requests/responses of this presenter will be shown/dismissed
        // with this default progress dialog
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
        this.TAB_COUNT = tabCount;
        this.currentTab = 0;
    }

    /**
     * Advances one tab, or on the last tab asks the view to throw. With TAB_COUNT 3, next on tab 2
     * calls onThrowClicked and the tab stays 2. With no view attached, the click is ignored and
     * currentTab is unchanged.
     */
    public void nextButtonClick() {
        if (getView() != null) {
            if(currentTab < TAB_COUNT - 1) {
                currentTab++;
                getView().onTabChanged(currentTab);
            }else if(currentTab == TAB_COUNT - 1){
                getView().onThrowClicked();
            }
        }
    }


    /**
     * Goes back one tab, or on tab 0 asks the view to exit instead of going below zero.
     */
    public void backButtonClick() {
        if (getView() != null) {
            if(currentTab > 0) {
                currentTab--;
                getView().onTabChanged(currentTab);
            }else if(currentTab == 0){
                getView().onExitClicked();
            }
        }
    }

    /**
     * Create a brivovex
     *
     * @param brivovexBody all the data for the brivovex.
     * @param pl listener representing progress changes of this request
     */
    public void createBrivovex(CreateBrivovexBody brivovexBody, ProgressListener pl) {
        // The request type tags the response so onRequestSuccess can cast its item correctly.
        makeRequest(MBApi.getInstance().createBrivovex(brivovexBody), RequestType.CREATE_BRIVOVEX, pl, el);
    }

    /**
     * Update a brivovex
     *
     * @param updatedBrivovex the updated brivovex
     * @param pl listener representing progress changes of this request
     */
    public void updateBrivovex(UpdateBrivovexBody updatedBrivovex, ProgressListener pl) {
        makeRequest(MBApi.getInstance().updateBrivovex(updatedBrivovex), RequestType.UPDATE_BRIVOVEX, pl, el);
    }


    /**
     * Invite a friend to a brivovex
     * @param invite the invitation to send
     */
    public void inviteToBrivovex(InviteToBrivovexBody invite){
        makeRequest(MBApi.getInstance().inviteToBrivovex(invite), RequestType.INVITE_TO_BRIVOVEX, pl, el);
    }


    /**
     * Sent with RequestType.UNSPECIFIED, so onRequestSuccess reaches no view callback for it.
     */
    public void backgroundRefresh(long eventId){
        makeSilentRequest(MBApi.getInstance().backgroundRefresh(eventId), RequestType.UNSPECIFIED);

    }

    /**
     * Handle the request success from passed in @param rt and cast the @param objects
     * to the corresponding class.
     */
    @Override
    public void onRequestSuccess(RequestType rt, MBResponse<?> objects) throws Throwable {
        // Responses that arrive after the view has detached are dropped.
        if (getView() != null) {
            switch (rt) {
                case CREATE_BRIVOVEX:
                    // CREATE_BRIVOVEX must carry a CreateBrivovexResponse item, or this cast
                    // throws ClassCastException.
                    CreateBrivovexResponse r = (CreateBrivovexResponse)objects.getItem();
                    getView().onBrivovexCreated(r);
                    break;
                case UPDATE_BRIVOVEX:
                    getView().onBrivovexUpdated();
                    break;
                case INVITE_TO_BRIVOVEX:
                    getView().onInvited();
                default:
                    break;
            }
        }
    }

    /**
     * Handle the request failure from passed in @param errorRequest
     */
    @Override
    public void onRequestFailed(RequestType errorRequest) {
    }

    /**
     * Handle all requests finished from this presenter. Only put code here
     * that you want to be called every time after a request returns.
     */
    @Override
    public void onAllRequestsFinished() {
    }

}
