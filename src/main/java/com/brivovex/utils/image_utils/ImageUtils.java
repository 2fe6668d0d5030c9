/*
 * Loads remote or local images into ImageViews through Glide, each method fixing one crop,
 * placeholder and shape combination, and merges two bitmaps into a new one. Every Glide call uses
 * the application instance as its context, so requests follow the application's lifecycle rather
 * than a screen's. The methods are static and keep no state apart from the shared placeholder
 * table.
 */
package com.brivovex.utils.image_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.utils.GlideCircleTransformation;

import java.util.Random;

public class ImageUtils {

    /**
     * Drawables drawn at random when an explore image has no URL; the array is public and mutable,
     * and must stay non-empty for getRandomPlaceholder to work.
     */
    public static int[] placeholders = {
            R.drawable.placeholder1,
            R.drawable.placeholder2,
            R.drawable.placeholder3,
            R.drawable.placeholder4,
            R.drawable.placeholder5,
            R.drawable.placeholder6,
            R.drawable.placeholder7,
            R.drawable.placeholder8,
    };

    @DrawableRes
    public static int getRandomPlaceholder() {
        // A fresh Random on each call; with the eight entries here nextInt returns an index from 0
        // to 7, and an empty array would make nextInt throw.
        int randomIndex = new Random().nextInt(placeholders.length);
        return placeholders[randomIndex];
    }

    public static void loadExploreImage(ImageView imageView, String imageUrl,
                                        @DrawableRes int placeHolderResId) {
        // A null or empty URL shows one of the random placeholders as the image itself, and
        // placeHolderResId is not used in that branch.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide
                    .with(App.getInstance())
                    .load(imageUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(placeHolderResId)
                    .into(imageView);
        } else {
            Glide
                    .with(App.getInstance())
                    .load(getRandomPlaceholder())
                    .asBitmap()
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Unlike the String overload, this one crops the image into a circle through
     * GlideCircleTransformation and has no branch for empty input.
     */
    public static void loadExploreImage(ImageView imageView, Uri imageUri,
                                        @DrawableRes int placeHolderResId) {
        Glide
                .with(App.getInstance())
                .load(imageUri)
                .asBitmap()
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideCircleTransformation(App.getInstance())})
                .placeholder(placeHolderResId)
                .into(imageView);
    }

    public static void loadProfileImage(ImageView imageView, String imageUrl,
                                        @DrawableRes int placeHolderResId) {
        Glide
                .with(App.getInstance())
                .load(imageUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(placeHolderResId)
                .into(imageView);
    }

    public static void loadBrivovexImage(ImageView imageView, String imageUrl) {
        Glide
                .with(App.getInstance())
                .load(imageUrl)
                .asBitmap()
                .centerCrop()
                .into(imageView);
    }

    public static void loadQrCodeImage(ImageView imageView, String imageUrl,
                                       @DrawableRes int placeHolderResId) {
        // Uses fitCenter without asBitmap, so the whole code stays visible instead of being
        // cropped to the view's shape.
        Glide
                .with(App.getInstance())
                .load(imageUrl)
                .fitCenter()
                .placeholder(placeHolderResId)
                .into(imageView);
    }

    /**
     * Returns a new bitmap with the size and config of mainBitmap: mainBitmap is drawn at the
     * origin, then bitmapToOverlay at pixel offset (x, y), with anything past the edges clipped;
     * neither input is changed.
     */
    public static Bitmap overlay(Bitmap mainBitmap, Bitmap bitmapToOverlay, int x, int y) {
        Bitmap bmOverlay = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(mainBitmap, new Matrix(), null);
        canvas.drawBitmap(bitmapToOverlay, x, y, null);
        return bmOverlay;
    }
}
