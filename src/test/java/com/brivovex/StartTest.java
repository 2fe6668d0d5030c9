package com.brivovex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.LandingActivity;
import com.brivovex.utils.push.PushHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start routes a new user to the landing screen and a logged-in one to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test, so a login or a code sent in one test is not seen by the next.
        TestSupport.resetServer();
    }

    @Test
    public void aNewUserSeesTheLandingScreen() {
        Activity activity = TestSupport.launch(null);
        assertTrue(activity instanceof LandingActivity);
        // Two or more non-blank visible texts show the landing screen drew its content, not just
        // an empty window.
        assertTrue(TestSupport.visibleTexts(activity).size() >= 2);
    }

    @Test
    public void aLoggedInUserGoesToTheMainScreenWithThePushPayload() {
        TestSupport.logIn("2125550101");
        Intent push = new Intent();
        // The payload is a JSON string; the assertion below expects its ConvoID value, "5", back
        // from the bundle under CONVO_ID.
        push.putExtra(PushHelper.DATA, "{\"ConvoID\":\"5\",\"FriendID\":\"2\"}");
        Activity activity = TestSupport.launch(push);
        assertTrue(activity instanceof MainActivity);
        Bundle payload = activity.getIntent().getBundleExtra(PushHelper.PUSH_EXTRA);
        assertEquals("5", PushHelper.getValue(payload, PushHelper.CONVO_ID));
    }
}
