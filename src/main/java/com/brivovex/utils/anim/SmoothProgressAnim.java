/*
 * Swaps a content view for a progress view by collapsing the content view vertically, and cancel
 * later undoes that swap after a delay.
 */
package com.brivovex.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

/**
 * The smooth progress anim, used to smoothly switch between progress views
 */
public class SmoothProgressAnim {
    private SmoothProgressAnim() {
    }

    public static void start(final View view, final View progress) {
        Animations.scaleYOut(view, Animations.DURATION_NORMAL, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view == null || progress == null) {
                    return;
                }
                view.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void cancel(final View view, final View progress) {

        // new Handler() binds to the calling thread's Looper, so cancel needs a Looper thread. The
        // 400 ms delay outlasts the 300 ms collapse, so start's end callback cannot hide the view
        // again after it is restored.
        new Handler().postDelayed(() -> {
            if (view == null || progress == null) {
                return;
            }
            // The scale is reset because scaleYOut left it at 0; making the view visible alone
            // would keep it collapsed.
            view.setScaleY(1f);
            view.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }, 400);
    }
}
