/*
 * Lets a LinearLayout be checked and unchecked, and reflects the checked flag in its drawable
 * state so state-list backgrounds can style it.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that supports the Checkable protocol.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * State array merged into the drawable state while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET =
            {android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Redrawing happens only on a real change, so repeated calls with the same value do
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            // 重绘状态，使选择器(支持的话)获取切换后的状态集。
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
