/*
 * Map fragment that treats the camera target as the pin location and can centre the map on the
 * user. Once the map is ready, it installs a camera-change listener that copies every new target
 * into eventLocation, then moves to a location. The first move uses the last known location saved
 * in prefs. Later moves request a single fresh fix, showing the progress view until that fix
 * arrives.
 */
package com.brivovex.post_login.live_map.drop_pin;

import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.brivovex.App;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.location.NewLocationManager;

public class DropPinMapFragment extends BaseMapFragment
{
    /**
     * Stays true until the first moveToCurrentLocation call, which onMapReady makes, so only that
     * call uses the saved location.
     */
    private boolean firstCall = true;
    private View progressView;

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        super.onMapReady(googleMap);

        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition)
            {
                // Keeps eventLocation equal to the map centre after every pan or zoom, so the pin
                // goes wherever the user stops the map.
                eventLocation = cameraPosition.target;
            }
        });

        moveToCurrentLocation();
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public void moveToCurrentLocation()
    {
        if (firstCall)
        {
            // The saved location string is parsed into a LatLng by LocationUtils, which avoids
            // waiting for a fix when the map first opens.
            String lastKnownLoc = App.getInstance().getPrefs().getLastKnownLocation();
            LatLng latLng = LocationUtils.getLatLng(lastKnownLoc);

            eventLocation = new LatLng(latLng.latitude, latLng.longitude);
            moveToEventLocation();
            // Every later call, such as from the jump-to-current menu item, takes the fresh-fix
            // branch instead.
            firstCall = false;
        }
        else
        {
            // The progress view is shown here and hidden only in onLocationUpdated, once a fix
            // arrives.
            if (progressView != null) progressView.setVisibility(View.VISIBLE);
            NewLocationManager newLocationManager = new NewLocationManager();
            newLocationManager.getLocationOnce(getContext(), 15000, new NewLocationManager.LocationUpdateListener()
            {
                @Override
                public void onLocationUpdated(@NonNull Location location)
                {
                    eventLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    moveToEventLocation();
                    if (progressView != null) progressView.setVisibility(View.GONE);
                }

                @Override
                public void onNoPermission() {

                }
            });
        }
    }
}
