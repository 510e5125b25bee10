package com.lorlator.runner.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Binding helpers the binding classes call for list items (ItemSkillBinding).
 */
public class ItemBinder {

    /**
     * Shows a skill's icon URL (nothing to load for a skill without one).
     *
     * @param isCircle crop to a circle (the bindings pass @bool/No_Circle_Clip)
     */
    public static void bindItemSkillIcon(ImageView imageView, String url, boolean isCircle) {
        // With a null or empty URL, the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImage(imageView, url, isCircle);
        }
    }
}
