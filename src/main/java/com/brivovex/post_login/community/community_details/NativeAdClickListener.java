/*
 * Callback used to report a tap on a native ad, passing along the whole NativeAd.
 */
package com.brivovex.post_login.community.community_details;

import com.brivovex.api.api_models.communities.NativeAd;

public interface NativeAdClickListener {
    void onNativeAdClick(NativeAd nativeAd);
}
