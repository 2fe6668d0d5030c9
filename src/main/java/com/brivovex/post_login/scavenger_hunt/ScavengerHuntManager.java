/*
 * Tracks scavenger hunt progress and provides helpers for it. A lazily created singleton holds the
 * total and needed points. Its instance methods record and read per-subvenue completion in
 * ScavengerHuntDB, keyed by venue id and a location string. Location strings from subvenues are
 * parsed with LocationUtils.getLatLng and stored as LatLng.toString, so the add, update and get
 * paths all use the same key form. Static helpers find subvenues, open the claim screen and build
 * map pin bitmaps from three cached images.
 */
package com.brivovex.post_login.scavenger_hunt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.api_models.scavenger_hunt.SubVenue;
import com.brivovex.database.ScavengerHuntDB;
import com.brivovex.database.model.CompletedScavengerHunt;
import com.brivovex.post_login.scavenger_hunt.claim_point.ScavengerHuntClaimPointActivity;
import com.brivovex.utils.event_bus.ScavengerHuntVisitedEvent;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.location.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScavengerHuntManager {

    public static final int LOTTO_REWARD_ID = 100;
    /**
     * Request code passed when the claim activity is started from showClaimedActivity.
     */
    public static final int CLAIM_POINT_ACTIVITY_REQUEST = 710;
    public static final double COMPLETION_DISTANCE_MILES = 0.00932057;

    private static ScavengerHuntManager instance;

    private static Bitmap pin;
    private static Bitmap visitedPin;
    private static Bitmap visitedCheck;

    /**
     * The fragment sets this to the number of subvenues matching the hunt's category, and
     * pointsNeeded from the hunt itself.
     */
    private int totalPoints;
    private int pointsNeeded;

    private ScavengerHuntManager() {
    }

    /**
     * Created on the first call and shared afterwards, so the points set by one screen are visible
     * to the others.
     */
    public static ScavengerHuntManager getInstance() {
        if (instance == null) {
            instance = new ScavengerHuntManager();
        }

        return instance;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getPointsNeeded() {
        return pointsNeeded;
    }

    public void setPointsNeeded(int pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    public void addCompleted(long venueId, LatLng subvenueGPXWKT, boolean visited, boolean earned, boolean claimed) {
        ScavengerHuntDB.addCompleted(venueId, subvenueGPXWKT.toString(), visited, earned, claimed);
    }

    public void updateCompleted(long venueId, String subVenueGPXWKT, boolean visited, boolean earned, boolean claimed) {
        // Converts the raw location string to a LatLng string so the key matches what addCompleted
        // and getCompleted use.
        ScavengerHuntDB.updateCompleted(venueId, LocationUtils.getLatLng(subVenueGPXWKT).toString(), visited, earned, claimed);
    }

    public CompletedScavengerHunt getCompleted(long venueId, LatLng subVenueGPXWKT) {
        return ScavengerHuntDB.getCompleted(venueId, subVenueGPXWKT.toString());
    }

    public CompletedScavengerHunt getCompleted(long venueId, String subVenueGPXWKT) {
        // Parses the string and delegates, so both overloads look up the same key.
        return getCompleted(venueId, LocationUtils.getLatLng(subVenueGPXWKT));
    }

    public int getNumberOfVisited(long venueId) {
        return ScavengerHuntDB.getNumberOfVisited(venueId);
    }

    public void addLottoReward(long venueId) {
        // The reward is stored as a completion record marked only as claimed, under the same fixed
        // location key that getLottoReward reads.
        ScavengerHuntDB.addCompleted(venueId, "", false, false, true);
    }

    public CompletedScavengerHunt getLottoReward(long venueId) {
        return ScavengerHuntDB.getCompleted(venueId, "");
    }

    public static void showClaimedActivity(Activity activity, long venueId, long subVenueId, List<SubVenue> subVenueList) {
        ScavengerHuntClaimPointActivity.startActivity(activity, CLAIM_POINT_ACTIVITY_REQUEST, venueId, subVenueId, subVenueList);
        // A sticky post keeps the latest event available, so a subscriber that registers after
        // this call still receives it.
        EventBus.getDefault().postSticky(new ScavengerHuntVisitedEvent(subVenueId));
    }

    public static long getSubVenueIdByLocation(LatLng location, List<SubVenue> subVenues) {
        // Returns the first subvenue whose parsed location equals the given LatLng, or -1 when
        // none does.
        long subvenueId = -1;

        for (SubVenue sv : subVenues) {
            if (LocationUtils.getLatLng(sv.getSubvenueGPXWKT()).equals(location)) {
                subvenueId = sv.getSubvenueId();
                break;
            }
        }

        return subvenueId;
    }

    public static SubVenue getSubVenueById(long id, List<SubVenue> subVenues) {
        // Returns the first subvenue with a matching id, or null when the list has none.
        SubVenue venue = null;

        for (SubVenue sv : subVenues) {
            if (sv.getSubvenueId() == id) {
                venue = sv;
                break;
            }
        }

        return venue;
    }

    public static Bitmap makeIcon(Context context, long venueId, LatLng subVenueGPXWKT, Bitmap subVenueImg) {

        // The three bitmaps are decoded once and then reused for every pin.
        if (pin == null && visitedPin == null && visitedCheck == null) {
            pin = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_scavenger_hunt_pin);
            visitedPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_scavenger_hunt_pin_red);
            visitedCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_checked_small_red);

        }
        int imagePaddingLeft = 12;
        int imagePaddingTop = 11;
        Bitmap resultIcon;
        CompletedScavengerHunt cs = ScavengerHuntManager.getInstance().getCompleted(venueId, subVenueGPXWKT);
        Bitmap scaledImage;

        // A subvenue counts as visited only when a completion record exists and is marked visited;
        // otherwise the plain pin is used.
        if (cs != null && cs.isVisited()) {
            scaledImage = makeScaled(visitedPin, subVenueImg);
            resultIcon = ImageUtils.overlay(visitedPin, scaledImage, imagePaddingLeft, imagePaddingTop);
            // Places the check mark in the top-right corner: x is the icon width minus the check
            // width, y is 0.
            resultIcon = ImageUtils.overlay(resultIcon, visitedCheck, resultIcon.getWidth() - visitedCheck.getWidth(), 0);
        } else {
            scaledImage = makeScaled(pin, subVenueImg);
            resultIcon = ImageUtils.overlay(pin, scaledImage, imagePaddingLeft, imagePaddingTop);
        }

        return resultIcon;
    }

    private static Bitmap makeScaled(Bitmap pin, Bitmap img) {
        // The image is scaled to the pin size less 25 pixels in width and 42 in height, so a
        // 100×140 pin gives a 75×98 image. Filtering is off.
        return Bitmap.createScaledBitmap(img, pin.getWidth() - 25, pin.getHeight() - 42, false);
    }
}
