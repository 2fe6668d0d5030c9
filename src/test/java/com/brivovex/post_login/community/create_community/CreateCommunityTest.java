/*
 * Drives CreateCommunityActivity, a stepped wizard (friends, then name and picture, then options),
 * under Robolectric: creating a community from My communities, editing an owned one from its
 * details, and checks on the wizard itself. Each step change locks navigation for about 500 ms, so
 * the tests let the looper's clock pass between taps, and a tap inside the lock is ignored.
 * Results are read back from the web service through Screens and the picture upload through
 * ParseUtils. Leaving early needs a yes on the confirm and ends with RESULT_CANCELED.
 */
package com.brivovex.post_login.community.create_community;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.post_login.community.CommunityDetailsTest;
import com.brivovex.post_login.community.Screens;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_list.CommunityListFragment;
import com.brivovex.post_login.me.PhoneContacts;
import com.brivovex.utils.image_utils.ParseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a community (friends, customize with a picture, options) and editing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CreateCommunityTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Granted up front, so the contacts list and the camera are usable without a runtime
        // prompt; one installed contact shares a member's phone number.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        PhoneContacts.install("Zoe Zimmer", "(212) 555-0199", "Bob Brown", "2125550102");
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(CreateCommunityActivity wizard, int id, String text) {
        ((EditText) wizard.findViewById(id)).setText(text);
    }

    /** Alice opens a new wizard straight away, on its first step. */
    private static CreateCommunityActivity openWizard() {
        TestSupport.logIn("2125550101");
        return (CreateCommunityActivity) TestSupport.start(
                new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class));
    }

    @Test
    public void createWithInviteesPictureAndOptions() {
        MainActivity main = Screens.startOn("Me");
        String oldPicture = ParseUtils.getCommunityParseImageUrl(1001);  // left by an earlier run, if any
        Screens.tap(main, "My communities");
        CommunityListFragment list = Screens.waitFor(main, CommunityListFragment.class);
        Screens.tap(list.getView(), "+ Create a community");
        // The wizard is started from the intent the list recorded, so it runs as the list launched
        // it.
        CreateCommunityActivity wizard = (CreateCommunityActivity) TestSupport.start(shadowOf(main).getNextStartedActivity());
        Screens.tap(wizard, "Invite meetballers (2)");
        Screens.tap(wizard, "Bob Brown");
        Screens.tap(wizard, "Carol Chen");
        Screens.tap(wizard, "Next ›");

        // Back to the friends to check them: the picks stay.
        Screens.pass(500);
        // Back is tapped only after the step lock has passed; the picks made above must still be
        // there when Next is pressed again.
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.tap(wizard, "No");  // not discoverable
        Screens.tap(wizard, "Admin only");
        Screens.pass(500);
        Screens.tap(wizard, "Create ›");  // no name yet
        // The app's own string resource is compared, so the check follows whatever the resource
        // says.
        assertEquals(wizard.getString(R.string.community_name_required),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissing the alert leaves the wizard on its options step.
        Screens.answer(true);

        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        // Name, location and picture all sit on the second step.
        type(wizard, R.id.name_edit, "Chelsea Chess");
        type(wizard, R.id.location_edit, "Chelsea, New York");
        Screens.takePhoto(wizard);
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        Screens.tap(wizard, "Create ›");
        // The activity finishing is the sign that the create request has completed.
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        UserGroupDetailModel made = Screens.details(1001);
        assertEquals("Chelsea Chess", made.getName());
        // No and Admin only come back as isPublic and isOpen both false, and the roster holds the
        // creator, 1, plus the two picks, 2 and 3.
        assertFalse(made.isIsPublic());
        assertFalse(made.isIsOpen());
        assertEquals(Arrays.asList(1L, 2L, 3L), Screens.members(1001));
        // The upload is polled, and a URL equal to the one seen before the run does not count, so
        // a leftover from an earlier run cannot pass.
        TestSupport.waitUntil(() -> {
            String picture = ParseUtils.getCommunityParseImageUrl(1001);
            return picture != null && !picture.equals(oldPicture);
        }, 10000);
        // The list underneath shows the new community once its Created tab is selected.
        Screens.tap(list.getView(), "Created");
        TestSupport.waitUntil(() -> Screens.find(list.getView(), "Chelsea Chess") != null, 10000);
    }

    @Test
    public void editPrefilledWithItsMembers() {
        MainActivity main = Screens.startOn("Me");
        CommunityDetailsFragment details = CommunityDetailsTest.openFromMyCommunities(main, "Created", "Midtown Runners");
        TestSupport.waitUntil(() -> Screens.find(details.getView(), "Club website") != null, 10000);
        // For the owner the floating button starts the wizard in edit mode, taken here from the
        // recorded intent.
        details.getView().findViewById(R.id.fab).performClick();
        CreateCommunityActivity wizard = (CreateCommunityActivity) TestSupport.start(shadowOf(main).getNextStartedActivity());
        Screens.tap(wizard, "Invite meetballers (2)");
        CheckBox bob = Screens.row(wizard.getWindow().getDecorView(), "Bob Brown").findViewById(R.id.invite_check);
        // Current members come pre-checked, so only the third meetballer is added.
        assertTrue(bob.isChecked());  // already a member
        Screens.tap(wizard, "Carol Chen");
        Screens.tap(wizard, "Next ›");
        assertEquals("Midtown Runners", ((EditText) wizard.findViewById(R.id.name_edit)).getText().toString());
        type(wizard, R.id.name_edit, "Midtown Night Runners");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        Screens.tap(wizard, "Save ›");
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        assertEquals("Midtown Night Runners", Screens.details(101).getName());
        // The existing member stays and the added one joins, in id order.
        assertEquals(Arrays.asList(1L, 2L, 3L), Screens.members(101));
    }

    /** The options picked stay picked when the wizard is stopped and started again. */
    @Test
    public void optionsPickedSurviveAStopAndStart() {
        CreateCommunityActivity wizard = openWizard();
        // The first step's Next is clicked by id, and the step lock is then waited out.
        wizard.findViewById(R.id.next_button).performClick();
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.tap(wizard, "No");
        Screens.tap(wizard, "Admin only");
        // Stop, restart and start run through instrumentation with no recreate, and the options'
        // selected state is checked after that cycle.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStop(wizard);
        instrumentation.callActivityOnRestart(wizard);
        instrumentation.callActivityOnStart(wizard);
        assertTrue(wizard.findViewById(R.id.no_button).isSelected());
        assertTrue(wizard.findViewById(R.id.admin_button).isSelected());
    }

    /** Recreated on a later step, the wizard shows its first step alone, not over the restored step. */
    @Test
    public void aRecreatedWizardShowsOneStep() {
        TestSupport.logIn("2125550101");
        // setup takes the activity through create, start and resume, so it can take taps.
        ActivityController<CreateCommunityActivity> controller = Robolectric.buildActivity(CreateCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class)).setup();
        Screens.tap(controller.get(), "Next ›");
        Screens.pass(500);
        // recreate runs the save and restore cycle, restoring fragments from the saved state.
        CreateCommunityActivity wizard = controller.recreate().get();
        Screens.pass(500);
        int steps = 0;
        // Fragments are counted by their container id; a count of two would mean the restored step
        // and a fresh first step overlap.
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container) steps++;
        }
        assertEquals(1, steps);
        assertNotNull(Screens.find(wizard.getWindow().getDecorView(), "Invite meetballers (2)"));
    }

    @Test
    public void wizardStepsLockBrieflyAndExitOnlyOnConfirm() {
        CreateCommunityActivity wizard = openWizard();
        wizard.findViewById(R.id.next_button).performClick();
        Screens.tap(wizard, "Next ›");  // at once, within the 500 ms lock: ignored
        // The name field still showing proves the wizard stayed on the second step.
        assertTrue(wizard.findViewById(R.id.name_edit).isShown());
        assertNotNull(Screens.find(wizard.getWindow().getDecorView(), "‹ Back"));
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        // The last step's forward button reads Create rather than Next.
        assertNotNull(Screens.find(wizard.getWindow().getDecorView(), "Create ›"));
        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        // Two Backs return to the first step, whose back button reads Exit and asks for a confirm.
        Screens.tap(wizard, "‹ Exit");
        Screens.answer(false);  // "No": stays
        assertFalse(wizard.isFinishing());
        assertNotNull(Screens.find(wizard.getWindow().getDecorView(), "Invite meetballers (2)"));
        // The toolbar's close button asks the same confirm, and a yes finishes the wizard.
        wizard.findViewById(R.id.toolbar_close_button).performClick();
        Screens.answer(true);
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }
}
