/*
 * Collects query parameters in a map and joins them onto a base URL as key=value pairs separated
 * by "&".
 */
package com.lorlator.runner.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

    String baseUrl;

    private final Map<String, String> params;

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
        this.params = new HashMap<>();
    }

    /**
     * Pairs with an empty or null key or value are skipped, and a repeated key replaces the
     * earlier value.
     */
    public UrlBuilder addParam(String key, String val) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val))
            this.params.put(key, val);
        return this;
    }

    public String build() {
        String url = baseUrl;
        StringBuilder sb = new StringBuilder();
        String param = "";
        // Parameter order follows HashMap iteration and is not the order they were added. Values
        // are URL-encoded.
        if (params.size() > 0) {
            for (String key : this.params.keySet()) {
                // Keys are appended without encoding.
                sb.append(key);
                sb.append("=");
                sb.append(Uri.encode(params.get(key)));
                sb.append("&");
            }

            sb.deleteCharAt(sb.length() - 1);
            param = sb.toString();
        }

        // With no parameters the result is the base URL plus a trailing "?".
        return url + "?" + param;
    }
}
