package com.brivovex.post_login.me.my_wallet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.home.MeFragment;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The wallet shows the QR code image of the profile the web service hands out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void aliceOpensHerQrCodeAndGoesBack() {
        MainActivity activity = MeScreens.openMe("2125550101");
        MeFragment me = MeScreens.waitFor(activity, MeFragment.class);
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(activity).contains("@alice"), 10000);
        MeScreens.tap(me, R.id.wallet_text);
        QrCodeFragment wallet = MeScreens.waitFor(activity, QrCodeFragment.class);
        ImageView qr = MeScreens.view(wallet, R.id.qr_code_image);
        TestSupport.waitUntil(() -> bitmap(qr.getDrawable()) != null, 10000);

        // A QR code: a white margin, then the dark finder square in the top left corner.
        Bitmap code = bitmap(qr.getDrawable());
        assertEquals(code.getWidth(), code.getHeight());
        int module = code.getWidth() / 37;
        assertEquals(Color.WHITE, code.getPixel(module, module));
        assertEquals(Color.BLACK, code.getPixel(module * 4 + module / 2, module * 4 + module / 2));

        MeScreens.tap(wallet, R.id.arrow);
        MeScreens.waitFor(activity, MeFragment.class);
    }

    /** With a placeholder, Glide fades from it to the code: the code is the last layer. */
    private static Bitmap bitmap(Drawable drawable) {
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        if (drawable instanceof GlideBitmapDrawable) return ((GlideBitmapDrawable) drawable).getBitmap();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
