/*
 * Shrinks the text size so the current text fits on one line within the view's width.
 * fitTextToWidth binary-searches font sizes between a fixed floor and the size captured at
 * construction, measuring the text with a scratch Paint copied from the view's own paint. It
 * reruns on every text change and on every width change, and the result is applied in pixels.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lorlator.runner.R;

public class AutoScaleTextView extends AppCompatTextView {
    /**
     * Scratch paint used only for measuring, so trial sizes never touch the view's real paint.
     */
    private Paint paint;

    /**
     * Upper bound for every search: the text size the view had when it was constructed, in pixels.
     */
    private float maxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        maxTextSize = getTextSize();
    }

    /**
     * Empty text or a width of 0 or less returns without changing the size. The size is then left
     * as it was.
     */
    public void fitTextToWidth(String text, int width) {
        if (width <= 0 || text == null || text.length() == 0)
            return;

        // Floor in pixels. If the text is too wide even at 14, the search ends at 14 and the text
        // still overflows.
        float minSize = 14.0f;
        // Padding is subtracted so the measured text is compared with the space actually available
        // for it.
        int viewWidth = width - getPaddingLeft() - getPaddingRight();
        paint.set(getPaint());

        // 二分查找能放入宽度的最大字号，上限只在本次查找中收缩
        float maxSize = maxTextSize;
        // Example: with a ceiling of 40, the first trial is 27. If the text is too wide at 27 the
        // ceiling drops to 27, otherwise the floor rises to 27. The gap of 26 halves each pass to
        // 13, 6.5, 3.25, 1.625, 0.8125 and 0.406, so six passes run. If the ceiling starts within
        // 0.5 of 14, or below it, the loop is skipped and 14 is applied.
        while (maxSize - minSize > 0.5f) {
            float size = (maxSize + minSize) / 2;
            paint.setTextSize(size);
            if (paint.measureText(text) >= viewWidth) {
                maxSize = size;
            } else {
                minSize = size;
            }
        }

        // minSize is always the largest trial that measured narrower than the available width, or
        // the floor if none did.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view's super.onSizeChanged is not called, and the text is refitted only when the
        // width actually changes.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // getWidth is 0 before the first layout, so fitting then exits early and waits for
        // onSizeChanged.
        fitTextToWidth(text.toString(), getWidth());
    }

}
