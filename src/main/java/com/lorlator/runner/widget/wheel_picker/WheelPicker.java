/*
 * Feeds a list of objects into WheelView through an adapter that reads the list on every call, and
 * calls a listener with the object and its index when scrolling ends on a new row. The field
 * reported holds the last position handed out or set by code. Because setData and
 * setSelectedItemPosition update it, they move the selection without firing the listener; only a
 * scroll that finishes elsewhere does. When curved is on, drawLabel shrinks the shared text paint
 * for rows away from the middle and restores the size after each label.
 */
package com.lorlator.runner.widget.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorlator.runner.widget.timepicker.WheelAdapter2;
import com.lorlator.runner.widget.timepicker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A WheelView over a list of objects (shown by toString) that reports the item it comes to rest on.
 * Curved, the rows away from the middle are drawn smaller.
 */
public class WheelPicker extends WheelView {

    /**
     * Backing list the adapter reads directly, so changing it changes what the wheel shows.
     */
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * Opaque black until setSelectedItemTextColor changes it.
     */
    private int selectedTextColor = 0xFF000000;
    private boolean curved;
    /**
     * -1 before anything is reported or set, so the first finished scroll on any valid row is
     * reported.
     */
    private int reported = -1;

    public WheelPicker(Context context) {
        super(context);
        setAdapter(new WheelAdapter2() {
            @Override
            public int getItemCount() {
                return data.size();
            }

            @Override
            public String getLabel(int position) {
                // String.valueOf turns a null item into the text "null" instead of throwing.
                return String.valueOf(data.get(position));
            }

            @Override
            public int getVisibleItemCount() {
                return VISIBLE_ITEMS;
            }
        });
    }

    /** Shows a copy of the list; the selection stays where it was when still in range. */
    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // Passes the same adapter back to setAdapter so the wheel is handed the new contents.
        setAdapter(getAdapter());
        // Takes the current row as already reported, so a scroll that ends where the selection
        // already was calls nothing.
        reported = getCurrentItem();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setCurrentItem(position);
        // Marks the position set by code as reported, so it never reaches the listener.
        reported = getCurrentItem();
    }

    public int getCurrentItemPosition() {
        return getCurrentItem();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollFinished() {
        int position = getCurrentItem();
        // Reports only a change. Example: with reported 2, a stop on 2 is ignored and a stop on 4
        // of 5 items reports data.get(4). The size check also skips a stop on 0 when the list is
        // empty.
        if (position != reported && position < data.size()) {
            reported = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    @Override
    protected int selectedTextColor() {
        return selectedTextColor;
    }

    @Override
    protected void drawLabel(Canvas canvas, String label, float baseline, float rows) {
        if (!curved) {
            super.drawLabel(canvas, label, baseline, rows);
            return;
        }
        Paint paint = getTextPaint();
        float size = paint.getTextSize();
        // Scale is 1 − 0.12·|rows|, floored at 0.5: 0 rows → 1.0, 2 rows → 0.76, 5 rows → 0.4,
        // raised to 0.5.
        paint.setTextSize(size * Math.max(0.5f, 1 - 0.12f * Math.abs(rows)));
        super.drawLabel(canvas, label, baseline, rows);
        // The paint is shared by every row, so the size goes back before the next label is drawn.
        paint.setTextSize(size);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
