/*
 * Base holder for an explore list card, holding the card's bound views and shared helpers for the
 * concrete card types. The constructor stores the activity and listener and then binds the views
 * through ButterKnife. Binding fills the @Bind fields and routes taps on the root card to
 * onItemClick and on share_layout to onShareClick. Subclasses override initValues and must call
 * super, so the current item is stored and the start and end labels are set before they fill in
 * the rest. The helpers tint the type badge, format a distance for display and open a share
 * through Utils.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;
import com.brivovex.utils.Constants;
import com.brivovex.utils.Utils;

import java.text.DecimalFormat;

public abstract class ExploreViewHolder extends ExploreBaseViewHolder {

    @Bind(R.id.mb_image)
    ImageView mainImage;

    @Bind(R.id.mb_type_text)
    TextView typeTv;

    @Bind(R.id.mb_title_text)
    TextView titleTv;

    @Bind(R.id.mb_date1_text)
    TextView date1Tv;

    @Bind(R.id.mb_date2_text)
    TextView date2Tv;

    @Bind(R.id.mb_h_div)
    View hDivider;

    @Bind(R.id.location_tv)
    TextView locationTv;

    @Bind(R.id.mb_share_image)
    ImageView shareIv;

    @Bind(R.id.mb_distance_text)
    TextView disntanceTv;

    @Bind(R.id.mb_v_div1)
    View vDivider1;

    @Bind(R.id.mb_v_div2)
    View vDivider2;

    @Bind(R.id.mb_live_text)
    TextView liveTv;

    @Bind(R.id.mb_bottom_layout)
    View bottomLayout;

    @Bind(R.id.mb_right_layout)
    View rightLayout;

    @Bind(R.id.startTv)
    TextView startTv;

    @Bind(R.id.endTv)
    TextView endTv;

    @Bind(R.id.date_layout)
    View dateLayout;

    @Bind(R.id.compass_layout)
    View compassLayout;

    @Bind(R.id.share_layout)
    View shareLayout;

    @Bind(R.id.join_layout)
    View joinLayout;

    @Bind(R.id.description_tv)
    TextView descriptionTv;

    @Bind(R.id.join_tv)
    TextView joinTv;

    @Bind(R.id.up_events_tv)
    TextView UpEventsTv;

    @Bind(R.id.join_screen_layout)
    View joinScreenLayout;

    /**
     * Used only by share; VenueViewHolder declares its own private field holding the same
     * activity.
     */
    Activity activity;
    /**
     * Stays null until initValues runs; onItemClick passes on whatever is stored here.
     */
    ExploreItem exploreItem;
    protected ExploreItemClickListener itemClickListener;

    public ExploreViewHolder(View itemView, Activity activity, ExploreItemClickListener itemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        // Runs after the fields are set, because the click handlers it wires use the listener.
        ButterKnife.bind(this, itemView);
    }

    @Override
    @CallSuper
    public void initValues(ExploreItem exploreItem) {
        // Stored before the subclass fills the views, so a later tap reports the item most
        // recently shown.
        this.exploreItem = exploreItem;
        startTv.setText(R.string.start);
        endTv.setText(R.string.end);
    }

    protected void initTypeTv(@ColorRes int colorResId, @StringRes int titleResId) {
        // Uses the application instance rather than the activity to load the badge background and
        // the colour, then tints the drawable with that colour.
        Drawable drawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.explore_type_bg);
        int color = ContextCompat.getColor(App.getInstance(), colorResId);
        typeTv.setBackground(Utils.getTintDrawable(drawable, color));
        typeTv.setText(titleResId);
    }

    // Formats the distance in km, or in miles/feet when Constants.MILES is set
    protected String getDistance(Double distanceKm){
        // A null distance gives an empty string, so the distance view is cleared rather than left
        // with an old value.
        String s = "";
        if(distanceKm == null){
            return s;
        }

        Double distance = distanceKm;
        String distanceStr = "%skm";
        // Converted distances over 1 mile show in miles; 1 mile or less is converted again to
        // feet, so exactly 1 mile is shown in feet.
        if (Constants.MILES) {
            distance = Utils.kmToMile(distanceKm);
            if(distance > 1.){
                distanceStr = "%smi";
            }else{
                distance = Utils.mileToFeet(distance);
                distanceStr = "%sft";
            }
        }

        // "#.##" keeps at most two decimals and drops trailing zeros in the default locale's
        // format, so 5.0 km becomes "5km" and 12.3456 km becomes "12.35km".
        DecimalFormat dec = new DecimalFormat("#.##");
        s = String.format(distanceStr, dec.format(distance));
        return s;
    }

    @OnClick(R.id.mb_root_card)
    public void onItemClick(){
        // With no listener set, a tap on the card does nothing.
        if(itemClickListener != null){
            itemClickListener.onExploreItemClick(exploreItem);
        }
    }

    protected void share(String text){
        Utils.share(activity, text);
    }

    /**
     * Each subclass supplies the share behaviour for its card type.
     */
    @OnClick(R.id.share_layout)
    public abstract void onShareClick();
}
