package com.brivovex.utils.image_utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.brivovex.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a photo or pick one from the gallery, shows it in the target ImageView and
 * then calls back. Activities and the permission prompt are started from the fragment, so the
 * host must forward both its activity results and its permission results here.
 */
public class ImageChooser {

    public interface AfterImageLoadedCallback {
        /**
         * The chosen bitmap is in the target ImageView, which is now visible.
         */
        void onImageLoaded();
    }

    private static final int CAMERA_REQUEST = 521;
    private static final int GALLERY_REQUEST = 522;
    private static final int CAMERA_PERMISSION_REQUEST = 523;
    // Gallery photos are decoded at no more than about this many pixels a side.
    private static final int MAX_SIZE = 1024;

    private Activity activity;
    private Fragment fragment;
    private ImageView imageView;
    private AfterImageLoadedCallback callback;
    private boolean cropEnabled;

    public ImageChooser(Activity activity, Fragment fragment, ImageView imageView, AfterImageLoadedCallback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.imageView = imageView;
        this.callback = callback;
    }

    /**
     * When enabled, the chosen image is cut to its centre square.
     */
    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void choose() {
        CharSequence[] items = {activity.getString(R.string.take_photo), activity.getString(R.string.choose_from_gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.choose_image)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        fragment.startActivityForResult(intent, GALLERY_REQUEST);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == CAMERA_REQUEST && data.getExtras() != null) {
            // Without an output file the camera returns its picture in the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == GALLERY_REQUEST && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            return;
        }
        if (cropEnabled) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                    (bitmap.getHeight() - size) / 2, size, size);
        }
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
        callback.onImageLoaded();
    }

    /**
     * Opens the camera once its permission is granted.
     */
    public void handleOnRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
