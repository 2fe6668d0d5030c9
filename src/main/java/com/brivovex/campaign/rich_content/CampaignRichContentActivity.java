/*
 * Shows a campaign passed in the intent, with a map of its location above a tab area that holds
 * either a details page or a compass pointing to the event. onCreate binds views, reads title,
 * details, image links and location from the campaign's attributes, and adds the map and the
 * details tab on a fresh start. The tab buttons replace the tab fragment with a new instance built
 * from the stored values. The map-type button switches the map between normal and hybrid.
 */
package com.brivovex.campaign.rich_content;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.common.MapType;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.location.LocationUtils;
import com.radiusnetworks.campaignkit.Campaign;

public class CampaignRichContentActivity extends AppCompatActivity {

    /**
     * Public key under which callers put the Serializable Campaign extra.
     */
    public static final String CAMPAIGN = "CAMPAIGN";
    /**
     * Keys into campaign.getAttributes(). Each value is cast to String, so a value of another type
     * throws ClassCastException.
     */
    private static final String HEADER_LINK = "headerLink";
    private static final String PROFILE_LINK = "profileLink";
    private static final String LOCATION = "GPX";
    private static final String DETAILS = "details";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.compass_selected)
    View compassSelected;

    @Bind(R.id.details_selected)
    View detailsSelected;

    /**
     * Set once in init and reused for every new tab fragment. Each stays null when its attribute
     * is absent.
     */
    private String headerImageUrl;
    private String profileLink;
    private LatLng location;
    private String details;

    private CampaignRichContentMapFragment mapFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_rich_content);
        // Binding must precede init, which writes to toolbarTitle.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            Campaign campaign = (Campaign) intent.getSerializableExtra(CAMPAIGN);
            // A null campaign leaves every field null and adds no fragments, but it is still
            // logged.
            init(campaign);

            BrivoVexLog.getInstance().campaignShowed(campaign);
        }

        // Tint the status bar on API 21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.dark_red));
        }
    }

    @OnClick(R.id.compass_button)
    void onCompassButtonClick(View button) {
        // Each click builds a new compass fragment. location is null when the campaign has no
        // location attribute.
        Utils.changeFragment(CampaignCompassFragment.newInstance(location, profileLink), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Replace, "");
        selectButton(button.getId());
    }

    @OnClick(R.id.details_button)
    void onDetailsButtonClick(View button) {
        Utils.changeFragment(CampaignDetailsFragment.newInstance(headerImageUrl, details), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Replace, "");
        selectButton(button.getId());
    }

    @OnClick(R.id.map_type_button)
    void onMapTypeButtonClick(View button) {
        // The selected state flips on each click: selected means NORMAL and unselected means
        // HYBRID. For example, the first click on an unselected button shows NORMAL.
        boolean isActivated = !button.isSelected();
        button.setSelected(isActivated);
        if (mapFragment != null) {
            if (isActivated) mapFragment.setMapType(MapType.NORMAL);
            else mapFragment.setMapType(MapType.HYBRID);
        }
    }

    @OnClick(R.id.toolbar_close_button)
    void onCloseButtonClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the generated binder.
        ButterKnife.unbind(this);
    }

    private void init(Campaign campaign) {
        if (campaign != null) {
            toolbarTitle.setText(campaign.getTitle());
            details = (String) campaign.getAttributes().get(DETAILS);
            headerImageUrl = (String) campaign.getAttributes().get(HEADER_LINK);
            profileLink = (String) campaign.getAttributes().get(PROFILE_LINK);
            String loc = (String) campaign.getAttributes().get(LOCATION);
            if (loc != null) {
                location = LocationUtils.getLatLng(loc);
            }

            // After re-creation the fragment manager has already restored both containers. Reusing
            // the restored map and skipping the adds keeps fragments from being duplicated.
            Fragment restoredMap = getSupportFragmentManager().findFragmentById(R.id.map_container);
            if (restoredMap instanceof CampaignRichContentMapFragment) {
                mapFragment = (CampaignRichContentMapFragment) restoredMap;
            } else {
                // Details is the initial tab, added rather than replaced because the container is
                // empty on a fresh start.
                Utils.changeFragment(CampaignDetailsFragment.newInstance(headerImageUrl, details), getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Add, "");
                showMap(location);
            }
        }
    }

    private void showMap(LatLng location) {
        Bundle args = new Bundle();
        // May store a null location when the attribute was missing.
        args.putParcelable("EVENT_LOCATION", location);
        args.putInt("EVENT_ICON_ID", R.drawable.ic_event_marker);
        mapFragment = new CampaignRichContentMapFragment();
        mapFragment.setArguments(args);
        Utils.changeFragment(mapFragment, getSupportFragmentManager(), false, true, R.id.map_container, FragmentFunction.Add, "");
    }

    /**
     * Hides both indicators first and then shows the one matching the id. Any other id leaves both
     * hidden.
     */
    private void selectButton(int buttonId) {
        compassSelected.setVisibility(View.INVISIBLE);
        detailsSelected.setVisibility(View.INVISIBLE);

        switch (buttonId) {
            case R.id.compass_button:
                compassSelected.setVisibility(View.VISIBLE);
                break;
            case R.id.details_button:
                detailsSelected.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
