/*
 * Shows a map for picking an event location and keeps a readable address for it. The point can
 * come from the map camera, a place chosen in the autocomplete box, the device location or a
 * caller, and it is stored in eventLocation. Each change reverse-geocodes that point, which fills
 * the autocomplete box's hint and the address, city and state getters. onCreateView connects the
 * autocomplete fragment, and onMapReady adds the camera listener and may jump to the current
 * location. Geocoding runs on one shared background thread, and the hint is set on the main
 * thread.
 */
package com.brivovex.post_login.brivovex.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.utils.ExceptionTracker;
import com.brivovex.utils.USAStateAbbreviation;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.location.NewLocationManager;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationFragment extends BaseMapFragment implements PlaceSelectionListener {

    /**
     * A single-thread executor shared by every instance, so geocode requests run one at a time in
     * the order they were submitted.
     */
    private static final Scheduler GEOCODE_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    private SupportPlaceAutocompleteFragment placeFragment;

    /**
     * Defaults to true; it only takes effect if set before onMapReady runs, which reads it once.
     */
    private boolean moveToCurrentLocationOnInit = true;
    /**
     * The first moveToCurrentLocation uses the saved last known location instead of waiting for a
     * fix; every later call asks for a live fix.
     */
    private boolean firstCall = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This also looks up placeFragment, which updateAddressHint's subscriber needs to set the
        // hint, and starts a first hint update.
        initPlaceAutocompleteFragment();
        return view;
    }

    public void setMoveToCurrentLocationOnInit(boolean moveToCurrentLocationOnInit) {
        this.moveToCurrentLocationOnInit = moveToCurrentLocationOnInit;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Every camera move, including the moveCamera calls in this class, updates eventLocation
        // and queues a new geocode, so the hint follows the map centre.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                eventLocation = cameraPosition.target;
                updateAddressHint();
            }
        });
        if (moveToCurrentLocationOnInit) {
            moveToCurrentLocation();
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        eventLocation = place.getLatLng();
        // Moving the camera fires the camera listener, which refreshes the hint, so no direct
        // updateAddressHint call is needed here.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 13));
    }

    @Override
    public void onError(Status status) {

    }

    @Override
    public void moveToCurrentLocation() {
        super.moveToCurrentLocation();
        if (firstCall) {
            // The stored string is parsed by LocationUtils and copied into a new LatLng before the
            // map moves there.
            String lastLocStr = App.getInstance().getPrefs().getLastKnownLocation();
            LatLng lastLoc = LocationUtils.getLatLng(lastLocStr);
            eventLocation = new LatLng(lastLoc.latitude, lastLoc.longitude);
            moveToEventLocation();
            updateAddressHint();
            firstCall = false;
        } else {
            NewLocationManager locationManager = new NewLocationManager();
            // Asks NewLocationManager for a single fix; when it arrives, the listener centres the
            // map on it and refreshes the hint.
            locationManager.getLocationOnce(getContext(), 15000,
                    new NewLocationManager.LocationUpdateListener() {
                        @Override
                        public void onLocationUpdated(@NonNull Location location) {
                            eventLocation = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                            moveToEventLocation();
                            updateAddressHint();
                        }

                        @Override
                        public void onNoPermission() {

                        }
                    }
            );

        }

    }

    @Override
    public LatLng getEventLocation() {
        return eventLocation;
    }

    @Override
    public void setEventLocation(LatLng location) {
        eventLocation = location;
        // The map must already be set, because the camera moves right away; the camera listener
        // then updates eventLocation again.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 13));
        updateAddressHint();
    }

    /**
     * Returns "" until a geocode has produced both address lines, and again after a geocode that
     * lacked one.
     */
    public String getEventAddress() {
        return eventAddress != null ? eventAddress : "";
    }

    public String getEventCity() {
        return eventCity != null ? eventCity : "";
    }

    public String getEventState() {
        // The admin area name from the geocoder is converted by USAStateAbbreviation; "" when
        // there is no state yet.
        return eventState != null ? USAStateAbbreviation.getStateAbbreviation(eventState) : "";
    }

    /**
     * Geocodes off the main thread, one at a time, so the last camera move's address is the one
     * kept, and sets the hint on the main thread.
     */
    private void updateAddressHint() {
        // Captures the point now, so a later camera move does not change which location this task
        // geocodes.
        final LatLng latLng = eventLocation;
        Observable.fromCallable(() -> getSearchBoxText(latLng))
                .subscribeOn(GEOCODE_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hint -> placeFragment.setHint(hint));
    }

    /**
     * Runs on GEOCODE_SCHEDULER and returns the hint, or "" with no context, no point or a failed
     * lookup. It also stores city and state from the first result, even when the hint ends up
     * empty. For example, lines "12 Main St" and "Springfield, IL" give "12 Main St, Springfield,
     * IL".
     */
    private String getSearchBoxText(LatLng latLng) {
        if (getContext() != null && latLng != null) {
            Geocoder gcd = new Geocoder(getContext(), Locale.getDefault());
            try {
                List<Address> addresses;
                // Asks for at most one result. An empty list makes get(0) throw; the catch records
                // it and returns "", and the address fields keep their earlier values.
                addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                Address address = addresses.get(0);
                String addressLine = address.getAddressLine(0);
                String addressLocalityLine = address.getAddressLine(1);

                eventCity = address.getLocality();
                eventState = address.getAdminArea();

                // Both address lines are needed for a hint. Otherwise the hint is "" and
                // eventAddress is cleared, so an earlier spot's address is not reported.
                if (addressLine != null && addressLocalityLine != null) {
                    eventAddress = addressLine + ", " + addressLocalityLine;
                    return eventAddress;
                }
                eventAddress = null;
            } catch (Exception e) {
                ExceptionTracker.trackException(e);
            }
        }
        return "";
    }

    /**
     * Volatile because they are written on the geocode thread and read by the getters on another
     * thread.
     */
    private volatile String eventAddress;
    private volatile String eventCity;
    private volatile String eventState;

    private void initPlaceAutocompleteFragment() {
        // Looked up in the activity's fragment manager, so the host layout must contain
        // autocomplete_fragment, or the next call fails.
        placeFragment =
                (SupportPlaceAutocompleteFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        placeFragment.setOnPlaceSelectedListener(this);
        updateAddressHint();

        // Once the view exists, the search input gets 14sp text and the search button is hidden.
        // The button's width is set to 0 so it takes no space, while its height is kept.
        if (placeFragment.getView() != null) {
            EditText editText = (EditText) placeFragment.getView().findViewById(R.id.place_autocomplete_search_input);
            View button = placeFragment.getView().findViewById(R.id.place_autocomplete_search_button);

            editText.setTextSize(14);
            button.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            button.setLayoutParams(new LinearLayout.LayoutParams(0, params.height));
        }
    }
}
