/*
 * Reuses OrderHistoryFragment with its two hooks fixed to 7 and 6.
 */
package com.lorlator.runner.ui.main;

/*已完成订单*/
public class FinishedOrderFragment extends OrderHistoryFragment {

    @Override
    protected int getStaticStatus() {
        return 7;
    }

    @Override
    protected int getDay() {
        return 6;
    }
}
