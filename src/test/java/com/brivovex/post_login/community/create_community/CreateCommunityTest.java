package com.brivovex.post_login.community.create_community;

import android.Manifest;
import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.CommunityAboutTest;
import com.brivovex.post_login.community.CommunityDetailsTest;
import com.brivovex.post_login.community.Screens;
import com.brivovex.post_login.community.community_list.CommunityListFragment;
import com.brivovex.post_login.me.PhoneContacts;
import com.brivovex.utils.image_utils.ParseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: creating a community (friends, customize with a picture, options) and editing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CreateCommunityTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        PhoneContacts.install("Zoe Zimmer", "(212) 555-0199", "Bob Brown", "2125550102");
    }

    static void type(CreateCommunityActivity wizard, int id, String text) {
        ((EditText) wizard.findViewById(id)).setText(text);
    }

    @Test
    public void createWithInviteesPictureAndOptions() {
        MainActivity main = Screens.startOn("Me");
        Screens.tap(main, "My communities");
        CommunityListFragment list = Screens.waitFor(main, CommunityListFragment.class);
        Screens.tap(list.getView(), "+ Create a community");
        CreateCommunityActivity wizard = (CreateCommunityActivity) TestSupport.start(shadowOf(main).getNextStartedActivity());
        Screens.tap(wizard, "Invite meetballers (2)");
        Screens.tap(wizard, "Bob Brown");
        Screens.tap(wizard, "Carol Chen");
        Screens.tap(wizard, "Next ›");

        // Back to the friends to check them: the picks stay.
        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.tap(wizard, "No");  // not discoverable
        Screens.tap(wizard, "Admin only");
        Screens.pass(500);
        Screens.tap(wizard, "Create ›");  // no name yet
        assertEquals(wizard.getString(R.string.community_name_required),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        Screens.answer(true);

        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        type(wizard, R.id.name_edit, "Chelsea Chess");
        type(wizard, R.id.location_edit, "Chelsea, New York");
        Screens.takePhoto(wizard);
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        Screens.tap(wizard, "Create ›");
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        assertTrue(CommunityAboutTest.myCommunities().contains(1001L));
        assertEquals(Arrays.asList(1L, 2L, 3L), CommunityDetailsTest.members(1001));
        TestSupport.waitUntil(() -> ParseUtils.getCommunityParseImageUrl(1001) != null, 10000);
        Screens.tap(list.getView(), "Created");
        TestSupport.waitUntil(() -> Screens.find(list.getView(), "Chelsea Chess") != null, 10000);
    }
}
