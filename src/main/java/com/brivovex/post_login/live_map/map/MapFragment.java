/*
 * Draws a user's own pins, friends' shared pins and friends' last positions as markers on a Google
 * map, and reacts to marker taps. showPins clears the map and rebuilds the markers list and the
 * friendPositions and userPins lists, which the click handler and the async photo callbacks later
 * search by exact position. Friend markers start as a gray pin and are swapped for the friend's
 * circular profile photo on that pin once Picasso delivers it. A tap opens CompassActivity for a
 * result, and an OK result reports the deleted pin id through LocationViewedListener.
 * onActivityCreated must run before any photo arrives, and showPins before setPinsVisibility,
 * since those supply friendPin and markers.
 */
package com.brivovex.post_login.live_map.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovex.R;
import com.brivovex.api.api_models.live_map.FriendPosition;
import com.brivovex.api.api_models.live_map.SharedPin;
import com.brivovex.api.api_models.live_map.UserPin;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.common.CompassActivity;
import com.brivovex.utils.CircleTransformation;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.LocationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class MapFragment extends BaseMapFragment {
    /**
     * Shared by all instances and set in onActivityCreated; its width sizes every friend photo and
     * it is the base image the photo is drawn onto.
     */
    private static Bitmap friendPin;
    private static String minAgoText;
    /**
     * Ties the CompassActivity launch in showCompass to the check in onActivityResult.
     */
    private final static int COMPASS_ACTIVITY_REQUEST = 715;
    /**
     * Null until the first showPins; replaced, not appended to, on every call.
     */
    private ArrayList<Marker> markers;
    private List<FriendPosition> friendPositions;
    private List<UserPin> userPins;
    private LocationViewedListener listener;
    /**
     * Stays true until the delayed centering in showPins runs or moveCamera is called, whichever
     * comes first.
     */
    private boolean firstShow = true;
    /**
     * Last applied visibility, so markers rebuilt by showPins keep the current toggle.
     */
    private boolean pinShowed = true;
    /**
     * Picasso holds its targets only weakly, so each pending photo target is kept here until it
     * loads or fails, or it could be collected before the callback fires.
     */
    private final List<Target> photoTargets = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        minAgoText = getContext().getString(R.string.min_ago);
        friendPin = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_gray_pin);
    }

    public void setLocationViewedListener(LocationViewedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        // Returning false leaves the map's default tap handling, centering and info window, in
        // place after the compass is opened.
        this.map.setOnMarkerClickListener((Marker marker) -> {
            if (marker.getTitle() != null) {
                LatLng pos = marker.getPosition();
                // The user pin is found only if one sits at exactly this position, and the snippet
                // holds the friend's picture URL for friend markers and null for pins.
                showCompass(pos, marker.getTitle(), getActivity().getString(R.string.driving_directions),
                        findUserPin(pos), marker.getSnippet());
                // A friend is matched by exact position too, so a tap on a pin at the same spot as
                // a friend also reports that friend as viewed.
                FriendPosition friendPosition = findFriendPosition(pos);
                if (friendPosition != null && listener != null) {
                    listener.onFriendLocationViewed(friendPosition.getOwnerId());
                }
            }
            return false;
        });
    }

    public void showPins(FriendPosition[] friendsPositions, SharedPin[] sharedPins,
                         UserPin[] userPins) {
        // Removes every marker, including ones whose photo load is still pending; those later find
        // no marker at their position or a new one.
        this.map.clear();
        markers = new ArrayList<>();
        friendPositions = Arrays.asList(friendsPositions);
        this.userPins = Arrays.asList(userPins);

        for (UserPin pin : userPins) {
            LatLng lt = LocationUtils.getLatLng(pin.getPinGPXWKT());
            String title = pin.getPinName();
            markers.add(map.addMarker(
                    makeMarker(lt, title, R.drawable.ic_dropped_pin, null)));
        }
        for (SharedPin pin : sharedPins) {
            LatLng lt = LocationUtils.getLatLng(pin.getPinGPXWKT());
            // Shared pins are titled with the pin name, a dash, then the owner's display name.
            String title = pin.getPinName() + " - " + pin.getOwnerDisplayName();
            markers.add(map.addMarker(
                    makeMarker(lt, title, R.drawable.ic_friend_shared_pin, null)));
        }

        for (FriendPosition fp : friendsPositions) {
            LatLng lt = LocationUtils.getLatLng(fp.getGpxwkt());
            String picUrl = ParseUtils.getUserProfilePictureUrl(fp.getOwnerId());
            markers.add(map.addMarker(
                    makeMarker(lt, makeFriendPosTitle(fp), R.drawable.ic_gray_pin, picUrl)));
            // The photo arrives later, so the callback looks the marker up again by the captured
            // position instead of holding the Marker itself.
            Picasso.with(getContext())
                    .load(picUrl)
                    .transform(new CircleTransformation())
                    .into(keepTarget(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            photoTargets.remove(this);
                            // The photo is squared to the pin's width minus 10 and drawn at offset
                            // 5,5; for a 60 px wide pin that is a 50 x 50 photo with a 5 px
                            // margin.
                            bitmap = Bitmap.createScaledBitmap(bitmap,
                                    friendPin.getWidth() - 10, friendPin.getWidth() - 10, false);
                            Marker m = findMarker(lt);
                            if (m != null) {
                                Bitmap pin = ImageUtils.overlay(friendPin, bitmap, 5, 5);
                                m.setIcon(BitmapDescriptorFactory.fromBitmap(pin));
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            photoTargets.remove(this);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    }));
        }
        // Reapplies the last toggle to the freshly added markers.
        setPinsVisibility(pinShowed);
        // Only the first showing centers on the user, after 500 ms, unless the camera has been
        // moved to a shared location meanwhile.
        if(firstShow) {
            // The Handler posts to the calling thread's looper, so showPins has to be called from
            // a thread with one, normally the main thread.
            new Handler().postDelayed(() -> {
                if (firstShow) moveToCurrentLocation();
                // Cleared even when centering was skipped, so later calls never schedule it again.
                firstShow = false;
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (requestCode == COMPASS_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK) {
            // Falls back to -1 when CompassActivity returns no pin id.
            long pinId = dataIntent.getLongExtra("USER_PIN_ID", -1);
            if (listener != null) {
                listener.onPinDeleted(pinId);
            }
        }
    }

    public void showFriendPosition(FriendPosition position) {
        LatLng lt = LocationUtils.getLatLng(position.getGpxwkt());
        // Moves without animation to zoom 18, the same level moveCamera uses.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(lt, 18));
    }

    public void setPinsVisibility(boolean pinShowed) {
        // Relies on showPins having filled markers; before that the list is null.
        for (Marker m : markers) {
            m.setVisible(pinShowed);
        }
        this.pinShowed = pinShowed;
    }

    /**
     * Waits for the map when it is not ready yet.
     */
    public void moveCamera(String pinLocation) {
        LatLng lt = LocationUtils.getLatLng(pinLocation);
        // Clearing firstShow here stops a pending first-show callback from pulling the camera back
        // to the user's location.
        getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(lt, 18)));
        firstShow = false;
    }

    /**
     * Registers the target before Picasso receives it, so it is already held when the load starts.
     */
    private Target keepTarget(Target target) {
        photoTargets.add(target);
        return target;
    }

    /**
     * The snippet carries the picture URL so the click handler can pass it on to CompassActivity
     * without another lookup.
     */
    private MarkerOptions makeMarker(LatLng lt, String title, int icon, String imageLink) {
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .position(lt)
                .title(title)
                .snippet(imageLink)
                .infoWindowAnchor(100, 100)
                .flat(true);
    }

    /**
     * Returns the first marker at exactly this position, searching in the order user pins, shared
     * pins, then friends.
     */
    private Marker findMarker(LatLng lt) {
        for (Marker m : markers) {
            if (m.getPosition().equals(lt)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Reparses each friend's WKT on every call; linear in the number of friends.
     */
    private FriendPosition findFriendPosition(LatLng lt) {
        for (FriendPosition fp : friendPositions) {
            LatLng friendLt = LocationUtils.getLatLng(fp.getGpxwkt());
            if (friendLt.equals(lt)) {
                return fp;
            }
        }
        return null;
    }

    /**
     * Yields null for shared pins and friends, which showCompass accepts as a nullable user pin.
     */
    private UserPin findUserPin(LatLng lt) {
        for (UserPin up : userPins) {
            LatLng upLt = LocationUtils.getLatLng(up.getPinGPXWKT());
            if (upLt.equals(lt)) {
                return up;
            }
        }
        return null;
    }

    private void showCompass(LatLng eventLocation, String name, String title,
                             @Nullable UserPin userPin, @Nullable String imageUrl) {
        Intent intent = new Intent(getContext(), CompassActivity.class);
        intent.putExtra("EVENT_LOCATION", eventLocation);
        intent.putExtra("NAME", name);
        intent.putExtra("TITLE", title);
        // Parceler wraps the pin so CompassActivity can read it from the extras; the pin is null
        // for markers that are not the user's own pins.
        intent.putExtra("USER_PIN", Parcels.wrap(userPin));
        intent.putExtra("IMAGE_LINK", imageUrl);
        startActivityForResult(intent, COMPASS_ACTIVITY_REQUEST);
    }

    /**
     * Produces the friend's display name, a dash, and the ago text DateUtils builds from the
     * broadcast date.
     */
    private String makeFriendPosTitle(FriendPosition fp) {
        return fp.getOwnerDisplayName() + " - "
                + DateUtils.getAgoText(getContext(), fp.getBroadcastDate());
    }

    /**
     * Implemented by the screen hosting the map; both callbacks are skipped while no listener is
     * set.
     */
    public interface LocationViewedListener {

        void onFriendLocationViewed(long userId);

        void onPinDeleted(long pinId);
    }
}
