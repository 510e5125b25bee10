/*
 * Configures OrderHistoryFragment by returning 5 from getStaticStatus and 7 from getDay.
 */
package com.lorlator.runner.ui.main;

public class CancelledOrderFragment extends OrderHistoryFragment {
    @Override
    protected int getStaticStatus() {
        return 5;
    }

    @Override
    protected int getDay() {
        return 7;
    }
}
