/*
 * Map fragment that shows one event marker and opens CompassActivity for tapped markers. onCreate
 * reads the marker's location, icon, title, image link and placeholder flag from the arguments,
 * but only when Utils reports Google Play services available. onCreateView asks for the map, and
 * onMapReady stores it, notifies the Callback, enables the my-location layer when both location
 * permissions are held, draws the marker and sets the click listener. moveToEventLocation,
 * showEventMarker and zoomToFitPoints call map directly, so they depend on onMapReady having run,
 * which isReady reports.
 */
package com.brivovex.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovex.utils.Utils;
import com.brivovex.utils.location.NewLocationManager;

import java.util.List;

public class BaseMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    public static final String EVENT_LOCATION = "EVENT_LOCATION";
    public static final String EVENT_ICON_ID = "EVENT_ICON_ID";
    public static final String TITLE = "TITLE";
    public static final String IMAGE_LINK = "IMAGE_LINK";
    public static final String SHOW_PLACEHOLDER = "SHOW_PLACEHOLDER";

    protected GoogleMap map;

    protected LatLng eventLocation;
    private Marker eventMarker;
    /**
     * -1 means no icon, and showEventMarker draws nothing while it holds.
     */
    private int eventIconId = -1;
    /**
     * Stays null unless both location permissions were held when the map became ready;
     * moveToCurrentLocation then falls back to a one-shot location request.
     */
    private View myLocationButton;

    private String title = "";
    private String imageLink;
    private boolean showPlaceholder;

    protected Callback callback;

    /**
     * Becomes true as the last step of onMapReady.
     */
    private boolean ready;

    public interface Callback {
        void onMapReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Utils.isGooglePlayServicesAvailable(getContext())) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                eventLocation = arguments.getParcelable(EVENT_LOCATION);
                eventIconId = arguments.getInt(EVENT_ICON_ID);
                title = arguments.getString(TITLE);
                imageLink = arguments.getString(IMAGE_LINK);
                showPlaceholder = arguments.getBoolean(SHOW_PLACEHOLDER);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(MapType.HYBRID.getType());

        // Runs before the marker and click listener are set and before ready becomes true, so
        // isReady still returns false inside the callback.
        if (callback != null) {
            callback.onMapReady();
        }

        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            map.setMyLocationEnabled(true);
            if (getView() != null) {
                // The view with id 0x2 is kept and hidden; moveToCurrentLocation clicks it instead
                // of showing it.
                myLocationButton = getView().findViewById(0x2);
                myLocationButton.setVisibility(View.GONE);
            }
        }

        showEventMarker();

        // Only markers with a title open the compass, and the snippet carries the image link. The
        // placeholder flag is passed only for the marker at eventLocation. Returning false keeps
        // the map's default marker-click behavior.
        map.setOnMarkerClickListener(marker -> {
            if (marker.getTitle() != null) {
                Intent intent = new Intent(getContext(), CompassActivity.class);
                intent.putExtra(CompassActivity.EVENT_LOCATION, marker.getPosition());
                intent.putExtra(CompassActivity.TITLE, marker.getTitle());
                intent.putExtra(CompassActivity.IMAGE_LINK, marker.getSnippet());

                if (marker.getPosition().equals(eventLocation)) {
                    intent.putExtra(CompassActivity.SHOW_PLACEHOLDER, showPlaceholder);
                }

                startActivity(intent);
            }

            return false;
        });

        ready = true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isReady() {
        return ready;
    }

    public void setMapType(MapType mapType) {
        if (map != null) {
            map.setMapType(mapType.getType());
        }
    }

    /**
     * Replaces the marker and recenters on the new location, so it needs the map to be ready.
     */
    public void setEventLocation(LatLng location) {
        this.eventLocation = location;
        showEventMarker();
    }

    public void moveToCurrentLocation() {
        if (myLocationButton != null) {
            myLocationButton.performClick();
        } else {
            moveToCurLoc();
        }
    }

    public void moveToEventLocation() {
        if (eventLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 13));
        }
    }

    public LatLng getEventLocation() {
        return eventLocation;
    }

    protected void showEventMarker() {
        // Removing the previous marker keeps at most one event marker on the map.
        if (eventMarker != null) {
            eventMarker.remove();
        }

        if (eventLocation != null && eventIconId != -1) {
            MarkerOptions eventMarkerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(eventIconId))
                    .position(eventLocation)
                    .title(title)
                    .snippet(imageLink)
                    .infoWindowAnchor(100f, 100f);

            eventMarker = map.addMarker(eventMarkerOptions);

            // The camera jumps without animation to zoom 13, centered on the event.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 13));
        }
    }

    protected void zoomToFitPoints(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        // A single point gets a fixed zoom around it, and eventLocation is not added in this case.
        if (points.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 13));
            return;
        }

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();

        for (LatLng ll : points) {
            latLngBuilder.include(ll);
        }

        // With two or more points, the event is added to the bounds too; e.g. two pins plus the
        // event give bounds around all three, with 100 pixels of padding.
        if (eventLocation != null) {
            latLngBuilder.include(eventLocation);
        }

        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 100));
    }

    /**
     * Asks NewLocationManager for one location with 15000 as the timeout and centers on it at zoom
     * 13 when it arrives. Without permission, nothing happens.
     */
    private void moveToCurLoc() {
        NewLocationManager locationManager = new NewLocationManager();
        locationManager.getLocationOnce(getContext(), 15000, new NewLocationManager.LocationUpdateListener() {
            @Override
            public void onLocationUpdated(@NonNull Location location) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 13));
            }

            @Override
            public void onNoPermission() {
            }
        });
    }

}
