/*
 * Drives the event creation wizard step by step (location, then invitees, then name, privacy,
 * picture and times) and checks what the test server stores afterward. The static helpers are
 * shared steps: opening the wizard from the My events screen, feeding a place straight to the
 * location tab's search listener, answering the date and time pickers, and reading the photo row
 * kept for an event. Every test runs on a 411 by 1600 dp screen, with contacts and camera
 * permissions granted and one phone contact installed. The Geocoder shadow lets one test see which
 * thread looks up addresses and what each picked spot returns.
 */
package com.brivovex.post_login.brivovex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.explore.Attendee;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.Screens;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.me.PhoneContacts;
import com.brivovex.post_login.me.my_events.MyEventsFragment;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.location.LocationUtils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating an event (location by place search, invitees, customize with a picture, times,
 * privacy) and editing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CreateBrivovexTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Granted up front, so that reading contacts and using the camera in the wizard meet no
        // permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        // Puts one phone contact on the device before any wizard opens.
        PhoneContacts.install("Zoe Zimmer", "(212) 555-0199");
    }

    static CreateBrivovexActivity openFromMyEvents(MainActivity main) {
        // Expects the main screen to be on the Me tab already, where the My events entry is.
        Screens.tap(main, "My events");
        MyEventsFragment myEvents = Screens.waitFor(main, MyEventsFragment.class);
        myEvents.getView().findViewById(R.id.add_fab).performClick();
        // The add button only records the start; the wizard is then built from that recorded
        // intent.
        return (CreateBrivovexActivity) TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    /** What the Places search on the location tab tells of a place picked. */
    static PlaceSelectionListener places(CreateBrivovexActivity wizard) {
        // Reads the Places fragment's private listener field by reflection, so a test can pick a
        // place without the Places UI.
        return ReflectionHelpers.getField(
                wizard.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment), "listener");
    }

    /** Picks Bryant Park on the location tab, as the Places search would, and goes on. */
    static void pickBryantPark(CreateBrivovexActivity wizard) {
        // Lets 1.5 s pass on the location tab before the place is given.
        Screens.pass(1500);
        // The place is given as a lambda that supplies only its coordinates.
        places(wizard).onPlaceSelected(() -> new LatLng(40.7536, -73.9832));
        Screens.tap(wizard, "Next ›");
    }

    /** Picks a day and a time in the two pickers the start or end button opens. */
    static void pickTime(CreateBrivovexActivity wizard, int buttonId, Calendar when) {
        // The button opens a date picker first, and confirming it opens the time picker, so the
        // two are answered in that order.
        wizard.findViewById(buttonId).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's month is zero-based, like the picker's, so it passes straight through: June
        // is 5 in both.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The short idle lets the time picker appear before it is read as the latest dialog.
        TestSupport.idle(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
    }

    static String lastDialogMessage() {
        // Works only for dialogs laid out with the standard message view, such as the wizard's
        // alert dialogs.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static String eventPicture(long eventId) {
        try {
            // Photos live in a separate Parse class keyed by a text id, so event 1001 is looked up
            // as brivoVexID1001. getFirst throws when no row matches, and that case returns null
            // here.
            return ParseQuery.getQuery("BrivoVexPhotos").whereEqualTo("brivoVexID", "brivoVexID" + eventId).getFirst().getParseFile("photo").getUrl();
        } catch (ParseException e) {
            return null;
        }
    }

    @Test
    public void createAtAPlaceWithInviteesPictureTimesAndPrivacy() {
        MainActivity main = Screens.startOn("Me");
        // Read before the run, so the wait at the end needs a new URL and cannot pass on one left
        // over.
        String oldPicture = eventPicture(1001);  // left by an earlier run, if any
        CreateBrivovexActivity wizard = openFromMyEvents(main);
        pickBryantPark(wizard);

        ((EditText) wizard.findViewById(R.id.search_edit)).setText("car");
        Screens.tap(wizard, "Carol Chen");
        ((EditText) wizard.findViewById(R.id.search_edit)).setText("");
        // The labels carry counts in brackets, so the tap needs the exact text as shown.
        Screens.tap(wizard, "Invite meetballers (2)");
        Screens.tap(wizard, "Bob Brown");
        Screens.tap(wizard, "Invite communities (1)");
        Screens.tap(wizard, "Midtown Runners");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");

        ((EditText) wizard.findViewById(R.id.title_text)).setText("Chess Night");
        // Picks the public setting; the event is checked below as not private.
        Screens.tap(wizard, "Public");
        Screens.takePhoto(wizard);
        // Tomorrow at 18:00 with seconds and milliseconds zeroed, so the stored start can be
        // compared to the millisecond.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 18);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        pickTime(wizard, R.id.start_time_button, start);  // the end follows, three hours later
        Calendar end = (Calendar) start.clone();
        // One hour before the start, at 17:00, so saving has to be refused.
        end.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(wizard, R.id.end_time_button, end);
        Screens.pass(500);
        Screens.tap(wizard, "Throw ›");  // ends before it starts
        // The refusal comes as a dialog, and its message is checked against the string resource.
        assertEquals(wizard.getString(R.string.end_time_before_start), lastDialogMessage());
        Screens.answer(true);
        // From 17:00 plus five hours gives 22:00, four hours after the start.
        end.add(Calendar.HOUR_OF_DAY, 5);
        pickTime(wizard, R.id.end_time_button, end);
        Screens.pass(500);
        Screens.tap(wizard, "Throw ›");
        // Saving finishes the wizard only once the server has answered; up to 10 s is allowed for
        // that.
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        String session = Credentials.getInstanse().getSessionID();
        // 1001 is the id the test server gives this new event.
        Event made = MBApi.getInstance().getEventDetails(session, 1001, null).toBlocking().first().getItem().getEvent();
        assertEquals("Chess Night", made.getBrivovexName());
        assertFalse(made.isPrivate());
        assertEquals(start.getTimeInMillis(), DateUtils.getMillis(made.getStartDate()));
        assertEquals(end.getTimeInMillis(), DateUtils.getMillis(made.getEndDate()));
        assertEquals(new LatLng(40.7536, -73.9832), LocationUtils.getLatLng(made.getGpxwkt()));
        AttendeesResponse attendees = MBApi.getInstance().attendees(session, 1001).toBlocking().first().getItem();
        Map<Integer, Boolean> going = new HashMap<>();
        // Keyed by user id, so attendee order does not matter. User 1 has accepted, while users 2
        // and 3 are only invited.
        for (Attendee a : attendees.getAttendees()) going.put(a.getAppUserID(), a.isAccepted());
        Map<Integer, Boolean> expected = new HashMap<>();
        expected.put(1, true);
        expected.put(2, false);
        expected.put(3, false);
        assertEquals(expected, going);
        // The community picked comes back first, with id 101.
        assertEquals(101, attendees.getCommunities().get(0).getUserGroupID());
        // The picture is uploaded after the wizard closes, so the test waits for a URL different
        // from the one read at the start.
        TestSupport.waitUntil(() -> eventPicture(1001) != null && !eventPicture(1001).equals(oldPicture), 10000);
        // The list on the Me tab must refresh to show the new name.
        TestSupport.waitUntil(() -> Screens.find(Screens.top(main).getView(), "Chess Night") != null, 10000);
    }

    @Test
    public void editWithItsAttendeesPicked() {
        MainActivity main = Screens.startOn("Me");
        Screens.tap(main, "My events");
        // Opens the seeded event from My events; its details screen holds the edit button.
        Screens.tap(Screens.waitFor(main, MyEventsFragment.class).getView(), "Night Run");
        EventDetailsFragment details = Screens.waitFor(main, EventDetailsFragment.class);
        // Lets the details load before the edit button is used.
        Screens.pass(1000);
        details.getView().findViewById(R.id.fab).performClick();
        // Editing opens the same wizard, built from the intent the details screen started.
        CreateBrivovexActivity wizard = (CreateBrivovexActivity) TestSupport.start(shadowOf(main).getNextStartedActivity());
        Screens.pass(1500);
        // The location tab is left untouched, so the event's place must be kept.
        Screens.tap(wizard, "Next ›");

        Screens.tap(wizard, "Invite meetballers (2)");
        Screens.tap(wizard, "Invite communities (1)");
        for (String name : new String[]{"Bob Brown", "Carol Chen", "Midtown Runners"}) {
            // Every earlier invitee and the community must come back already checked when the
            // lists open.
            assertTrue(name, ((CheckBox) Screens.row(wizard.getWindow().getDecorView(), name).findViewById(R.id.invite_check)).isChecked());
        }
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        EditText title = wizard.findViewById(R.id.title_text);
        // The name is filled in from the existing event.
        assertEquals("Night Run", title.getText().toString());
        title.setText("");
        Screens.tap(wizard, "Throw ›");  // no name
        // An empty name is refused with a dialog before anything is sent.
        assertEquals(wizard.getString(R.string.brivovex_name_required), lastDialogMessage());
        Screens.answer(true);
        title.setText("Night Run 10k");
        Screens.tap(wizard, "Private");
        Screens.pass(500);
        Screens.tap(wizard, "Throw ›");
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        // Event 201 is the one that was edited; its name and privacy have changed.
        Event edited = MBApi.getInstance().getEventDetails(Credentials.getInstanse().getSessionID(), 201, null).toBlocking().first().getItem().getEvent();
        assertEquals("Night Run 10k", edited.getBrivovexName());
        assertTrue(edited.isPrivate());
        // No new place was picked, so the coordinates are still the event's Times Square ones.
        assertEquals(new LatLng(40.758, -73.9855), LocationUtils.getLatLng(edited.getGpxwkt()));
    }

    /** Created from Home's add button, the event is among My events when that is opened next. */
    @Test
    public void myEventsOpenedAfterCreatingFromHomeListsTheNewEvent() {
        TestSupport.logIn("2125550101");
        MainActivity main = (MainActivity) TestSupport.launch(null);
        // Lets the home screen settle before its add button is used.
        Screens.pass(500);
        main.findViewById(R.id.add_fab).performClick();
        Screens.tap(main, "Create an event");
        Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
        CreateBrivovexActivity wizard = (CreateBrivovexActivity) TestSupport.start(create);
        pickBryantPark(wizard);
        Screens.tap(wizard, "Next ›");
        ((EditText) wizard.findViewById(R.id.title_text)).setText("Book Club");
        Screens.tap(wizard, "Throw ›");
        TestSupport.waitUntil(wizard::isFinishing, 10000);
        // The result is handed back to the main screen by hand, because Robolectric does not
        // deliver it.
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, null);
        Screens.pass(500);

        Screens.tap(main, "My events");
        MyEventsFragment myEvents = Screens.waitFor(main, MyEventsFragment.class);
        // Both the new event and the seeded one must be listed, so the list has to be loaded after
        // the event was made.
        TestSupport.waitUntil(() -> Screens.find(myEvents.getView(), "Book Club") != null
                && Screens.find(myEvents.getView(), "Night Run") != null, 10000);
    }

    /** Knows two spots, the second without a locality line, and notes whether it ran on the main thread. */
    @Implements(Geocoder.class)
    public static class SpotGeocoder {
        /**
         * The lookup adds to this list from whichever thread runs it while the test reads it from
         * its own, so a copy-on-write list is used; being static, it also outlives one test.
         */
        static final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records true only when the lookup runs on the main thread.
            onMainThread.add(Looper.getMainLooper().isCurrentThread());
            Address address = new Address(Locale.US);
            address.setLocality("New York");
            address.setAdminArea("New York");
            // Exact double comparison works because the test passes these same literals to the
            // place listener.
            if (latitude == 40.7536 && longitude == -73.9832) {
                address.setAddressLine(0, "Bryant Park");
                address.setAddressLine(1, "New York, NY 10018");
            } else if (latitude == 40.758 && longitude == -73.9855) {
                address.setAddressLine(0, "Times Square");
            } else {
                // Any other spot returns no address at all.
                return Collections.emptyList();
            }
            return Collections.singletonList(address);
        }
    }

    /** Each spot picked is geocoded off the main thread, and one without a full address keeps none of the last. */
    @Test
    @Config(shadows = SpotGeocoder.class)
    public void spotsAreGeocodedOffTheMainThreadAndKeepNoEarlierAddress() {
        // Cleared first because the static list keeps entries from earlier tests.
        SpotGeocoder.onMainThread.clear();
        TestSupport.logIn("2125550101");
        CreateBrivovexActivity wizard = (CreateBrivovexActivity) TestSupport.start(
                new Intent(RuntimeEnvironment.getApplication(), CreateBrivovexActivity.class));
        Screens.pass(1500);
        places(wizard).onPlaceSelected(() -> new LatLng(40.7536, -73.9832));
        Screens.pass(500);
        // A second spot, picked after the first, replaces it; this one has no second address line.
        places(wizard).onPlaceSelected(() -> new LatLng(40.758, -73.9855));
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        Screens.pass(500);
        // The second Next moves past the invitee step without picking anyone.
        Screens.tap(wizard, "Next ›");
        ((EditText) wizard.findViewById(R.id.title_text)).setText("Book Club");
        Screens.tap(wizard, "Throw ›");
        TestSupport.waitUntil(wizard::isFinishing, 10000);

        assertFalse(SpotGeocoder.onMainThread.isEmpty());
        // The lookup ran at least once, and never on the main thread.
        assertFalse(SpotGeocoder.onMainThread.contains(true));
        Event made = MBApi.getInstance().getEventDetails(Credentials.getInstanse().getSessionID(), 1001, null).toBlocking().first().getItem().getEvent();
        // The saved address is empty rather than the first spot's line, while the city still comes
        // from the second spot's locality.
        assertEquals("", made.getAddress());
        assertEquals("New York", made.getCity());
    }

    @Test
    public void wizardStepsKeepThePictureAndShowTheSearchOnTheLocationTabOnly() {
        TestSupport.logIn("2125550101");
        CreateBrivovexActivity wizard = (CreateBrivovexActivity) TestSupport.start(
                new Intent(RuntimeEnvironment.getApplication(), CreateBrivovexActivity.class));
        // Fetched once, so the same container view is checked on every step.
        View search = wizard.findViewById(R.id.search_fragment_container);
        Screens.pass(1000);
        assertTrue(search.isShown());
        Screens.tap(wizard, "Next ›");
        // Leaving the location tab hides the search.
        assertFalse(search.isShown());
        Screens.pass(500);
        wizard.findViewById(R.id.back_button).performClick();
        Screens.pass(500);
        wizard.findViewById(R.id.next_button).performClick();  // before the search comes back on the location tab
        Screens.pass(1000);
        // Even after the later delay has passed, the search stays hidden off the location tab.
        assertFalse(search.isShown());

        Screens.tap(wizard, "Next ›");
        // Takes a picture on the details step, then leaves that step and comes back to it.
        Screens.takePhoto(wizard);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        Screens.tap(wizard, "Next ›");
        // The picture is still shown after going back and forward.
        assertTrue(wizard.findViewById(R.id.mb_image).isShown());

        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        Screens.tap(wizard, "‹ Back");
        Screens.pass(500);
        // Exit on the first step asks for confirmation before leaving.
        Screens.tap(wizard, "‹ Exit");
        Screens.answer(false);  // "No, keep creating"
        assertFalse(wizard.isFinishing());
        Screens.tap(wizard, "‹ Exit");
        // Confirming the exit closes the wizard.
        Screens.answer(true);
        assertTrue(wizard.isFinishing());
    }
}
