/*
 * Drives the profile home screen under Robolectric with native graphics, so real bitmaps are
 * encoded, decoded and measured. One test runs the gallery picker three times. First it cancels,
 * which must upload nothing. Then it makes two picks, each a PNG written to a per-test temporary
 * folder and handed back as the picker's result, and polls the Parse "UserPhoto" row by its update
 * time to see each upload land. The other test taps help and contact and inspects the intents they
 * start. Each test starts from a reset server and ends by giving the next one a new process's
 * singletons.
 */
package com.brivovex.post_login.me.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.utils.image_utils.ParseUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 24 and 30: the profile home, changing its photo through the gallery (uploaded to Parse),
 * and the help and contact-us links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeHomeTest {

    /**
     * Holds the PNG files image() writes; JUnit deletes the folder after each test, so a picked
     * URI is only readable within the test that made it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The upload checks count any "UserPhoto" row updated after the test's start, so every
        // test begins from the same server state.
        TestSupport.resetServer();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void daveChangesHisPhotoTwiceAfterCancellingThePicker() throws Exception {
        // Taken before the screen opens, so uploadedSince(started) can only match a row written
        // during this test, including by the cancelled pick.
        Date started = new Date();
        MainActivity activity = MeScreens.openMe("2125550104");
        MeFragment me = MeScreens.waitFor(activity, MeFragment.class);
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).contains("@dave"), 10000);
        assertTrue(TestSupport.visibleTexts(activity).contains("Dave Diaz"));

        // Cancelling the gallery leaves the photo and Parse alone.
        Intent gallery = pickFromGallery(activity, me);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A cancelled result carries no data intent; after half a second of idling, a null query
        // result shows no upload started.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        TestSupport.idle(500);
        assertNull(uploadedSince(started));

        ImageView photo = MeScreens.view(me, R.id.user_image);
        // The width check that follows runs without any wait, so the image view must already hold
        // the picked 40x30 bitmap when receiveResult returns, before the upload is seen.
        shadowOf(activity).receiveResult(pickFromGallery(activity, me), Activity.RESULT_OK, new Intent().setData(image(Color.RED, 40, 30)));
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        TestSupport.waitUntil(() -> uploadedSince(started) != null, 10000);
        // The first upload's update time becomes the threshold for the second wait, which passes
        // only once the row is written again.
        Date first = uploadedSince(started).getUpdatedAt();

        shadowOf(activity).receiveResult(pickFromGallery(activity, me), Activity.RESULT_OK, new Intent().setData(image(Color.GREEN, 30, 50)));
        TestSupport.waitUntil(() -> uploadedSince(first) != null, 10000);
        // Exactly one row after two uploads: the second pick rewrites the user's row instead of
        // adding another.
        List<ParseObject> rows = ParseQuery.getQuery("UserPhoto").whereEqualTo(ParseUtils.PARSE_APP_USER_KEY, "AppUser4").find();
        assertEquals(1, rows.size());
        byte[] jpeg = rows.get(0).getParseFile(ParseUtils.PARSE_PROFILE_IMAGE_FILE).getData();
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Width 30 and a green pixel at (15, 25), inside the 30x50 image, show the stored file is
        // the second pick; the loose colour bounds allow for lossy JPEG.
        assertEquals(30, stored.getWidth());
        assertTrue(Color.green(stored.getPixel(15, 25)) > 200 && Color.red(stored.getPixel(15, 25)) < 50);
        // Screens shown later, which looked the old photo up before, now get the new one.
        String url = rows.get(0).getParseFile(ParseUtils.PARSE_PROFILE_IMAGE_FILE).getUrl();
        // Polled until the lookup for id 4, the same user as the "AppUser4" row, returns the URL
        // of the file now stored.
        TestSupport.waitUntil(() -> url.equals(ParseUtils.getUserProfilePictureUrl(4L)), 10000);
    }

    @Test
    public void helpOpensTheHelpPageAndContactUsWritesAnEmail() {
        MainActivity activity = MeScreens.openMe("2125550101");
        MeFragment me = MeScreens.waitFor(activity, MeFragment.class);

        MeScreens.tap(me, R.id.help_text);
        // Help starts a view intent directly, with no chooser, so the next started activity is
        // that intent.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(activity.getString(R.string.help_page_url), help.getDataString());

        MeScreens.tap(me, R.id.contact_text);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // For a mailto URI, the scheme-specific part is the address itself; the subject must be
        // the app name.
        assertEquals("mailto", email.getData().getScheme());
        assertEquals(activity.getString(R.string.contact_email), email.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Taps the photo, picks the gallery in the chooser and returns the picker it started. */
    private static Intent pickFromGallery(MainActivity activity, MeFragment me) {
        // Tapping the photo opens a chooser dialog; list position 1 is the gallery entry these
        // tests use.
        MeScreens.tap(me, R.id.user_image);
        AlertDialog chooser = (AlertDialog) MeScreens.dialog();
        chooser.getListView().performItemClick(null, 1, 1);
        // Idling lets the click's activity start be recorded before it is read.
        TestSupport.idle(200);
        // Reading consumes the recorded start, so each call returns the picker this tap opened,
        // not one from an earlier pick; the test fails here if none started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started.intent;
    }

    private Uri image(int color, int width, int height) throws Exception {
        // A single-colour ARGB_8888 bitmap saved as PNG, which is lossless, so its exact size and
        // colour reach the app.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Dave's Parse photo row if this run wrote it after the given time. */
    private static ParseObject uploadedSince(Date time) {
        try {
            // getFirst throws ParseException when no row matches, which becomes null so waitUntil
            // keeps polling; greater-than is strict, so a row updated exactly at the given time
            // does not count.
            return ParseQuery.getQuery("UserPhoto").whereEqualTo(ParseUtils.PARSE_APP_USER_KEY, "AppUser4")
                    .whereGreaterThan("updatedAt", time).getFirst();
        } catch (com.parse.ParseException e) {
            return null;
        }
    }
}
