package com.lorlator.runner.bean;

/**
 * Data handed to a screen on launch; data is the order number.
 */
public class IntentDataBean {
    /**
     * Not Serializable, so it cannot go into an Intent extra as it is.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
