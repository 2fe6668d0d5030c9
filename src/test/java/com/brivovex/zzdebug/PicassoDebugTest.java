package com.brivovex.zzdebug;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.brivovex.TestSupport;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PicassoDebugTest {
    static String result = "none";
    static Target t;
    @Test
    public void load() {
        t = new Target() {
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom f) { result = "loaded " + b.getWidth(); }
            public void onBitmapFailed(Drawable d) { result = "failed"; }
            public void onPrepareLoad(Drawable d) { result = "prepare"; }
        };
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).loggingEnabled(true).listener((p, u, e) -> { System.out.println("PICASSO ERR " + u + " " + e); e.printStackTrace(System.out);}).build());
        Picasso.with(RuntimeEnvironment.getApplication()).load("http://127.0.0.1:8482/icons/401.png").into(t);
        TestSupport.idle(3000);
        System.out.println("PICASSO RESULT " + result);
    }
}
