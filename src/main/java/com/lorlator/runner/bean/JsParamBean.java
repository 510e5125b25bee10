package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A key/value pair that a web page passes to the app for a proxied HTTP request.
 */
public class JsParamBean extends Bean {
    private String key;
    /**
     * Null until set, so a key with no value reads null.
     */
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
