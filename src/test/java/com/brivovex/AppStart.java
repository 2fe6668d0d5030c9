package com.brivovex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (build/start.sh), not part of the test run: starts the app from its launcher
 * against the local servers, writes the texts of the screen shown and a screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        boolean loggedIn = Boolean.getBoolean("brivovex.start.loggedIn");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (loggedIn) {
            TestSupport.logIn(System.getProperty("brivovex.start.phone", "2125550101"));
            // The device allows location and stands in Times Square, near the seeded events.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        }
        Activity activity = TestSupport.launch(null);
        if (loggedIn) {
            TestSupport.giveFix(40.7580, -73.9855);
        }
        TestSupport.idle(Long.getLong("brivovex.start.waitMs", 3000));
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> texts = TestSupport.visibleTexts(activity);
        texts.add(0, "Screen: " + activity.getClass().getName());
        Files.write(new File(dir, "screen.txt").toPath(), texts);
        TestSupport.screenshot(activity, new File(dir, "screen.png").getPath());
    }
}
