/*
 * A Glide transformation that rounds a bitmap's corners without cropping it. The radius is given
 * in dp and turned into pixels once, in the constructor.
 */
package calrario.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the picture's corners by a radius of type dp.
 */
public class GlideRoundTransUtils extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransUtils(Context context, int type) {
        // dp to px, truncated. Example: type 8 at density 2.75 gives 22.0, so 22 px. A type of 0
        // gives no rounding.
        this.radius = (int) (type * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // No crop happens here, so the rounding applies to the bitmap at the size Glide hands in.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Keyed by the pixel radius, so the same dp value on screens of different density caches
        // separately.
        messageDigest.update(("GlideRoundTransUtils" + radius).getBytes());
    }
}
