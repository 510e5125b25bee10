package com.lorlator.runner.widget.timepicker;

/**
 * Labels a WheelView shows: how many, the label at a position, and the adapter's visible-row hint.
 */
public interface WheelAdapter2 {

    int getItemCount();

    /**
     * Positions run from 0 to getItemCount() - 1; WheelView draws a null label as empty.
     */
    String getLabel(int position);

    int getVisibleItemCount();
}
