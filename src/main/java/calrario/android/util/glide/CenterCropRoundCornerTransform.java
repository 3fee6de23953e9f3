/*
 * A Glide transformation that first center-crops the source to the requested size, then rounds
 * that cropped bitmap's corners. Glide supplies the pool and target size; both steps draw from the
 * pool.
 */
package calrario.android.util.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops the picture and rounds its corners by the given radius in pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Rounding runs after the crop, so the radius applies to the corners of the final output
        // size and not to the uncropped source.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the disk-cache key, so results made with different radii are
        // cached apart and not served for one another.
        messageDigest.update(("CenterCropRoundCornerTransform" + radius).getBytes());
    }
}
