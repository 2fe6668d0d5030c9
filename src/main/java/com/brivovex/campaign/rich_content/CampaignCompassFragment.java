/*
 * Shows a compass dial that turns with the device heading, a pointer that turns toward the event
 * location, and the distance to that location. The tracker and sensor manager are set up in
 * onCreate, and only when a location permission is granted. They are started in onResume and
 * stopped in onPause. Each location fix stores currentLocation and refreshes the distance text.
 * Each orientation event rotates the dial and, once a fix exists, the pointer. The pointer image
 * is built by placing a downloaded logo onto a bundled drawable.
 */
package com.brivovex.campaign.rich_content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.LocationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import java.util.Locale;

public class CampaignCompassFragment extends Fragment implements SensorEventListener {

    /**
     * Argument keys used by newInstance and read back in onCreateView.
     */
    private static final String LOCATION = "LOCATION";
    private static final String IMAGE_URL = "IMAGE_URL";

    /**
     * Pixel margin used three ways in makeNavBitmap: the drawable shrinks by 45 px in each
     * dimension, the logo box is 90 px smaller than that, and the logo sits 45 px above the
     * bottom.
     */
    private static final int SCALE = 45;

    private ImageView compassImage;
    private ImageView compassNavImage;
    private TextView distanceText;

    private LocationTracker locationTracker;
    private SensorManager sensorManager;

    /**
     * End angle of the last dial animation, used as the start of the next one so each turn
     * continues from where fillAfter left the view.
     */
    private float circleDegree = 0f;
    private float navDegree = 0f;

    /**
     * Null until the first fix; until then onSensorChanged turns only the dial.
     */
    private LatLng currentLocation;
    private LatLng eventLocation;

    /**
     * Held in a field so the target stays reachable while the image loads, because Picasso keeps
     * only a weak reference to targets.
     */
    private Target navTarget;

    /**
     * Values go into the arguments bundle rather than fields, so they are still available when the
     * system re-creates the fragment.
     */
    public static CampaignCompassFragment newInstance(LatLng location, String imageUrl) {
        Bundle args = new Bundle();
        args.putParcelable(LOCATION, location);
        args.putString(IMAGE_URL, imageUrl);
        CampaignCompassFragment fragment = new CampaignCompassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the permission check happens once per instance. If it
        // fails, locationTracker and sensorManager both stay null and onResume and onPause do
        // nothing.
        initLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_compass, container, false);
        compassImage = (ImageView) view.findViewById(R.id.compass_image);
        compassNavImage = (ImageView) view.findViewById(R.id.compass_nav_image);
        distanceText = (TextView) view.findViewById(R.id.distance_text);

        Bundle args = getArguments();
        if (args != null) {
            eventLocation = args.getParcelable(LOCATION);
            String imageUrl = args.getString(IMAGE_URL, "");
            // With an empty URL no pointer bitmap is built, and compassNavImage keeps whatever the
            // layout gives it.
            if (!imageUrl.isEmpty()) {
                init(imageUrl);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationTracker != null) {
            locationTracker.startListening();
        }
        if (sensorManager != null) {
            // With the orientation sensor, values[0] is the azimuth in degrees, which
            // onSensorChanged reads.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationTracker != null) {
            locationTracker.stopListening();
        }
        if (sensorManager != null) {
            // Unregistering here stops rotation callbacks while the fragment is not in the
            // foreground.
            sensorManager.unregisterListener(this);
        }
    }

