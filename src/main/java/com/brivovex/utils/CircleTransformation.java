package com.brivovex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts the centre square of an image into a circle (used for the
 * photos drawn onto map pins).
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = toCircle(source);
        // Picasso requires the source to be recycled when another bitmap is returned.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        return "circle";
    }

    /**
     * The largest centred circle of the source, on a transparent square bitmap.
     */
    static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);

        if (square != source) {
            square.recycle();
        }
        return result;
    }
}
