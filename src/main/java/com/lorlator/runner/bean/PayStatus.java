package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * Payment state of an order; status is "paid" once paid.
 */
public class PayStatus extends Bean {
    /**
     * Only "paid" means paid; any other value, or null, means not paid yet.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
