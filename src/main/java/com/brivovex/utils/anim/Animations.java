/*
 * Static helpers that start View animations: an endless pulse that is returned to the caller, and
 * one-shot scale and fade animations run through the view's ViewPropertyAnimator with an optional
 * listener. All durations are in milliseconds, and the two constants give common values.
 */
package com.brivovex.utils.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.annotation.Nullable;
import android.view.View;

public class Animations {
    public static final int DURATION_NORMAL = 300;
    public static final int DURATION_LONG = 900;

    private Animations() {
    }

    /**
     * Resets the scale to 1 first so the pulse always runs between 1.0 and 1.2, even if the view
     * was left scaled. With INFINITE and REVERSE it grows and shrinks endlessly, so the caller
     * must keep the returned animator to cancel it.
     */
    public static ObjectAnimator foreverPulse(View view, int duration) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        PropertyValuesHolder scaleXPVH = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleYPVH = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXPVH, scaleYPVH);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
        return objectAnimator;
    }

    public static void scaleXIn(View view, int duration, @Nullable Animator.AnimatorListener listener) {
        // setListener replaces any listener left on the view's shared animator, and passing null
        // clears it, so an earlier caller's callback does not fire again.
        view.animate().scaleX(1).setDuration(duration).setListener(listener).start();
    }

    public static void scaleXOut(View view, int duration, @Nullable Animator.AnimatorListener listener) {
        view.animate().scaleX(0).setDuration(duration).setListener(listener).start();
    }

    public static void scaleYOut(View view, int duration, @Nullable Animator.AnimatorListener listener) {
        view.animate().scaleY(0).setDuration(duration).setListener(listener).start();
    }

    public static void hide(View view, int duration, @Nullable Animator.AnimatorListener listener) {
        // The fade begins only after a fixed 400 ms delay, so with DURATION_NORMAL the view is
        // fully transparent 700 ms after the call.
        view.animate().alpha(0f).setStartDelay(400).setDuration(duration).setListener(listener).start();
    }
}
