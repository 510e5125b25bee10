/*
 * Builds alpha fade animations; setFillAfter keeps the view at the end alpha once it finishes,
 * e.g. (1f, 0f, 300) leaves it transparent after 300 ms.
 */
package com.lorlator.runner.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
    public static Animation createFadeAnimation(float start, float end, int duration){
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }
}
