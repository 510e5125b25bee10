/*
 * currentItem is the item in the middle row, and scrollOffset is the pixel shift of all labels
 * from rest. Gestures change both only through scrollBy, fed by drag distances from the
 * GestureDetector and by Scroller deltas in computeScroll. When a drag is released or the Scroller
 * stops, settle scrolls the leftover offset back to zero and then calls onScrollFinished. onDraw
 * lays the labels out from these two fields, and the protected members are hooks for subclasses.
 */
package com.lorlator.runner.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A vertical wheel of text labels: drag or fling to turn it, it settles with the chosen item in
 * the middle row. Labels come from a WheelAdapter2; it may wrap around (cyclic) or stop at the ends.
 */
public class WheelView extends View {

    /** Rows shown at once; the middle one is the current item. */
    public static final int VISIBLE_ITEMS = 5;

    private WheelAdapter2 adapter;
    private int currentItem;
    private boolean cyclic;
    private int scrollOffset;
    /**
     * Scroller position already applied, so each frame passes only the change since then; it is
     * reset to 0 whenever the Scroller restarts from 0.
     */
    private int lastScrollY;
    private Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        // One row is twice the text size: 18sp at a scaled density of 3 is 54 px, giving 108 px
        // rows.
        itemHeight = (int) (textPaint.getTextSize() * 2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or settle; returning true makes onTouchEvent claim
                // ACTION_DOWN so the rest of the gesture arrives.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is previous minus current position, positive when the finger moves up;
                // negated, it moves the labels with the finger.
                scrollBy((int) -dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter2 adapter) {
        this.adapter = adapter;
        if (currentItem >= count()) {
            currentItem = Math.max(0, count() - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        if (count() == 0) {
            currentItem = Math.max(0, index);
            return;
        }
        // Cyclic wraps, e.g. with 12 items -1 becomes 11 and 13 becomes 1; otherwise the index is
        // clamped to 0..count-1. onItemChanged runs even when the index is unchanged.
        currentItem = cyclic ? wrap(index) : Math.max(0, Math.min(index, count() - 1));
        scrollOffset = 0;
        invalidate();
        onItemChanged(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Label of the current item, or null when the wheel is empty. */
    public String getCurrentItemValue() {
        return count() == 0 ? null : adapter.getLabel(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Interpolator of the settling motion. */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public void setItemTextSize(int px) {
        textPaint.setTextSize(px);
        itemHeight = px * 2;
        requestLayout();
    }

    /** Called when the current item changes. */
    protected void onItemChanged(int index) {
    }

    protected int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int wrap(int index) {
        int n = count();
        // The double modulo maps negatives into 0..n-1; every caller checks first that count() is
        // above 0.
        return ((index % n) + n) % n;
    }

    /** Turns the wheel by dy pixels (positive: toward earlier items). */
    private void scrollBy(int dy) {
        int n = count();
        if (n == 0) {
            return;
        }
        scrollOffset += dy;
        // Integer division truncates toward zero. With 100 px rows, item 3 and offset 0: dy 250
        // gives steps 2, item 1 and offset 50; dy -250 gives item 5 and offset -50.
        int steps = scrollOffset / itemHeight;
        int target = currentItem - steps;
        if (!cyclic) {
            if (target < 0) {
                steps = currentItem;
                target = 0;
                // Past the first item the offset is capped at half a row beyond it: item 1 with
                // offset 250 becomes item 0 with offset 50. The last item is capped the same way
                // below.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2 + steps * itemHeight);
            } else if (target >= n) {
                steps = currentItem - (n - 1);
                target = n - 1;
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2 + steps * itemHeight);
            }
        } else {
            target = wrap(target);
        }
        scrollOffset -= steps * itemHeight;
        if (target != currentItem) {
            currentItem = target;
            onItemChanged(currentItem);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // On release with no fling running, settle now; a fling settles in computeScroll when it
        // ends.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            settle();
        }
        // Parents may not intercept until the finger is lifted, so a scrolling container does not
        // take over the drag.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return handled;
    }

    private void settle() {
        if (scrollOffset != 0) {
            lastScrollY = 0;
            // Goes back to the current item whatever the offset's sign: offset 90 of a 100 px row
            // scrolls back 90 px. When this ends, settle runs again, finds offset 0 and calls
            // onScrollFinished.
            scroller.startScroll(0, 0, 0, -scrollOffset, 300);
            postInvalidate();
        } else {
            onScrollFinished();
        }
    }

    /** Called when the wheel has come to rest after a drag or fling. */
    protected void onScrollFinished() {
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < count(); i++) {
            String label = adapter.getLabel(i);
            width = Math.max(width, (int) textPaint.measureText(label == null ? "" : label));
        }
        // Adds one row height of width around the widest label; with 108 px rows the height is 540
        // px plus padding.
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        int n = count();
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this centres the text on the middle row, then shifts it by the
        // drag offset.
        float baseline = centerY - (fm.ascent + fm.descent) / 2 + scrollOffset;
        // Three rows on each side, one more than fits, so a label sliding in at an edge is drawn
        // during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = wrap(index);
            } else if (index < 0 || index >= n) {
                continue;
            }
            String label = adapter.getLabel(index);
            drawLabel(canvas, label == null ? "" : label, baseline + i * itemHeight,
                    i + scrollOffset / (float) itemHeight);
        }
    }

    /** Draws one label, rows away from the middle row; the middle one darker than the rest. */
    protected void drawLabel(Canvas canvas, String label, float baseline, float rows) {
        // rows includes the drag, so the label nearest the middle turns dark before currentItem
        // changes: with offset 60 of 100, the current label has rows 0.6 (grey) and the one above
        // has -0.4 (black).
        textPaint.setColor(Math.abs(rows) < 0.5f ? selectedTextColor() : Color.GRAY);
        canvas.drawText(label, getWidth() / 2f, baseline, textPaint);
    }

    protected int selectedTextColor() {
        return Color.BLACK;
    }

    protected Paint getTextPaint() {
        return textPaint;
    }

    protected int getItemHeight() {
        return itemHeight;
    }
}
