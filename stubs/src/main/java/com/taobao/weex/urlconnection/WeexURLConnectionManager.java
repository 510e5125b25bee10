/*
 * Stand-in for the Weex SDK: com.taobao.weex.urlconnection.WeexURLConnectionManager (not served by the
 * registry). In the SDK it reports a URLConnection exchange to the debugger; here it logs the exchange.
 */
package com.taobao.weex.urlconnection;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class WeexURLConnectionManager {

    private static final String TAG = "WeexURLConnection";
    private final String friendlyName;
    private HttpURLConnection connection;

    public WeexURLConnectionManager(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void preConnect(HttpURLConnection connection, SimpleRequestEntity requestEntity) {
        this.connection = connection;
        Log.d(TAG, friendlyName + " " + connection.getRequestMethod() + " " + connection.getURL());
    }

    public void postConnect() throws IOException {
        if (connection != null) {
            Log.d(TAG, friendlyName + " " + connection.getResponseCode() + " " + connection.getURL());
        }
    }

    public InputStream interpretResponseStream(InputStream responseStream) {
        return responseStream;
    }

    public void httpExchangeFailed(IOException e) {
        Log.w(TAG, friendlyName + " exchange failed", e);
    }
}
