/*
 * Runs ParseUtils against a live Parse backend and checks what comes back. One test uploads a
 * bitmap as a user's profile image, then queries UserPhoto by the app-user key and checks that the
 * stored file's url is the one getUserProfilePictureUrl gives. The other looks up reward points
 * for two stops through callbacks. The calls answer asynchronously, so each test polls with
 * TestSupport.waitUntil for up to 10000 ms.
 */
package com.brivovex.utils.image_utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivovex.TestSupport;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Photos and hunt data as the app keeps them on the local parse-server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseUtilsTest {

    @Test
    public void anUploadedProfileImageIsFoundAgain() throws Exception {
        // The id changes on each run, so rows from earlier runs don't match the query: millis
        // ending in 12345678 give 12345678 + 100000 = 12445678.
        long userId = 100000 + System.currentTimeMillis() % 100000000;
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ParseUtils.uploadProfileImage(bitmap, userId);
        List<ParseObject> rows = new ArrayList<>();
        TestSupport.waitUntil(() -> {
            try {
                rows.addAll(ParseQuery.getQuery("UserPhoto").whereEqualTo(ParseUtils.PARSE_APP_USER_KEY, "AppUser" + userId).find());
            } catch (com.parse.ParseException e) {
                // Wraps the checked ParseException so that a failed query ends the test as a
                // failure.
                throw new AssertionError(e);
            }
            // The poll stops at the first query that finds a row, so the check below reads the
            // first row found.
            return !rows.isEmpty();
        }, 10000);
        assertEquals(rows.get(0).getParseFile(ParseUtils.PARSE_PROFILE_IMAGE_FILE).getUrl(), ParseUtils.getUserProfilePictureUrl(userId));
    }

    @Test
    public void aStopGetsItsSeededRewardPointAndAnUnknownStopAnEmptyOne() {
        List<ScavengerHuntRewardPoint> found = new ArrayList<>();
        ParseUtils.getScavengerHuntRewardPoint(311, found::add);
        ParseUtils.getScavengerHuntRewardPoint(999, found::add);
        TestSupport.waitUntil(() -> found.size() == 2, 10000);
        // The two callbacks can arrive in either order, so the known point is picked by its
        // sub-venue id and the other one is taken as the unknown stop's.
        ScavengerHuntRewardPoint known = "311".equals(found.get(0).getSubVenueId()) ? found.get(0) : found.get(1);
        ScavengerHuntRewardPoint unknown = known == found.get(0) ? found.get(1) : found.get(0);
        assertEquals("SH1", known.getScavengerHuntId());
        assertEquals("1", known.getRewardId());
        assertEquals(1, known.getWinningItem());
        // An unknown stop still calls back, with a point whose ids are null; without that
        // callback, found would never reach size 2.
        assertNull(unknown.getSubVenueId());
        assertNull(unknown.getRewardId());
    }
}
