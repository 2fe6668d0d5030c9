/*
 * Draws event-related markers on the base map: friend markers whose icons are later replaced with
 * circular avatars, and markers for the sub-venues of one chosen type. Icons load through Picasso
 * into Target callbacks, and each callback first checks that it still belongs to the latest
 * request, so late images from replaced calls are ignored. showSubVenues clears the whole map,
 * then redraws friends and the event marker before starting its own icon load.
 */
package com.brivovex.post_login.explore.event_details_map.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovex.R;
import com.brivovex.api.api_models.events.SubVenue;
import com.brivovex.api.api_models.events.SubVenueType;
import com.brivovex.api.api_models.events.VenueResult;
import com.brivovex.api.api_models.location.Invitee;
import com.brivovex.common.BaseMapFragment;
import com.brivovex.utils.CircleTransformation;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.LocationUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class EventMapFragment extends BaseMapFragment {
    /**
     * Kept so showSubVenues can redraw friends after clearing the map.
     */
    private List<Invitee> friends;
    /**
     * Parallel to friends: marker k belongs to invitee k.
     */
    private List<Marker> friendsMarkers;
    /**
     * Strong references to pending image targets; the image loader holds them only weakly.
     */
    private Target subVenueTarget;
    /**
     * Replaced on each showFriends call, so avatar targets from earlier calls no longer pass the
     * contains check.
     */
    private List<Target> friendTargets;

    public void showSubVenues(VenueResult venueResult, final SubVenueType subVenueType) {
        map.clear();
        // Clearing it makes any icon still loading for an earlier call fail the identity check in
        // onBitmapLoaded.
        subVenueTarget = null;

        if (friends != null) {
            // map.clear has already removed these markers, so the list is dropped rather than
            // iterated, letting showFriends build a fresh one.
            friendsMarkers = null;
            showFriends(friends);
        }

        showEventMarker();

        // With a null result or type, only friends and the event marker stay on the map.
        if (venueResult != null && subVenueType != null) {
            Picasso.with(getContext()).load(subVenueType.getIconLink()).into(subVenueTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (this != subVenueTarget) {
                        return;
                    }
                    Bitmap markerBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_yellow_marker);
                    // The icon is scaled to fit the marker body: for a 90 by 120 marker it becomes
                    // 75 by 65 (120 / 1.5 = 80, minus 15), then overlaid at 8, 7.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, markerBitmap.getWidth() - 15, (int) (markerBitmap.getHeight() / 1.5 - 15), false);
                    Bitmap markerIcon = ImageUtils.overlay(markerBitmap, scaledBitmap, 8, 7);

                    List<LatLng> points = new ArrayList<>();

                    for (SubVenue v : venueResult.getSubVenues()) {
                        // Only sub-venues of the chosen type get markers and count toward the
                        // zoom.
                        if (v.getTypeID() == subVenueType.getTypeID()) {
                            LatLng location = LocationUtils.getLatLng(v.getGPXWKT());
                            String title = v.getName();

                            MarkerOptions marker = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                                    .position(location).title(title);
                            map.addMarker(marker);
                            points.add(location);
                        }
                    }

                    // Points are collected in the loop so the camera fits exactly the markers just
                    // added.
                    zoomToFitPoints(points);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }


    public void showFriends(final List<Invitee> friends) {
        // A null list leaves the map and the stored friends untouched.
        if (friends != null) {
            if (friendsMarkers != null) {
                for (Marker m : friendsMarkers) {
                    m.remove();
                }

                friendsMarkers = null;
            }

            // Decoded once and shared by every friend's placeholder marker and avatar overlay.
            final Bitmap markerBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_friend_marker);
            this.friends = friends;

            friendsMarkers = new ArrayList<>(friends.size());
            friendTargets = new ArrayList<>(friends.size());

            for (final Invitee i : friends) {
                String picUrl = ParseUtils.getUserProfilePictureUrl(i.getUserId());

                // The profile picture URL rides in the snippet, and the marker starts with the
                // plain friend icon until the avatar arrives.
                MarkerOptions marker = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                        .position(LocationUtils.getLatLng(i.getGpxwkt()))
                        .title(i.getHandle())
                        .snippet(picUrl)
                        .infoWindowAnchor(100f, 100f);

                friendsMarkers.add(map.addMarker(marker));

                final Target avatarTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The avatar is squared to the marker width minus 10, so a 60 pixel wide
                        // marker yields 50 by 50, placed at 5, 5.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, markerBitmap.getWidth() - 10, markerBitmap.getWidth() - 10, false);
                        Bitmap markerIcon = ImageUtils.overlay(markerBitmap, scaledBitmap, 5, 5);

                        // The marker is found by the invitee's position in the list this call
                        // received; indexOf uses equals, so equal invitees map to the first match.
                        int index = friends.indexOf(i);

                        if (index != -1 && friendTargets.contains(this)) {
                            Marker marker = friendsMarkers.get(index);
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                // Added before loading starts; this strong reference keeps the target alive and
                // lets its callback pass the contains check.
                friendTargets.add(avatarTarget);
                Picasso.with(getContext()).load(picUrl).transform(new CircleTransformation()).into(avatarTarget);
            }
        }
    }
}
