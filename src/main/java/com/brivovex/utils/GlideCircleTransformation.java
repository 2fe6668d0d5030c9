/*
 * A Glide bitmap transformation that hands each bitmap to CircleTransformation.toCircle. It
 * ignores the pool and the requested output size.
 */
package com.brivovex.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide counterpart of CircleTransformation: crops the image into a circle.
 */
public class GlideCircleTransformation extends BitmapTransformation {

    public GlideCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CircleTransformation.toCircle(toTransform);
    }

    @Override
    public String getId() {
        // Glide uses this id as part of the cache key. It must stay unique to this transformation,
        // or cached results of different transformations could be mixed up.
        return "com.brivovex.utils.GlideCircleTransformation";
    }
}
