/*
 * Drives a compass screen: a dial image counter-rotates with the device heading from the
 * orientation sensor, and a second image turns toward eventLocation once a location fix sets
 * currentLocation. onCreate asks for location permissions and builds the LocationTracker through
 * init, either at once when both are already held or later from the permission result. onResume
 * and onPause start and stop the tracker and the sensor listener. Subclasses pass their two image
 * views through setCompassImage before onResume, set eventLocation, and receive each fix in
 * locationFound after currentLocation has been updated.
 */
package com.brivovex.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.utils.Utils;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseCompassActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Both start null: currentLocation is set by the tracker callback in init, and eventLocation
     * is set by the subclass.
     */
    protected LatLng currentLocation;
    protected LatLng eventLocation;

    protected SensorManager sensorManager;

    private ImageView compassImage;
    private ImageView compassNavImage;

    /**
     * End angles of the last dial and arrow animations, used as the start angle of the next one so
     * each rotation continues from where the view was left.
     */
    protected float circleDegree = 0f;
    protected float navDegree = 0f;

    protected LocationTracker locationTracker;
    private static final int PERMISSIONS_REQUEST = 1;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a permission is missing, isPermissionsGranted has already issued the request, and
        // init runs later from onRequestPermissionsResult.
        if (isPermissionsGranted()) {
            init();
        }

        // Fetched whatever the permission outcome, because onResume and onPause use it without a
        // check.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    protected void setCompassImage(ImageView center, ImageView nav) {
        compassImage = center;
        compassNavImage = nav;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (locationTracker != null) {
            // With neither permission held, returning here also skips the sensor registration
            // below, so the dial stays still for that resume.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            locationTracker.startListening();
        }

        // Orientation events carry the azimuth in degrees in values[0]; game-rate delivery gives
        // frequent updates for the 200 ms animations.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationTracker != null) {
            locationTracker.stopListening();
        }

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The heading is rounded to whole degrees, e.g. 90.4 becomes 90, and the dial is turned
        // the opposite way so its north mark keeps pointing north.
        float degree = Math.round(event.values[0]);

        // Pivots at the view's center. Starting from circleDegree avoids a jump, and fill-after
        // keeps the image at the end angle once the animation finishes.
        RotateAnimation ra = new RotateAnimation(circleDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ra.setDuration(200);

        ra.setFillAfter(true);

        compassImage.startAnimation(ra);

        circleDegree = -degree;

        if (currentLocation != null) {
            double bearing = getBearing();

            // The arrow angle is heading minus bearing: facing 90 with the target at bearing 45
            // gives 45, so the arrow turns to -45, pointing 45 degrees left of the screen's top.
            float navAngel = degree - (float) bearing;

            RotateAnimation nanAnim = new RotateAnimation(navDegree, -navAngel, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            nanAnim.setDuration(200);

            nanAnim.setFillAfter(true);

            compassNavImage.startAnimation(nanAnim);

            navDegree = -navAngel;
        }

    }

    /**
     * Bearing from the current location to the event, in degrees 0..360; needs both locations.
     */
    protected double getBearing() {
        double lat1 = Math.toRadians(currentLocation.latitude);
        double lat2 = Math.toRadians(eventLocation.latitude);
        double dLon = Math.toRadians(eventLocation.longitude - currentLocation.longitude);

        // These are the initial great-circle bearing terms; atan2 of them gives an angle from -180
        // to 180 degrees, clockwise from north.
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1)*Math.sin(lat2) - Math.sin(lat1)*Math.cos(lat2)*Math.cos(dLon);

        double rad = Math.atan2(y, x);
        // Adding 360 and taking the remainder maps the angle into 0..360, e.g. -90 becomes 270 and
        // 45 stays 45.
        return (Math.toDegrees(rad) + 360) % 360;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    protected abstract void locationFound(Location location);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result shows the snackbar. init still runs afterwards, as it does for an empty
        // result array, and re-checks the permissions itself.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // The snackbar needs a view with id root_layout in the subclass layout; without
                // one, nothing is shown.
                final View rootLayout = findViewById(R.id.root_layout);
                if (rootLayout != null) {
                    Snackbar.make(rootLayout, R.string.permissions_not_granted, Snackbar.LENGTH_LONG).setAction(R.string.grant, view -> Utils.showAppSettings(BaseCompassActivity.this)).show();
                }
                break;
            }
        }

        init();
    }

    private void init() {
        // Updates come from the GPS, network and passive providers, with 1 meter and 1000 set
        // between updates and a 3000 timeout handled by the empty onTimeout.
        TrackerSettings settings = new TrackerSettings()
                .setUseGPS(true)
                .setUseNetwork(true)
                .setUsePassive(true)
                .setMetersBetweenUpdates(1)
                .setTimeBetweenUpdates(1000)
                .setTimeout(3000);

        // Either permission is enough here, while isPermissionsGranted needs both. Without either,
        // locationTracker stays null and onResume and onPause skip it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            locationTracker = new LocationTracker(this, settings) {
                @Override
                public void onLocationFound(@NonNull Location location) {
                    // Set before locationFound so the subclass reads the new position there.
                    currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    locationFound(location);
                }

                @Override
                public void onTimeout() {

                }
            };
        }
    }

    /**
     * Returns true only when fine and coarse are both held. Otherwise it requests just the missing
     * ones under PERMISSIONS_REQUEST and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean isPermissionsGranted() {
        boolean isGrantedLocation = true;

        boolean isFinePermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean isCoursePermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!isFinePermissionGranted || !isCoursePermissionGranted) {
            List<String> permissions = new ArrayList<>();
            if (!isFinePermissionGranted) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!isCoursePermissionGranted) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST);
            isGrantedLocation = false;
        }

        return isGrantedLocation;
    }
}
