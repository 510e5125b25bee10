/*
 * Thin wrappers over Glide that load an image URL into an ImageView, optionally through
 * CircleCropTransform, with or without placeholder and error drawables. Each load logs the URL at
 * debug level and binds the request to the ImageView's context.
 */
package com.lorlator.runner.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 处理图片加载 工具类
 */
public class GlideUtils {


    /**
     * 设置 Drawable
     *
     * @param imageView
     * @param drawable
     */
    public static void setDrawable(ImageView imageView, Drawable drawable) {

        // Bypasses Glide, so a Glide request already started for this view is not cleared by this
        // call and may still replace the drawable when it finishes.
        imageView.setImageDrawable(drawable);
    }


    /**
     * 带有加载完成前后图的 图片加载
     *
     * @param imageView
     * @param url
     * @param placehold
     * @param error
     * @param isCircle  是否裁剪成圆形
     */
    public static void loadImageWithPlaceholder(ImageView imageView, final String url, final Drawable placehold, final Drawable error, final boolean isCircle) {
        // The URL is logged before any check, so a null or empty URL is logged too and still
        // passed to Glide.
        Logger.logDebug("glide url:" + url);
        if (isCircle) {
            // placehold is shown while loading and error is shown if the load fails, both with and
            // without the circular transform.
            Glide.with(imageView.getContext())
                    .load(url).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(imageView.getContext())})
                    .placeholder(placehold).error(error)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placehold).error(error)
                    .into(imageView);
        }
    }

    /**
     * 加载完成之前不显示图
     *
     * @param imageView
     * @param url       加载的图片
     * @param isCircle  是否裁剪成圆形
     */
    public static void loadImage(final ImageView imageView, final String url, final boolean isCircle) {
        Logger.logDebug("glide url:" + url);
        if (isCircle) {
            Glide.with(imageView.getContext())
                    .load(url).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(imageView.getContext())})
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

}
