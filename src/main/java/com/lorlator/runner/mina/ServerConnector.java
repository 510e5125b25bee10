/*
 * Lazily created single connector that hands an order source to initSession and then targets port
 * 52120.
 */
package com.lorlator.runner.mina;

import android.content.Context;

import java.net.InetSocketAddress;

public class ServerConnector extends BaseConnector {

    private static ServerConnector instance;

    private ServerConnector(Context context, MinaConfig config) {
        super(context, config);
    }

    public static ServerConnector getInstance(Context context,MinaConfig config) {
        if (config == null||context==null) return null;
        // Only the first call's context and config are used; later calls return that instance and
        // ignore their arguments.
        if (instance == null) {
            instance = new ServerConnector(context,config);
        }
        return instance;
    }

    public void startListening(OrderSource orderSource, StartOption ctx){
        this.initSession(orderSource);
        // InetSocketAddress(int) gives the wildcard address with port 52120.
        this.connector.setDefaultRemoteAddress(new InetSocketAddress(52120));
    }
}
