/*
 * Guides the user to one scavenger hunt location with a compass, and claims the location when the
 * user is close enough. Which startActivity overload launches it decides the mode. Hunt-point mode
 * receives venue and sub-venue ids, checks ScavengerHuntManager for an earlier visit and loads the
 * prize image on start. On each location fix from BaseCompassActivity it records the visit and
 * posts a ScavengerHuntPointClaimedEvent once the user is in range. Redemption mode receives a
 * reward message instead, and only shows the distance and direction. eventLocation,
 * currentLocation, locationTracker and getBearing come from the base class.
 */
package com.brivovex.post_login.scavenger_hunt.compass;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.common.BaseCompassActivity;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.utils.event_bus.ScavengerHuntPointClaimedEvent;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.CardinalDirection;
import com.brivovex.utils.location.LocationUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/** Class Management the Scavenger Hunt Compass Activity. */
public class ScavengerHuntCompassActivity extends BaseCompassActivity {
    /**
     * Intent extra keys; the presence of REWARD_MESSAGE alone is what turns on redemption mode.
     */
    public static final String VENUE_ID = "VENUE_ID";
    public static final String SUB_VENUE_ID = "SUB_VENUE_ID";
    public static final String LOCATION = "LOCATION";
    public static final String NAME = "NAME";
    public static final String REWARD_MESSAGE = "REWARD_MESSAGE";

