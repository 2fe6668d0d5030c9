/*
 * Static lookups that pull single values out of a native ad's list of key/value details, matched
 * by the key names declared as constants here. Each lookup walks the list in order and returns the
 * value of the first entry whose key name equals the wanted constant exactly, case included. The
 * three lookups that take a NativeAd return null when no entry matches. The lookups that take a
 * raw list return an empty string instead, so callers can test for absence in two different ways.
 */
package com.brivovex.post_login.community.community_details;

import com.brivovex.api.api_models.communities.AdDetail;
import com.brivovex.api.api_models.communities.NativeAd;

import java.util.List;

/**
 * Holds only static members, so it is used without an instance.
 */
public class AdDataHelper {
    /**
     * Key names are compared with equals from the constant's side, so an entry with a null key
     * name never matches and causes no error.
     */
    public static final String COMMUNITY_ID = "CommunityID";
    public static final String LINK_URL = "LinkURL";
    public static final String IMAGE_URL = "ImageURL";
    public static final String GPXWKT = "GPXWKT";
    public static final String TEXT_CONTENT = "TextContent";
    public static final String RC_IMAGE_URL = "RCImageURL";
    public static final String RC_LINK_TEXT = "RCLinkText";
    public static final String TEXT_COLOR = "TextColor";

    /**
     * Returns null, not "", when the ad has no LinkURL entry, so callers must null-check the
     * result.
     */
    public static String getLinkUrl(NativeAd nativeAd) {
        String result = null;

        for (AdDetail adDetail : nativeAd.getAdDetails()) {
            if (LINK_URL.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                // Stopping at the first hit means that with duplicate keys the earliest entry wins
                // and later ones are ignored.
                break;
            }
        }
        return result;
    }

    public static String getImageUrl(NativeAd nativeAd) {
        String result = null;

        for (AdDetail adDetail : nativeAd.getAdDetails()) {
            if (IMAGE_URL.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    /**
     * The community id comes back as the raw string value; it is not parsed into a number here.
     */
    public static String getCommunityId(NativeAd nativeAd) {
        String result = null;

        for (AdDetail adDetail : nativeAd.getAdDetails()) {
            if (COMMUNITY_ID.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    /**
     * Unlike the NativeAd lookups above, every list-based lookup starts from "" and returns it
     * when there is no match.
     */
    public static String getRCLinkText(List<AdDetail> adDetails) {
        String result = "";

        for (AdDetail adDetail : adDetails) {
            if (RC_LINK_TEXT.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    /**
     * Returns the GPXWKT value untouched, so any parsing of the coordinates is left to the caller.
     */
    public static String getAdCoordinates(List<AdDetail> adDetails) {
        String result = "";

        for (AdDetail adDetail : adDetails) {
            if (GPXWKT.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    public static String getRCImageUrl(List<AdDetail> adDetails) {
        String result = "";

        for (AdDetail adDetail : adDetails) {
            if (RC_IMAGE_URL.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    public static String getTextColor(List<AdDetail> adDetails) {
        String result = "";

        for (AdDetail adDetail : adDetails) {
            if (TEXT_COLOR.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

    /**
     * For details [TextColor=x, TextContent=hi, TextContent=bye] this returns "hi", because the
     * loop stops at the first match.
     */
    public static String getTextContent(List<AdDetail> adDetails) {
        String result = "";

        for (AdDetail adDetail : adDetails) {
            if (TEXT_CONTENT.equals(adDetail.getAdKeyName())) {
                result = adDetail.getAdKeyValue();
                break;
            }
        }
        return result;
    }

}
