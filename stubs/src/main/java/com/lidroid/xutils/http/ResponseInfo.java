/*
 * Wraps a request result with the status line and headers, taken from HttpURLConnection-style
 * header lists; headers keep their given order and name lookup ignores case.
 */
package com.lidroid.xutils.http;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for xUtils 2's {@code ResponseInfo}: the result of a request with the metadata of the
 * HTTP response it came from.
 */
public final class ResponseInfo<T> {

    public final T result;
    public final boolean resultFormCache;
    public final Locale locale;
    public final int statusCode;
    public final String protocolVersion;
    public final String reasonPhrase;
    public final long contentLength;
    public final Header contentType;
    public final Header contentEncoding;

    private final Header[] headers;

    /**
     * @param headerFields the response headers as HttpURLConnection lists them (null key = status line)
     */
    public ResponseInfo(T result, boolean resultFormCache, int statusCode, String protocolVersion,
                        String reasonPhrase, Map<String, List<String>> headerFields) {
        this.result = result;
        this.resultFormCache = resultFormCache;
        // Always the device default locale in this stub, whereas xUtils takes the locale from the
        // HTTP response.
        this.locale = Locale.getDefault();
        this.statusCode = statusCode;
        this.protocolVersion = protocolVersion;
        this.reasonPhrase = reasonPhrase;
        List<Header> list = new ArrayList<Header>();
        if (headerFields != null) {
            for (Map.Entry<String, List<String>> e : headerFields.entrySet()) {
                if (e.getKey() == null) continue;
                for (String v : e.getValue()) list.add(new BasicHeader(e.getKey(), v));
            }
        }
        this.headers = list.toArray(new Header[0]);
        this.contentType = getFirstHeader("Content-Type");
        this.contentEncoding = getFirstHeader("Content-Encoding");
        Header length = getFirstHeader("Content-Length");
        this.contentLength = length == null ? -1 : Long.parseLong(length.getValue().trim());
    }

    public Header[] getAllHeaders() {
        return headers.clone();
    }

    public Header getFirstHeader(String name) {
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) return h;
        }
        return null;
    }

    private static final class BasicHeader implements Header {
        private final String name;
        private final String value;

        BasicHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
