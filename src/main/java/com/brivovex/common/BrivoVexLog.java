/*
 * Sends beacon-campaign and scavenger-hunt analytics to the app's own API, and tags screens,
 * events and errors in Localytics. One lazily created instance owns an ApiClient. Each instance
 * method fills a LogBeaconBody or ContestRegister with the current session ID and submits it with
 * an unspecified request type. Campaign logs use action IDs 1 and 2, and scavenger-hunt logs use 3
 * to 6 together with a place name. The static tag methods skip the instance and call Localytics
 * directly.
 */
package com.brivovex.common;

import com.localytics.android.Localytics;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.LogBeaconBody;
import com.brivovex.api.api_models.MBResult;
import com.brivovex.api.api_models.scavenger_hunt.ContestRegister;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.client.ApiClient;
import com.brivovex.utils.Credentials;
import com.radiusnetworks.campaignkit.Campaign;

import java.util.HashMap;
import java.util.Map;

public class BrivoVexLog {

    /**
     * Action IDs for scavenger-hunt steps; the campaign log below uses 1 and 2, so these start at
     * 3.
     */
    private static final int SCAV_OPEN = 3;
    private static final int SCAV_LOCATE = 4;
    private static final int SCAV_COLLECT = 5;
    private static final int SCAV_REDEEM = 6;

    /**
     * Screen names for tagScreen; the event names below go to tagEvent, and the
     * location-permission text is used in both groups.
     */
    public static final String SCREEN_HOME = "Onboarding - Home";
    public static final String SCREEN_LOCATION_PERMISSION = "Onboarding - Location Permission";
    public static final String SCREEN_PHONE_MOBILE = "Onboarding - Phone Mobile";
    public static final String SCREEN_PHONE_FACEBOOK = "Onboarding - Phone Facebook";
    public static final String SCREEN_FACEBOOK_PROFILE_EDIT = "Onboarding - Facebook Profile Edit";
    public static final String SCREEN_PHONE_VERIFY = "Onboarding - Phone Verify";
    public static final String SCREEN_PHONE_PROFILE = "Onboarding - Phone Profile";
    //EVENTS
    public static final String EVENT_LOCATION_PERMISSION = "Onboarding - Location Permission";
    public static final String EVENT_WILL_USE_FACEBOOK = "Onboarding - Will Use Facebook";
    public static final String EVENT_WILL_USE_PHONE = "Onboarding - Will Use Phone";
    public static final String EVENT_FINISHED_MOBILE_REGISTRATION = "Onboarding - Finished Mobile Registration";
    public static final String EVENT_FINISHED_FACEBOOK_REGISTRATION = "Onboarding - Finished Facebook Registration";
    public static final String EVENT_FINISHED_EDIT_FACEBOOK_REGISTRATION = "Onboarding - Finished Edit Facebook Registration";
    public static final String EVENT_PHONE_SEND_CODE = "Onboarding - Phone Send Code";
    public static final String EVENT_VERIFIED_NEW_USER = "Onboarding - Verified New User";
    public static final String EVENT_VERIFIED_EXISTING_USER = "Onboarding - Verified Existing User";
    public static final String EVENT_VERIFIED_PHONE_FACEBOOK = "Onboarding - Verified Phone Facebook";
    public static final String EVENT_EDIT_FULL_FORM_REGISTRATION = "Onboarding - Edit Full Form Registration";

    /**
     * Place names stored in the beacon log for event, community and sub-venue scavenger-hunt
     * actions.
     */
    private static final String PLACE_BRIVOVEX = "Brivovex";
    private static final String PLACE_COMMUNITY = "Community";
    private static final String PLACE_SUBVENUE = "Subvenue";

    /**
     * Attribute keys and event names for the Localytics error tags.
     */
    private static final String ERROR_DESCRIPTION = "Error Description";
    private static final String ERROR_CODE = "Error Code";

    private static final String WEB_SERVICE = "Web Service";
    private static final String WEB_SERVICE_ERROR = "Web Service Error";
    private static final String URL_ERROR = "URL Error";


    private static BrivoVexLog instance;

    private ApiClient apiClient = new ApiClient();

    private BrivoVexLog(){}

