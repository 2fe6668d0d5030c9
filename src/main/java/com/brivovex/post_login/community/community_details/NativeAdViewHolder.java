/*
 * Shows one native ad in a list row. initValues casts the row's ExploreItem to NativeAd, uses
 * AdDataHelper to pick an image URL and the sponsor label's color and text, then loads the image.
 * The constructor captures the label's original color and text once, so a reused holder can be
 * reset when a later ad supplies none. Taps on the image, or on the root view when the layout has
 * one, pass the bound ad to the listener.
 */
package com.brivovex.post_login.community.community_details;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.utils.image_utils.ImageUtils;

public class NativeAdViewHolder extends ExploreBaseViewHolder {

    NativeAdClickListener adClickListener;

    String imageUrl;
    NativeAd nativeAd;

    @Bind(R.id.ad_iv)
    ImageView adIv;
    @Bind(R.id.sponsor_tv)
    TextView sponsorTv;

    /**
     * These are captured after binding and before any ad changes the label, so they hold the
     * layout's own values and serve as the fallback for empty ad fields.
     */
    private final ColorStateList defaultSponsorTextColors;
    private final CharSequence defaultSponsorText;

    public NativeAdViewHolder(View itemView, NativeAdClickListener adClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adClickListener = adClickListener;
        defaultSponsorTextColors = sponsorTv.getTextColors();
        defaultSponsorText = sponsorTv.getText();
    }

    @Override
    public void initValues(ExploreItem exploreItem) {
        // Throws ClassCastException if the item is not a NativeAd.
        nativeAd = NativeAd.class.cast(exploreItem);
        // Reach ads take their image URL from the ad details, and other ads from the ad object
        // itself.
        imageUrl =
                nativeAd.isReachAd() ?
                        AdDataHelper.getRCImageUrl(nativeAd.getAdDetails()) :
                        AdDataHelper.getImageUrl(nativeAd);
        String textColor = AdDataHelper.getTextColor(nativeAd.getAdDetails());
        // An empty value restores the label's default color. A non-empty value must be a format
        // Color.parseColor accepts, or it throws.
        if (!textColor.isEmpty()) {
            sponsorTv.setTextColor(Color.parseColor(textColor));
        } else {
            sponsorTv.setTextColor(defaultSponsorTextColors);
        }
        // Same fallback rule as the color: empty text puts back the layout's original label.
        String textContent = AdDataHelper.getTextContent(nativeAd.getAdDetails());
        if (!textContent.isEmpty()) {
            sponsorTv.setText(textContent);
        } else {
            sponsorTv.setText(defaultSponsorText);
        }

        ImageUtils.loadExploreImage(adIv, imageUrl, R.drawable.explore_item_placeholder);
    }

    @OnClick(R.id.ad_iv)
    public void onItemClick() {
        adClickListener.onNativeAdClick(nativeAd);
    }

    @Nullable
    @OnClick(R.id.root)
    public void onRootItemClick() {
        adClickListener.onNativeAdClick(nativeAd);
    }
}
