package com.lorlator.runner.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Another name for {@link ImageLoadUtils}; displayImage is display.
 */
public class ImageLoader extends ImageLoadUtils {

    public static void displayImage(Context context, String uri, ImageView imageView, int options) {
        // These are static calls, so ImageLoader and ImageLoadUtils behave identically.
        display(context, uri, imageView, options);
    }
}
