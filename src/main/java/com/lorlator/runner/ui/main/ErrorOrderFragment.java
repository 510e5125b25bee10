package com.lorlator.runner.ui.main;

/**
 * History list of the courier's error orders (third tab of OrderHistoryActivity). The month
 * count asks for order status 6, the error status, as the finished and cancelled tabs ask for
 * their orders' statuses 7 and 5.
 */
public class ErrorOrderFragment extends OrderHistoryFragment {
    /**
     * Must stay the error status that the month count filters on, apart from 7 and 5.
     */
    @Override
    protected int getStaticStatus() {
        return 6;
    }

    @Override
    protected int getDay() {
        return DAY_ERROR;
    }
}
