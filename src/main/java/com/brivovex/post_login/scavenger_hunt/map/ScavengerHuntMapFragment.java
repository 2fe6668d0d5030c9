/*
 * Shows scavenger-hunt sub-venues as map pins, each using its reward's prize picture as the icon,
 * and watches location updates to detect arrival at a pin. showPins clears the map and starts an
 * asynchronous chain for each sub-venue: a reward point lookup, then a Picasso image load, then a
 * marker added to the markers list. Between onResume and onPause, each location fix is tested
 * against every sub-venue, and an unvisited point that is close enough opens the claimed screen.
 * Sticky visit events rebuild the affected pin, and tapping a marker opens the compass screen for
 * that point.
 */
package com.brivovex.post_login.scavenger_hunt.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.compass.ScavengerHuntCompassActivity;
import com.brivovex.utils.CircleTransformation;
import com.brivovex.utils.event_bus.ScavengerHuntVisitedEvent;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.location.NewLocationManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScavengerHuntMapFragment extends BaseMapFragment {

    /**
     * Picasso holds a Target only weakly, so each pending target is kept here until the view is
     * destroyed; without this a load could be collected and its pin would never appear.
     */
    final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();

    private long venueId;
    private List<SubVenue> subVenues;
    private List<Marker> markers;
    /**
     * Incremented by every showPins call. Each addPin captures the current value, so images still
     * loading for an older set of pins are dropped instead of landing in the new markers list.
     */
    private int pinGeneration;

    private NewLocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without permission the listener does nothing, and updates that arrive before showPins
        // has set subVenues are ignored.
        locationManager = new NewLocationManager(getContext(), new NewLocationManager.LocationUpdateListener() {
            @Override
            public void onNoPermission() {
            }

            @Override
            public void onLocationUpdated(@NonNull Location currentLocation) {
                if (subVenues != null) {
                    for (SubVenue subVenue : subVenues) {
                        checkForCompletion(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), LocationUtils.getLatLng(subVenue.getSubvenueGPXWKT()));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume makes EventBus deliver a sticky visit event that was posted
        // while the fragment was paused, so the pin refreshes on return.
        EventBus.getDefault().register(this);
        locationManager.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        locationManager.stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        protectedFromGarbageCollectorTargets.clear();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Returning false keeps the map's default marker-click handling, and a marker without a
        // title opens nothing. The sub-venue id is found by matching the marker's position against
        // subVenues.
        map.setOnMarkerClickListener(marker -> {
            if (marker.getTitle() != null) {
                LatLng location = marker.getPosition();
                ScavengerHuntCompassActivity.startActivity(getActivity(), venueId, ScavengerHuntManager.getSubVenueIdByLocation(location, subVenues), location, marker.getTitle());
            }
            return false;
        });
    }

    /**
     * Markers are matched by title, so with duplicate sub-venue names only the first match is
     * replaced. Removing the marker and calling addPin again rebuilds its icon through makeIcon;
     * the removed marker leaves the list too, so a sticky re-delivery replaces the new one.
     */
    @Subscribe(sticky = true)
    public void onScavengerHuntVisitedEvent(ScavengerHuntVisitedEvent event) {
        SubVenue subVenue = ScavengerHuntManager.getSubVenueById(event.getSubVenueId(), subVenues);
        if (subVenue != null) {
            Marker marker = null;
            for (Marker m : markers) {
                if (m.getTitle().equals(subVenue.getSubvenueName())) {
                    marker = m;
                    break;
                }
            }

            if (marker != null) {
                marker.remove();
                markers.remove(marker);

                // The replacement marker appears only after its image load finishes, and only if
                // showPins has not run again in the meantime.
                addPin(subVenue.getSubvenueId(), LocationUtils.getLatLng(subVenue.getSubvenueGPXWKT()), subVenue.getSubvenueName());
            }
        }
    }

    /**
     * Needs a ready map, since map is dereferenced directly. The camera is fitted to all locations
     * at once, while the markers themselves arrive later and in any order.
     */
    public void showPins(long venueId, List<SubVenue> subVenues) {
        this.venueId = venueId;
        this.subVenues = subVenues;

        map.clear();
        pinGeneration++;

        markers = new ArrayList<>();

        List<LatLng> points = new ArrayList<>();

        for (SubVenue subVenue : subVenues) {
            LatLng location = LocationUtils.getLatLng(subVenue.getSubvenueGPXWKT());
            String title = subVenue.getSubvenueName();

            addPin(subVenue.getSubvenueId(), location, title);

            points.add(location);
        }

        zoomToFitPoints(points);
    }

    /**
     * Runs for every sub-venue on each location fix, so the sub-venue list is scanned in full
     * every time. Completion records are keyed by venue id and the point's coordinates, not by
     * sub-venue id.
     */
    private void checkForCompletion(LatLng current, LatLng location) {
        double distance = LocationUtils.calculateDistance(current, location);

        CompletedScavengerHunt completedScavengerHunt = ScavengerHuntManager.getInstance().getCompleted(venueId, location);

        // Close enough to the point and not visited yet
        if ((distance <= 0.00932057) && (completedScavengerHunt == null || !completedScavengerHunt.isVisited())) {
            ScavengerHuntManager.getInstance().addCompleted(venueId, location, true, false, false);

            ScavengerHuntManager.showClaimedActivity(getActivity(), venueId, ScavengerHuntManager.getSubVenueIdByLocation(location, subVenues), subVenues);
        }
    }

    /**
     * If the reward point lookup never calls back, or the fragment is detached when it does, no
     * marker is added for this sub-venue. A failed image load still adds a marker, using the
     * default icon.
     */
    private void addPin(long subVenueId, LatLng location, String title) {
        final int generation = pinGeneration;
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Pictures can arrive after the fragment is gone, when there is no map to pin.
                if (isAdded() && generation == pinGeneration) addPinToMap(location, title, ScavengerHuntManager.makeIcon(getContext(), venueId, location, bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // Uses the same guards as a successful load; passing a null icon makes addPinToMap
                // fall back to the bundled pin drawable.
                if (isAdded() && generation == pinGeneration) addPinToMap(location, title, null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        protectedFromGarbageCollectorTargets.add(target);

        ParseUtils.getScavengerHuntRewardPoint(subVenueId, new ParseUtils.GetScavengerHuntRewardPointCallback() {
            @Override
            public void onReceived(ScavengerHuntRewardPoint rewardPoint) {
                // CircleTransformation crops the prize picture before makeIcon builds the marker
                // icon from it.
                if (isAdded()) Picasso.with(getContext()).load(rewardPoint.getPrizeImageUrl()).transform(new CircleTransformation()).into(target);
            }
        });
    }

    /**
     * Assumes showPins has already created markers. Every pin, including replacements, goes into
     * that list so the visit handler can find it by title.
     */
    private void addPinToMap(LatLng location, String title, @Nullable Bitmap icon) {
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.ic_scavenger_hunt_pin);
        }

        MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(icon)).position(location).title(title);

        markers.add(map.addMarker(marker));
    }
}
