/*
 * List view whose width is fixed to its widest adapter item plus horizontal padding, recomputed on
 * every onMeasure pass.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PopListView extends ListView {
    
    public PopListView(final Context context) {

        super(context);
    }
    
    public PopListView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
    }
    
    public PopListView(final Context context, final AttributeSet attrs, final int defStyle) {

        super(context, attrs, defStyle);
    }
    
    public int measureMaxItemWidth() {

        // An adapter must be set; with zero items the width is 0 and only the padding remains.
        final int cnt = getAdapter().getCount();
        View listItem = null;
        int maxWidth = 0;
        for (int i = 0; i < cnt; i++) {
            // The previous item view goes back in as the convert view, so one view can be reused
            // across all positions.
            listItem = getAdapter().getView(i, listItem, this);
            // Zero specs mean UNSPECIFIED, so each item reports its natural width.
            listItem.measure(0, 0);
            if (listItem.getMeasuredWidth() > maxWidth)
                maxWidth = listItem.getMeasuredWidth();
        }
        return maxWidth;
    }
    
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int maxWidth = measureMaxItemWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth + getPaddingLeft() + getPaddingRight(),
                MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
