/*
 * Static helpers that start Glide image requests and bind the result into an ImageView. Each
 * method builds one request from a Context and a model, usually a URL string. It then adds one
 * setting, such as a transform, transition, cache or error setting, and calls into(); nothing is
 * shared between calls. Two loadCenterCrop overloads first check NetworkUtil.isMobileConnected
 * and, when it reports false, show only a local placeholder without calling Glide.
 */
package calrario.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import calrario.android.R;
import calrario.android.util.glide.CenterCropRoundCornerTransform;
import calrario.android.util.glide.GlideBlurTransformation;
import calrario.android.util.glide.GlideRoundTransUtils;

/**
 * The annotation makes Glide's annotation processor generate GlideApp, which every method here
 * except setCirclePicture1 uses to start its request.
 */
@GlideModule
public class ImageLoader extends AppGlideModule {

    /**
     * GlideBlurTransformation is the only bitmap transform applied. A null ImageView returns
     * before any request is built.
     */
    public static void loadMoHu(Context context, String url, ImageView iv, int radius) {
        if (iv == null) return;
        RequestOptions options = RequestOptions.bitmapTransform(new GlideBlurTransformation(context));
        GlideApp.with(context).load(url).apply(options).into(iv);
    }


    /**
     * Plain load with a cross-fade from the previous drawable. No crop or placeholder option is
     * set, so the ImageView's own scale type decides how the image fits.
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * Loads with Glide defaults only: no transition, no transform and no error drawable.
     */
    public static void loadNormal(Context context, String url, ImageView iv) {
        GlideApp.with(context)
                .load(url)
                .into(iv);
    }

    /**
     * Issues the same request as loadNormal: default options and no explicit transform.
     */
    public static void loadCenterCrop(Context context, String url, ImageView iv) {
        GlideApp.with(context)
                .load(url)
                .into(iv);
    }

    /**
     * When isMobileConnected is false, the placeholder resource is set directly and no request is
     * made, so even a cached copy of url is not shown. Otherwise the image is center-cropped with
     * a cross-fade. The placeholder is not passed to Glide, so it does not appear while that load
     * is pending.
     */
    public static void loadCenterCrop(Context context, String url, ImageView iv, int placeholder) {

        if (!NetworkUtil.isMobileConnected(context)) {
            iv.setImageResource(placeholder);
        } else {
            GlideApp.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(iv);
        }

    }

    /**
     * Branches on isMobileConnected the same way as the overload above. On the network path,
     * errorPlaceholder is shown if the load fails.
     */
    public static void loadCenterCrop(Context context, String url, ImageView iv, int placeholder, int errorPlaceholder) {

        if (!NetworkUtil.isMobileConnected(context)) {
            iv.setImageResource(placeholder);
        } else {
            GlideApp.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .centerCrop().error(errorPlaceholder))
                    .into(iv);
        }

    }

    /**
     * Center-cropped, cross-faded load that reports success or failure to the given
     * RequestListener. The listener's return value decides whether Glide still sets the image on
     * iv.
     */
    public static void loadCenterCrop(Context context, String url, ImageView iv, RequestListener listener) {
        GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .centerCrop())
                .listener(listener)
                .into(iv);
    }

    /**
     * Scales the whole image to fit inside the view, keeping its aspect ratio, with a cross-fade.
     */
    public static void loadFitCenter(Context context, String url, ImageView iv) {
        GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .fitCenter()
                )
                .into(iv);
    }


    /**
     * Circle-cropped load that caches only the transformed result on disk (RESOURCE). It falls
     * back to R.mipmap.icon_head_img on failure.
     */
    public static void setCirclePicture(Context mContext, ImageView imageView, String url) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.icon_head_img)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * errorPlaceholder is the error drawable resource id; url is the image model actually loaded.
     */
    public static void setCirclePicture(Context mContext, ImageView imageView, int errorPlaceholder, String url) {
        // Same request as the three-argument String version, but with a caller-chosen error
        // drawable.
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorPlaceholder)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * The Object overload lets the model be anything Glide can load, such as a resource id, Uri or
     * File, with the same circle crop and default error drawable. A String argument binds to the
     * String overload at compile time.
     */
    public static void setCirclePicture(Context mContext, ImageView imageView, Object url) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.icon_head_img)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Skips the memory cache, the disk cache and any animation, so every call fetches and decodes
     * url again. It goes through Glide rather than GlideApp, so only the standard RequestOptions
     * apply.
     */
    public static void setCirclePicture1(Context mContext, ImageView imageView, String url) {

        RequestOptions requestOptions =
                RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .dontAnimate();

        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * A null ImageView returns early. CenterCropRoundCornerTransform receives color, and
     * DiskCacheStrategy.AUTOMATIC lets Glide choose what to cache based on the data source.
     */
    public static void setPicture(Context mContext, Object url, ImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(color)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * type is passed unchanged to GlideRoundTransUtils together with the context.
     */
    public static void loadRoundTrans(Context context, String url, ImageView iv, int type) {
        GlideApp.with(context)
                .load(url)
                .transform(new GlideRoundTransUtils(context, type))
                .into(iv);
    }

}
