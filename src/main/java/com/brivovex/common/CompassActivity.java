/*
 * Shows a compass toward a target given in the launching intent: name and title text, a center
 * image, and a distance line with direction that is refreshed on each location fix from the base
 * class. The delete button, shown only for some pins, returns the pin id as the activity result.
 * Binding runs after super.onCreate, so the base class may already have created locationTracker
 * before the views exist.
 */
package com.brivovex.common;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.live_map.UserPin;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.CardinalDirection;
import com.brivovex.utils.location.LocationUtils;

import java.util.Locale;

import org.parceler.Parcels;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CompassActivity extends BaseCompassActivity {

    public static final String EVENT_LOCATION = "EVENT_LOCATION";
    public static final String USER_PIN = "USER_PIN";
    public static final String USER_PIN_ID = "USER_PIN_ID";
    public static final String TITLE = "TITLE";
    public static final String NAME = "NAME";
    public static final String IMAGE_LINK = "IMAGE_LINK";
    public static final String SHOW_PLACEHOLDER = "SHOW_PLACEHOLDER";

    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.title_text)
    TextView titleText;

    @Bind(R.id.compass_image)
    ImageView compassImage;
    @Bind(R.id.compass_nav_image)
    ImageView compassNavImage;
    @Bind(R.id.compass_center_image)
    ImageView compassCenterImage;

    @Bind(R.id.distance_text)
    TextView distanceText;

    @Bind(R.id.delete_button)
    ImageButton deleteButton;

    private UserPin userPin;

    private String name = "";
    private String title = "";

    private String miles;
    private String feet;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compass);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because the fields are null before it; the base class
        // rotates these views on each sensor event.
        setCompassImage(compassImage, compassNavImage);

        Intent intent = getIntent();
        if (getIntent() != null) {
            eventLocation = intent.getParcelableExtra(EVENT_LOCATION);
            name = intent.getStringExtra(NAME);
            title = intent.getStringExtra(TITLE);
            // The pin arrives wrapped by Parceler and is unwrapped back to a UserPin.
            userPin = (UserPin) Parcels.unwrap(intent.getParcelableExtra(USER_PIN));
            boolean showPlaceholder = intent.getBooleanExtra(SHOW_PLACEHOLDER, false);

            initCenterImage(intent.getStringExtra(IMAGE_LINK), showPlaceholder);
        }

        // The name line is made visible only for a non-empty name.
        if (!(name == null || name.isEmpty())) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }

        titleText.setText(title);

        // The delete button is shown only for a pin whose app user id is 0.
        if (userPin != null && userPin.getAppUserId() == 0) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        if (title != null && title.equals(getString(R.string.driving_directions))) {
            titleText.setOnClickListener(v -> {
                String uriFormat = "geo:%f,%f?q=%f,%f(%s)";
                // Locale.US keeps a dot as the decimal separator; for example, target 40.5, -74.25
                // with name Camp gives geo:0.000000,0.000000?q=40.500000,-74.250000(Camp).
                String url = String.format(Locale.US, uriFormat, 0.0, 0.0, eventLocation.latitude, eventLocation.longitude, name);
                Intent navIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(navIntent);
            });
        }

        // Uppercased once here and reused on every distance update.
        miles = getString(R.string.miles).toUpperCase();
        feet = getString(R.string.feet).toUpperCase();

        // The tracker exists here only when the base onCreate ran init with permissions already
        // held; a later grant creates it without this call.
        if (locationTracker != null) {
            locationTracker.quickFix();
        }
    }

    /**
     * A link is loaded into the center image with R.drawable.profile passed along. Without a link,
     * a random placeholder is shown when requested; otherwise the center image is hidden and the
     * arrow switches to the full navigation drawable.
     */
    private void initCenterImage(String imageLink, boolean showPlaceholder) {
        if (imageLink != null) {
            ImageUtils.loadExploreImage(compassCenterImage, imageLink, R.drawable.profile);
        } else {
            if (showPlaceholder) {
                compassCenterImage.setImageResource(ImageUtils.getRandomPlaceholder());
            } else {
                compassCenterImage.setVisibility(View.GONE);
                compassNavImage.setImageResource(R.drawable.compass_navigation_full);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.close_button)
    void onCloseClick() {
        finish();
    }

    @OnClick(R.id.delete_button)
    void onDeleteButton() {
        if (userPin != null) {
            Intent data = new Intent();
            data.putExtra(USER_PIN_ID, userPin.getPinId());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void locationFound(Location location) {
        updateDistanceText();
    }

    private void updateDistanceText() {
        // Runs on each location fix. The direction is the bearing to the target, and the
        // direction prefix is omitted when getCardinalDirection returns null.
        double distance = LocationUtils.calculateDistance(currentLocation, eventLocation);
        // Formatted in the default locale with one decimal, e.g. 2.345 becomes 2.3.
        String distanceStr = String.format(Locale.getDefault(), "%.1f", distance);

        CardinalDirection cardinalDirection = LocationUtils.getCardinalDirection(getBearing());
        String cardinalDirectionStr = "";
        if (cardinalDirection != null) {
            cardinalDirectionStr = cardinalDirection.toString() + " | ";
        }

        String text = cardinalDirectionStr + distanceStr + " " + miles;
        // Below one mile the text switches to feet through milesToFeet and keeps the same
        // direction prefix; e.g. 2.3 stays in miles and 0.4 uses feet.
        if (distance < 1) {
            text = cardinalDirectionStr + LocationUtils.milesToFeet(distance) + " " + feet;
        }

        distanceText.setText(text);
    }

}