    /**
     * Created on the first call and then reused, so every log request shares the one ApiClient.
     */
    public static BrivoVexLog getInstance() {
        if (instance == null) instance = new BrivoVexLog();
        return instance;
    }

    public void campaignDetected(Campaign campaign) {
        // Action 1 marks a detected campaign, and action 2 marks one that was shown.
        log(1, campaign);
    }

    public void campaignShowed(Campaign campaign) {
        log(2, campaign);
    }

    /**
     * The place is the campaign title prefixed with MB, so a title Summer gives MBSummer. This
     * overload also sends the message, which the scavenger-hunt overload leaves unset.
     */
    private void log(int actionID, Campaign campaign){
        LogBeaconBody logBeaconBody = new LogBeaconBody();
        logBeaconBody.setActionID(actionID);
        logBeaconBody.setPlace("MB" + campaign.getTitle());
        logBeaconBody.setCampaignID(campaign.getIdAsInt());
        logBeaconBody.setMessage(campaign.getMessage());
        logBeaconBody.setSessionID(Credentials.getInstanse().getSessionID());
        apiClient.makeRequest(MBApi.getInstance().logBeacon(logBeaconBody), RequestType.UNSPECIFIED);
    }

    //SCAVENGER HUNT
    public void eventScavengerHuntOpened(long id) {
        // The long ID is narrowed to int to fill the campaign ID field.
        log(PLACE_BRIVOVEX, SCAV_OPEN, (int) id);
    }

    public void communityScavengerHuntOpened(long id) {
        log(PLACE_COMMUNITY, SCAV_OPEN, (int) id);
    }

    public void subVenueCompassShowed(long id) {
        log(PLACE_SUBVENUE, SCAV_LOCATE, (int) id);
    }

    public void subVenueReachedCompletionDistance(long id) {
        log(PLACE_SUBVENUE, SCAV_COLLECT, (int) id);
    }

    public void tappedMarkAsClaimed(long id) {
        log(PLACE_SUBVENUE, SCAV_REDEEM, (int) id);
    }

    public void contestRegister(ScavengerHuntReward scavengerHuntReward) {
        // Only rewards whose type is exactly Contest register the user; a null type or any other
        // value sends nothing. The null check comes first so equals is never called on null.
        if(scavengerHuntReward.getRewardType() != null && scavengerHuntReward.getRewardType().equals("Contest")) {
            ContestRegister contestRegister = new ContestRegister();
            contestRegister.setSessionId(Credentials.getInstanse().getSessionID());
            contestRegister.setContestId(scavengerHuntReward.getContestId());
            apiClient.makeRequest(MBApi.getInstance().contestRegisterBrivoVexUser(contestRegister), RequestType.UNSPECIFIED);
        }
    }

    //ACTIONS
    private void log(String place,int actionId,int campaignId){
        LogBeaconBody logBeaconBody = new LogBeaconBody();
        logBeaconBody.setPlace(place);
        logBeaconBody.setActionID(actionId);
        logBeaconBody.setCampaignID(campaignId);
        logBeaconBody.setSessionID(Credentials.getInstanse().getSessionID());
        apiClient.makeRequest(MBApi.getInstance().logBeacon(logBeaconBody), RequestType.UNSPECIFIED);
    }


    public static void tagWebServiceError(MBResult result, RequestType requestType){
        // Request types with an empty web-service string are not tagged. Otherwise the error code
        // and the developer message are sent as attributes.
        if(!requestType.getWebServiceString().isEmpty()){
            Map<String, String> datapoints = new HashMap<>();
            datapoints.put(WEB_SERVICE, requestType.getWebServiceString());
            datapoints.put(ERROR_CODE,String.valueOf(result.getErrorType()));
            datapoints.put(ERROR_DESCRIPTION,result.getDeveloperErrorMsg());
            Localytics.tagEvent(WEB_SERVICE_ERROR,datapoints);
        }
    }

    /**
     * Tags only the event name, with no attributes.
     */
    public static void tagConnectionError(){
        Localytics.tagEvent(URL_ERROR);
    }

    public static void tagScreen(String screenName){
        Localytics.tagScreen(screenName);
    }

    public static void tagEvent(String eventName){
        Localytics.tagEvent(eventName);
    }

    public static void tagEvent(String eventName, Map<String,String> attributes){
        Localytics.tagEvent(eventName,attributes);
    }
}
