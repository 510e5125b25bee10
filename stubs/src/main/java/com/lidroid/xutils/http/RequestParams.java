/*
 * Holds the headers, query parameters and string or stream body parameters of one request; this
 * stub always uses UTF-8 and offers no file parts or preset body entity, whereas the library also
 * has a charset constructor, addBodyParameter with a File and setBodyEntity.
 */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for xUtils 2's {@code RequestParams}: headers, query-string parameters and body
 * parameters of one request, and how they go on the wire. Query parameters go on the URL;
 * string-only bodies are sent form-urlencoded (UTF-8); a body with a stream part is sent as
 * multipart/form-data. Headers are sent as added.
 */
public class RequestParams {

    private static final String CHARSET = "UTF-8";

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<String[]> queryStringParams = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<StreamPart> streamParams = new ArrayList<StreamPart>();

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String key, InputStream stream, long length) {
        streamParams.add(new StreamPart(key, stream, length));
    }

    /**
     * The url with the query-string parameters appended (after "?" or "&amp;").
     */
    public String appendQueryString(String url) {
        if (queryStringParams.isEmpty()) return url;
        String query = encode(queryStringParams);
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    /**
     * Puts the headers on the connection and, when {@code withBody}, writes the body parameters.
     */
    public void writeTo(HttpURLConnection conn, boolean withBody) throws IOException {
        for (String[] h : headers) {
            conn.addRequestProperty(h[0], h[1]);
        }
        if (!withBody) return;
        byte[] body;
        if (!streamParams.isEmpty()) {
            String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            body = multipart(boundary);
        } else if (!bodyParams.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            body = encode(bodyParams).getBytes(CHARSET);
        } else {
            body = new byte[0];
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] p : bodyParams) {
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + p[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n");
            write(out, p[1] == null ? "" : p[1]);
            write(out, "\r\n");
        }
        for (StreamPart p : streamParams) {
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + p.key + "\"; filename=\"no_name\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n");
            // A negative length means "until the end of the stream", else at most length bytes.
            byte[] buf = new byte[8192];
            long left = p.length < 0 ? Long.MAX_VALUE : p.length;
            for (int n; left > 0 && (n = p.stream.read(buf, 0, (int) Math.min(buf.length, left))) != -1; ) {
                out.write(buf, 0, n);
                left -= n;
            }
            p.stream.close();
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws UnsupportedEncodingException {
        byte[] b = s.getBytes(CHARSET);
        out.write(b, 0, b.length);
    }

    private static String encode(List<String[]> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], CHARSET)).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode(p[1], CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static final class StreamPart {
        final String key;
        final InputStream stream;
        final long length;

        StreamPart(String key, InputStream stream, long length) {
            this.key = key;
            this.stream = stream;
            this.length = length;
        }
    }
}
