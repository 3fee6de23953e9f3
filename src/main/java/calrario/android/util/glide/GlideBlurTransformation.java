/*
 * A cheap blur for Glide. It shrinks the picture to a sixteenth of the target size and scales it
 * back up with bilinear filtering, so the lost detail shows as softness.
 */
package calrario.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs the picture: scaled down and up again.
 */
public class GlideBlurTransformation extends BitmapTransformation {

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 320x160 target becomes 20x10 and then 320x160 again. Math.max keeps each side
        // at least 1 px when a side is under 16.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 16), Math.max(1, outHeight / 16), true);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The transformation has no settings, so one fixed key covers every result.
        messageDigest.update("GlideBlurTransformation".getBytes());
    }
}
