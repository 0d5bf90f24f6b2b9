package com.qualavik.teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载 (Glide). The Context and Fragment forms tie each request to that screen's lifecycle.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * @param placeholder shown while loading; 0 for none
     * @param error       shown when the load fails
     */
    public static void loadImageLoading(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).apply(loadingOptions(placeholder, error)).into(imageView);
    }

    public static void loadImageLoading(Fragment fragment, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(fragment).load(url).apply(loadingOptions(placeholder, error)).into(imageView);
    }

    private static RequestOptions loadingOptions(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    /**
     * The listener sees the result first; when it returns true, Glide leaves the ImageView alone.
     */
    public static void loadImageListener(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    /**
     * Loads the image as a Bitmap without a view; the result reaches only the listener, which is
     * called on the main thread.
     */
    public static void downLoadImageOnly(Context context, String url, RequestListener<Bitmap> listener) {
        Glide.with(context).asBitmap().load(url).listener(listener).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            }
        });
    }
}
