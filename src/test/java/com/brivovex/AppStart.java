package com.brivovex;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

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
        if (Boolean.getBoolean("brivovex.start.loggedIn")) {
            TestSupport.logIn(System.getProperty("brivovex.start.phone", "2125550101"));
        }
        Activity activity = TestSupport.launch(null);
        TestSupport.idle(Long.getLong("brivovex.start.waitMs", 3000));
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> texts = TestSupport.visibleTexts(activity);
        texts.add(0, "Screen: " + activity.getClass().getName());
        Files.write(new File(dir, "screen.txt").toPath(), texts);
        TestSupport.screenshot(activity, new File(dir, "screen.png").getPath());
    }
}
