/*
 * Serves a fixed string array to a WheelView: a null array counts as empty, getLabel indexes the
 * array directly, and the visible-row hint is always WheelView.VISIBLE_ITEMS.
 */
package com.lorlator.runner.widget.timepicker;

/**
 * WheelView labels from a fixed array of strings.
 */
public class WheelAdapter implements WheelAdapter2 {

    private final String[] items;

    public WheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getLabel(int position) {
        return items[position];
    }

    @Override
    public int getVisibleItemCount() {
        return WheelView.VISIBLE_ITEMS;
    }
}
