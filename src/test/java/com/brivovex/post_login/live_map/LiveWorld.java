package com.brivovex.post_login.live_map;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.live_map.DropPinBody;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.api_models.onboard.phone_verification.VerifyPhoneBody;
import com.brivovex.utils.DateUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * The live-location world the map tests start from, built through the web service: Alice's friends
 * Bob and Carol share their positions, Bob shares a pin and Alice has dropped one.
 */
public final class LiveWorld {

    public static final String ALICE = "2125550101", BOB = "2125550102", CAROL = "2125550103";
    public static final String BOB_AT = "POINT (-73.9855 40.758 0.0)", CAROL_AT = "POINT (-73.9832 40.7536 0.0)";
    public static final String ALICE_PIN_AT = "POINT (-73.99 40.75 0.0)", BOB_PIN_AT = "POINT (-73.98 40.76 0.0)";

    private LiveWorld() {}

    /** A session for a seeded user that leaves the app's own login alone. */
    public static String session(String phone) {
        MBApi api = MBApi.getInstance();
        api.sendVerification(SendVerificationBody.newInstance(phone)).toBlocking().first();
        return api.verifyMobile(VerifyPhoneBody.newInstance(phone, TestSupport.verificationCode(phone)))
                .toBlocking().first().getItem().getSessionId();
    }

    /** Starts a share ending after the given minutes (negative: one that has ended); returns its id. */
    public static long share(String session, String at, int minutes) {
        MBApi.getInstance().postLocation(session, at).toBlocking().first();
        LiveShareBody body = new LiveShareBody();
        body.setSessionId(session);
        body.setEndTime(DateUtils.formatToASP(new Date(System.currentTimeMillis() + minutes * 60000L)));
        LiveShareResponse r = MBApi.getInstance().liveShare(body).toBlocking().first().getItem();
        String link = r.getMicroSiteLink();
        return Long.parseLong(link.substring(link.lastIndexOf('/') + 1));
    }

    public static void pin(String session, String name, String at, boolean shared) {
        MBApi.getInstance().liveShareDropPin(new DropPinBody(session, name, at, shared)).toBlocking().first();
    }

    /** Bob and Carol live, Bob's shared pin and Alice's own pin; Alice logged in. Returns Alice's session. */
    public static String build() {
        TestSupport.resetServer();
        String bob = session(BOB), carol = session(CAROL);
        share(bob, BOB_AT, 45);
        share(carol, CAROL_AT, 45);
        pin(bob, "Coffee", BOB_PIN_AT, true);
        String alice = TestSupport.logIn(ALICE).getSessionId();
        pin(alice, "Car", ALICE_PIN_AT, false);
        return alice;
    }

    /** Grants location and puts a fix at the host's GPS. */
    public static void fix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.giveFix(lat, lng);
    }

    /** Moves the main looper's clock on, running what falls due, while requests reach the servers. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestSupport.idle(300);
    }
}
