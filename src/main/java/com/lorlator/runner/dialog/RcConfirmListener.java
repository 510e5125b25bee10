package com.lorlator.runner.dialog;

/**
 * Confirm of RcInfoDialog: the price in cents (as text) and the pickup code.
 */
public interface RcConfirmListener {
    /**
     * thirdPrice is cents as text: "1250" means 12.50, so parse it before use.
     */
    void onConfirm(String thirdPrice, String signCode);
}