    @Bind(R.id.compass_image) ImageView compassImage;
    @Bind(R.id.compass_nav_image) ImageView compassNavImage;
    @Bind(R.id.compass_center_image) ImageView compassCenterImage;
    @Bind(R.id.visited_image) ImageView visitedImage;
    @Bind(R.id.scavenger_hunt_text) TextView scavengerHuntText;
    @Bind(R.id.title_text) TextView titleText;
    @Bind(R.id.message_text) TextView messageText;
    @Bind(R.id.distance_text) TextView distanceText;
    private long venueId;
    private long subVenueId;
    private String feet;
    private String miles;
    /**
     * Set when a stored record shows the location was visited. Once set, locationFound stops
     * checking distance, and if it is already true when initUI runs, the visited badge is shown.
     */
    private boolean completed;
    private boolean redemptionLocationMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scavenger_hunt_compass);
        ButterKnife.bind(this);
        setCompassImage(compassImage, compassNavImage);

        Intent intent = getIntent();
        if (getIntent() != null) {
            // The ids default to -1 when absent, which is always the case for the redemption
            // overload because it puts no ids.
            venueId = intent.getLongExtra(VENUE_ID, -1);
            subVenueId = intent.getLongExtra(SUB_VENUE_ID, -1);
            eventLocation = intent.getParcelableExtra(LOCATION);
            String name = intent.getStringExtra(NAME);
            String rewardMessage = intent.getStringExtra(REWARD_MESSAGE);
            titleText.setText(name);
            // Only a non-null reward message selects redemption mode, and the overload that takes
            // ids never supplies one.
            if (rewardMessage != null) {
                redemptionLocationMode = true;
                messageText.setText(rewardMessage);
            }
        }

        if (!redemptionLocationMode) {
            CompletedScavengerHunt completedScavengerHunt = ScavengerHuntManager.getInstance()
                    .getCompleted(venueId, eventLocation);
            if (completedScavengerHunt != null && completedScavengerHunt.isVisited()) {
                completed = true;
            }

            // The compass view is logged only for hunt points, not for redemption locations.
            BrivoVexLog.getInstance().subVenueCompassShowed(subVenueId);
        }
        initUI();

        // Request a quick location fix so we can find their location ASAP
        if (locationTracker != null) {
            locationTracker.quickFix();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redemption mode keeps the completed image set in initUI.
        if (!redemptionLocationMode) {
            showCenterImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public static void startActivity(Activity activity, long venueId, long subVenueId, LatLng eventLocation,
                                     String name) {
        Intent intent = new Intent(activity, ScavengerHuntCompassActivity.class);
        intent.putExtra(VENUE_ID, venueId);
        intent.putExtra(SUB_VENUE_ID, subVenueId);
        intent.putExtra(LOCATION, eventLocation);
        intent.putExtra(NAME, name);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, LatLng eventLocation, String name, String rewardMessage) {
        Intent intent = new Intent(activity, ScavengerHuntCompassActivity.class);
        intent.putExtra(LOCATION, eventLocation);
        intent.putExtra(NAME, name);
        intent.putExtra(REWARD_MESSAGE, rewardMessage);
        activity.startActivity(intent);
    }

    @OnClick(R.id.close_button) void onCloseClick() {
        finish();
    }

    private void initUI() {
        // The unit labels are upper-cased once here and reused by updateDistanceText on every
        // location update.
        miles = getString(R.string.miles).toUpperCase();
        feet = getString(R.string.feet).toUpperCase();

        if (redemptionLocationMode) {
            scavengerHuntText.setText(R.string.redemption_location_title);
            compassCenterImage.setImageResource(R.drawable.scavenger_hunt_completed);
        } else if (completed) {
            messageText.setText(R.string.visit_all_remaining_locations);
            visitedImage.setVisibility(View.VISIBLE);
        }
    }

    private void showCenterImage() {
        // The prize image arrives through a callback, and the null check skips the load if the
        // views were unbound in onDestroy before the callback ran.
        ParseUtils.getScavengerHuntRewardPoint(subVenueId, rewardPoint -> {
            if (compassCenterImage != null) {
                Picasso.with(this)
                        .load(rewardPoint.getPrizeImageUrl())
                        .placeholder(R.drawable.profile)
                        .into(compassCenterImage);
            }
        });
    }

    private void checkForCompletion() {
        // The result is in miles, matching the threshold below and the miles label in
        // updateDistanceText.
        double distanceInMiles = LocationUtils.calculateDistance(currentLocation, eventLocation);

        // Claim the point once within about 15 meters of it.
        if (distanceInMiles <= 0.00932057) {
            // A claim records the visit, notifies event bus subscribers with both ids and closes
            // the compass, so it happens at most once per screen.
            ScavengerHuntManager.getInstance().addCompleted(venueId, eventLocation,
                    true, false, false);
            EventBus.getDefault().post(new ScavengerHuntPointClaimedEvent(venueId, subVenueId));
            finish();
        }
    }

    @Override
    protected void locationFound(Location location) {
        // The stored record is read again on every fix, so a visit recorded while this screen is
        // open stops any further claim attempts.
        if (!redemptionLocationMode) {
            CompletedScavengerHunt completedScavengerHunt = ScavengerHuntManager.getInstance()
                    .getCompleted(venueId, eventLocation);
            if (completedScavengerHunt != null && completedScavengerHunt.isVisited()) {
                completed = true;
            }
            if (!completed) {
                checkForCompletion();
            }
        }
        // The distance text is refreshed in both modes, even after the location has been
        // completed.
        updateDistanceText();
    }

    protected void updateDistanceText() {
        double distance = LocationUtils.calculateDistance(currentLocation, eventLocation);
        // Formats with the default locale, so the decimal separator follows the device settings,
        // for example a comma in some locales.
        String distanceString = String.format(Locale.getDefault(), "%.1f", distance);

        // get cardinal direction of the stop
        CardinalDirection cd = LocationUtils.getCardinalDirection(getBearing());

        // add cardinal direction to the text if we've got one
        String cdString = "";
        if (cd != null) {
            cdString = cd.toString() + " | ";
        }

        // For example, 2.34 miles gives "2.3 MILES", preceded by the direction text and " | " when
        // a direction was found.
        String text = cdString + distanceString + " " + miles;

        // under a mile, show the distance in feet
        if (distance < 1.0) {
            text = cdString + LocationUtils.milesToFeet(distance) + " " + feet;
        }

        distanceText.setText(text);
    }
}