    private void init(String imageUrl) {
        // The failure and prepare callbacks are empty, so on a failed load the pointer image stays
        // unchanged.
        navTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                compassNavImage.setImageBitmap(makeNavBitmap(bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(getContext()).load(imageUrl).into(navTarget);
    }

    private void initLocation() {
        // Either fine or coarse permission is enough to enable tracking.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            TrackerSettings trackerSettings =
                    new TrackerSettings()
                            .setUseGPS(true)
                            .setUseNetwork(true)
                            .setUsePassive(true)
                            .setMetersBetweenUpdates(1)
                            .setTimeBetweenUpdates(1000)
                            .setTimeout(3000);

            // onTimeout is empty, so a timed-out request leaves currentLocation as it was.
            locationTracker = new LocationTracker(getContext(), trackerSettings) {
                @Override
                public void onLocationFound(@NonNull Location location) {
                    // Each fix replaces the previous position and recomputes the distance at once,
                    // while the pointer only catches up on the next sensor event.
                    currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    updateDistanceText();
                }

                @Override
                public void onTimeout() {
                }
            };
            // Asks for one location right away, during onCreate, so a fix can arrive before
            // onCreateView has bound distanceText.
            locationTracker.quickFix();
            // Obtained only inside the permission branch, so without location permission the dial
            // does not rotate either.
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The heading is rounded to a whole degree, and the dial turns by its negative to keep
        // north on the dial pointing north. For example, heading 90 (east) gives a rotation of
        // -90.
        float degree = Math.round(event.values[0]);
        RotateAnimation ra = new RotateAnimation(circleDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(200);
        ra.setFillAfter(true);
        compassImage.startAnimation(ra);
        circleDegree = -degree;

        if (currentLocation != null) {
            // Initial great-circle bearing from the current position to the event, measured
            // clockwise from north.
            double lat1 = Math.toRadians(currentLocation.latitude);
            double lat2 = Math.toRadians(eventLocation.latitude);
            double deltaLong = Math.toRadians(eventLocation.longitude - currentLocation.longitude);

            double y = Math.sin(deltaLong) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLong);
            // atan2 yields -180..180, and adding 360 and taking mod 360 maps it to 0..360. For
            // example, -45 becomes 315.
            float angle = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
            // The pointer turns by bearing minus heading. For example, heading 90 and bearing 120
            // give newDegree -30, so the pointer rotates 30 degrees clockwise.
            float newDegree = degree - angle;

            RotateAnimation ra2 = new RotateAnimation(navDegree, -newDegree, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra2.setDuration(200);
            ra2.setFillAfter(true);
            compassNavImage.startAnimation(ra2);
            navDegree = -newDegree;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    private void updateDistanceText() {
        // The result is treated as miles by the formatting below.
        double distance = LocationUtils.calculateDistance(currentLocation, eventLocation);

        // Rounds to one tenth of a mile before the < 1 test, so 0.96 shows as "1.0 mi." rather
        // than in feet. Feet come from the unrounded distance.
        double miles = Double.valueOf(String.format(Locale.US, "%.1f", distance));
        String text = miles + " mi.";
        if (miles < 1) {
            text = LocationUtils.milesToFeet(distance) + " ft.";
        }
        // Null when a fix arrives before onCreateView has run.
        if (distanceText != null) {
            distanceText.setText(text);
        }
    }

    /**
     * Example: a 200×200 drawable becomes 155×155 and the logo box 65×65. A 100×50 logo scales by
     * 0.65 to about 65×33. It is placed at left (155-65)/2 = 45 and top 155-33-45 = 77.
     */
    private Bitmap makeNavBitmap(Bitmap logoBitmap) {
        Bitmap compassNav = BitmapFactory.decodeResource(getResources(), R.drawable.compass_navigation);
        compassNav = Bitmap.createScaledBitmap(compassNav, compassNav.getWidth() - SCALE, compassNav.getHeight() - SCALE, false);

        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight()), new RectF(0, 0, compassNav.getWidth() - (SCALE * 2), compassNav.getHeight() - (SCALE * 2)), Matrix.ScaleToFit.CENTER);
        Bitmap overlayLogoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, true);

        int left = (compassNav.getWidth() - overlayLogoBitmap.getWidth()) / 2;
        int top = compassNav.getHeight() - overlayLogoBitmap.getHeight() - SCALE;

        // The pointer, the scaled logo and the offsets go to ImageUtils.overlay, whose result
        // becomes the pointer image.
        return ImageUtils.overlay(compassNav, overlayLogoBitmap, left, top);
    }
}
