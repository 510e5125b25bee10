package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for xUtils 2's {@code HttpCache}: string results of earlier requests kept in memory by
 * URL for 60 s, used only for the methods it is enabled for (GET by default).
 */
public class HttpCache {

    private static final long EXPIRY_MILLIS = 60 * 1000L;

    private final Map<HttpRequest.HttpMethod, Boolean> enabled =
            new ConcurrentHashMap<HttpRequest.HttpMethod, Boolean>();
    /**
     * Entries leave only when read stale; xUtils instead bounds this cache as an LRU.
     */
    private final Map<String, Object[]> results = new HashMap<String, Object[]>();

    public HttpCache() {
        enabled.put(HttpRequest.HttpMethod.GET, true);
    }

    public void setEnabled(HttpRequest.HttpMethod method, boolean enable) {
        enabled.put(method, enable);
    }

    public boolean isEnabled(HttpRequest.HttpMethod method) {
        Boolean b = enabled.get(method);
        return b != null && b;
    }

    /**
     * The cached result for url, or null when there is none or it is older than 60 s.
     */
    public synchronized String get(String url) {
        Object[] e = results.get(url);
        if (e == null) return null;
        if (System.currentTimeMillis() - (Long) e[1] > EXPIRY_MILLIS) {
            results.remove(url);
            return null;
        }
        return (String) e[0];
    }

    public synchronized void put(String url, String result) {
        results.put(url, new Object[]{result, System.currentTimeMillis()});
    }
}
