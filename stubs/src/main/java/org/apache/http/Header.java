package org.apache.http;

/**
 * Stand-in for Apache HttpCore's {@code org.apache.http.Header} (not in android-all): one response
 * header as xUtils' ResponseInfo hands it out. Only the members the app calls.
 */
public interface Header {

    String getName();

    String getValue();
}
