/*
 * Animates a tab's text colour or icon tint from one colour to another over
 * Animations.DURATION_NORMAL. Both public methods get the same ArgbEvaluator animator from
 * colorAnimator and differ only in where each frame's colour is applied. Each call starts a new
 * animator and does not stop one already running on the same view.
 */
package com.brivovex.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.utils.anim.Animations;

/**
 * Animated colour swaps for the bottom navigation tabs.
 */
public class BottomNavigationUtils {

    private BottomNavigationUtils() {
    }

    public static void changeTextColor(final TextView textView, @ColorInt int from, @ColorInt int to) {
        ValueAnimator animator = colorAnimator(from, to);
        // Each frame's value is an int colour between the two; for example, about halfway from
        // opaque black to opaque white gives a grey.
        animator.addUpdateListener(a -> textView.setTextColor((int) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * Tints the icon, animating from one colour to the other.
     */
    public static void imageColorChange(final ImageView imageView, @ColorInt int from, @ColorInt int to) {
        ValueAnimator animator = colorAnimator(from, to);
        animator.addUpdateListener(a ->
                imageView.setColorFilter((int) a.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
        animator.start();
    }

    private static ValueAnimator colorAnimator(@ColorInt int from, @ColorInt int to) {
        // The ARGB evaluator blends each channel separately. Plain integer interpolation would
        // treat the packed colour as one number and produce wrong colours in between.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(Animations.DURATION_NORMAL);
        return animator;
    }
}
