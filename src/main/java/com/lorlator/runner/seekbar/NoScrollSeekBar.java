/*
 * A SeekBar that ignores touch: onTouchEvent returns false without calling super, so the user
 * cannot drag the thumb and progress changes only when code sets it.
 */
package com.lorlator.runner.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 不响应触摸(不能拖动)的seekbar
 */
public class NoScrollSeekBar extends SeekBar {
    public NoScrollSeekBar(Context context) {
        super(context);
    }

    public NoScrollSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
