package com.lorlator.runner.widget.timepicker;

import com.lorlator.runner.dialog.DatePickerDailog;

/**
 * The year/month picker under the name and factory HealthAuthActivity uses: DatePickerDailog,
 * answering "yyyy-MM".
 */
public class DatePickDialog extends DatePickerDailog {

    /**
     * Returns a fresh dialog on each call; callers keep no shared instance.
     */
    public static DatePickDialog newInstance() {
        return new DatePickDialog();
    }

    /**
     * Gives callers the listener under this class's name; it adds nothing to DatePickerDailog's
     * listener.
     */
    public interface OnSelectDateListener extends DatePickerDailog.OnSelectDateListener {
    }
}
