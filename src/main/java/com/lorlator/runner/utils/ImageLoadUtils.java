package com.lorlator.runner.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows an image URI in an ImageView: "drawable://&lt;id&gt;" is that app resource, anything else
 * (http URLs, files) is loaded through {@link GlideUtils}.
 */
public class ImageLoadUtils {

    private static final String DRAWABLE_SCHEME = "drawable://";

    /**
     * @param options display options; every caller passes 0 (none)
     */
    public static void display(Context context, String uri, ImageView imageView, int options) {
        if (uri != null && uri.startsWith(DRAWABLE_SCHEME)) {
            // The rest must be a decimal resource id, or it throws NumberFormatException. A null
            // uri goes to GlideUtils.
            imageView.setImageResource(Integer.parseInt(uri.substring(DRAWABLE_SCHEME.length())));
        } else {
            GlideUtils.loadImage(imageView, uri, false);
        }
    }
}
