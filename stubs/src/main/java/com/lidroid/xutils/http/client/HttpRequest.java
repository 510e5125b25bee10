package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's {@code HttpRequest}; the app only uses its method enum.
 */
public class HttpRequest {

    public enum HttpMethod {
        /**
         * Fewer constants than xUtils, which also has PUT, HEAD and others.
         */
        GET("GET"), POST("POST"), DELETE("DELETE");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
