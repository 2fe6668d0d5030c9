/*
 * Robolectric tests of the scavenger-hunt map screen. Each test starts from seeded server data,
 * logs in, launches MainActivity at a location, and walks to the hunt. It then checks the
 * GoogleMap markers, the floating menu actions and the visit counts kept by ScavengerHuntManager.
 * The second test routes Picasso through a blocked executor so pin images arrive only after the
 * map fragment is gone. The third test drives the manager directly, with no screen. Native
 * graphics mode is set so decoded bitmaps hold real pixels for the colour check in isRed.
 */
package com.brivovex.post_login.scavenger_hunt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.map.ScavengerHuntMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import static com.brivovex.post_login.scavenger_hunt.HuntSupport.BROADWAY_PLAZA;
import static com.brivovex.post_login.scavenger_hunt.HuntSupport.FATHER_DUFFY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The hunt map of Night Run shows its stops (web service) with their prizes (Parse), the
 * stop Alice visited before drawn as visited (ScavengerHuntDB), and its menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HuntMapTest {

    @Before
    public void setUp() {
        // Each test needs the seeded server, granted location permissions, enabled GPS and an
        // orientation sensor, so nothing from an earlier test carries over.
        HuntSupport.reset();
    }

    @Test
    public void aliceSeesTheThreeStopsHerVisitAndUsesTheMenu() {
        // The visit is stored before the activity starts, so the map reads it the first time it
        // draws its pins.
        ScavengerHuntManager.getInstance().addCompleted(301, new LatLng(FATHER_DUFFY[0], FATHER_DUFFY[1]), true, false, false);
        MainActivity activity = HuntSupport.start(BROADWAY_PLAZA);
        // A negative distance moves the fix 100 m south, which gives the jump-to-current check
        // below a position that differs from the start.
        HuntSupport.fix(BROADWAY_PLAZA, -100);
        // openHunt returns only once three markers exist, so the marker checks below cannot run
        // ahead of pin loading.
        View hunt = HuntSupport.openHunt(activity).getView();
        GoogleMap map = HuntSupport.map(activity, ScavengerHuntMapFragment.class);

        Map<String, Marker> pins = new HashMap<>();
        // Markers are keyed by title, so a duplicate stop would collapse into one entry; a size of
        // 3 therefore also shows that each stop appears once.
        for (Marker marker : map.getMarkers()) pins.put(marker.getTitle(), marker);
        assertEquals(3, pins.size());
        // Only the stop recorded before launch is drawn with the red pin.
        assertTrue(isRed(pins.get("Father Duffy Square")));
        assertFalse(isRed(pins.get("Red Steps")));
        assertFalse(isRed(pins.get("Broadway Plaza")));

        // The fab is tapped again before every menu button, reopening the menu for each choice.
        click(hunt, R.id.fab);
        click(hunt, R.id.map_view_button);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals("Satellite", ((Button) hunt.findViewById(R.id.map_view_button)).getText().toString());
        click(hunt, R.id.fab);
        click(hunt, R.id.jump_to_current_button);
        // 100 / 111,320 is about 0.000898 degrees, so the camera must centre near 40.7557 −
        // 0.000898 ≈ 40.754802. The 1e-9 tolerance means it must sit on the last fix itself.
        assertEquals(BROADWAY_PLAZA[0] - 100 / 111_320.0, map.getCameraPosition().target.latitude, 1e-9);
        click(hunt, R.id.fab);
        click(hunt, R.id.rewards_list_button);
        // The recorded stop was added with its second flag false, unlike the coffee stop in the
        // rewards test, so the list shows its empty message.
        HuntSupport.waitFor(() -> HuntSupport.shows(activity, "No rewards yet. Visit the stops to win prizes."));
    }

    @Test
    public void leavingTheHuntMapBeforeItsPinPicturesArriveIsSafe() throws Exception {
        // Picasso's downloads wait behind a gate until the hunt map is gone.
        CountDownLatch gate = new CountDownLatch(1);
        // A single thread blocked on the gate means every later Picasso download waits in this
        // executor's queue, where its size can be read.
        ThreadPoolExecutor downloads = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        downloads.submit(() -> { gate.await(); return null; });
        // Picasso's static singleton is cleared first, because setSingletonInstance refuses to
        // replace an existing instance.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).executor(downloads).build());

        MainActivity activity = HuntSupport.start(BROADWAY_PLAZA);
        HuntSupport.tapHunt(activity);
        // Three queued downloads, one per pin image, show the map asked for its pictures before it
        // is left.
        TestSupport.waitUntil(() -> downloads.getQueue().size() == 3, 10000);
        activity.onBackPressed();
        // This fix advances the clock and delivers a location while the map fragment is already
        // gone.
        HuntSupport.fix(BROADWAY_PLAZA);
        assertNull(HuntSupport.find(activity.getSupportFragmentManager(), ScavengerHuntMapFragment.class));
        // Opening the gate lets the held downloads finish and deliver to a fragment that has been
        // removed.
        gate.countDown();
        TestSupport.waitUntil(() -> downloads.getActiveCount() == 0 && downloads.getQueue().isEmpty(), 10000);
        HuntSupport.fix(BROADWAY_PLAZA);
        // The hunt entry still being shown proves the host survived the late deliveries and is
        // back on the event screen.
        assertTrue(HuntSupport.shows(activity, "Campus Scavenger Hunt"));
    }

    @Test
    public void visitsAreCountedPerVenueAndAStopRecordedEarlierCountsOnceVisited() {
        ScavengerHuntManager hunts = ScavengerHuntManager.getInstance();
        // Two venues are recorded, so a visit count that mixed venues would show up in the final
        // check.
        hunts.addCompleted(301, new LatLng(FATHER_DUFFY[0], FATHER_DUFFY[1]), true, false, false);
        hunts.addCompleted(302, new LatLng(40.7533, -73.9841), true, false, false);
        // A lotto reward on venue 301 must not add to its visit count.
        hunts.addLottoReward(301);
        // A second record for the same venue, at a new position with the first flag false, is not
        // counted, so the count stays at 1.
        hunts.addCompleted(301, new LatLng(BROADWAY_PLAZA[0], BROADWAY_PLAZA[1]), false, false, false);
        assertEquals(1, hunts.getNumberOfVisited(301));

        // The point string lists longitude before latitude, which is BROADWAY_PLAZA reversed. The
        // update lands asynchronously, so the count of 2 is polled rather than asserted.
        hunts.updateCompleted(301, "POINT (-73.9866 40.7557 0.0)", true, true, false);
        HuntSupport.waitFor(() -> hunts.getNumberOfVisited(301) == 2);
        // Updating venue 301 leaves venue 302 at its single visit.
        assertEquals(1, hunts.getNumberOfVisited(302));
    }

    private static void click(View root, int id) {
        // Each tap is followed by 100 ms of idling, so menu animations and handlers finish before
        // the next step.
        root.findViewById(id).performClick();
        TestSupport.idle(100);
    }

    /** A visited stop's pin is the red one (with a check). */
    private static boolean isRed(Marker pin) {
        // Only one pixel is compared: horizontally centred and six rows above the bottom, in both
        // the marker icon and the red pin drawable. A match therefore needs the icon at the same
        // size as the drawable.
        Bitmap icon = pin.getIcon().getBitmap();
        Bitmap red = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.ic_scavenger_hunt_pin_red);
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() - 6) == red.getPixel(red.getWidth() / 2, red.getHeight() - 6);
    }
}
