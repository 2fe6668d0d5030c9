package com.brivovex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.onboard.phone_verification.VerifyPhoneBody;
import com.brivovex.utils.Credentials;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: runs the main looper while the app's background
 * requests reach the local servers, logs a user in through the app's own web service calls, and
 * follows the activities the app starts.
 */
public final class TestSupport {

    public static final String API_URL = System.getProperty("brivovex.api.url");

    private TestSupport() {}

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            idle(20);
        }
    }

    /** Runs the main looper for the given real time, so answers from the servers arrive. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's GPS reports this position now. */
    public static void giveFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The code the web service stand-in sent for the phone (digits only). */
    public static String verificationCode(String phoneDigits) {
        try {
            return new JSONObject(get("_dev/code?phone=" + phoneDigits)).getString("code");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the web service stand-in back to its seed data. */
    public static void resetServer() {
        request("POST", "_dev/reset");
    }

    public static String get(String path) {
        return request("GET", path);
    }

    private static String request(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API_URL + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user with this phone in, the way the phone login does, and marks the app logged in. */
    public static BrivoVexLoginResult logIn(String phoneDigits) {
        MBApi api = MBApi.getInstance();
        api.sendVerification(SendVerificationBody.newInstance(phoneDigits)).toBlocking().first();
        BrivoVexLoginResult result = api.verifyMobile(VerifyPhoneBody.newInstance(phoneDigits,
                verificationCode(phoneDigits))).toBlocking().first().getItem();
        Credentials.create(result.getSessionId());
        UserInfo.save(result.getUserInfo());
        App.getInstance().getPrefs().setLoggedIn(true);
        return result;
    }

    /** Starts the launcher activity and follows each activity it starts while it finishes. */
    public static Activity launch(Intent extras) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extras != null) intent.putExtras(extras);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(100);
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (activity.isFinishing() && next != null && next.getComponent() != null) {
                return start(shadowOf(activity).getNextStartedActivity());
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
