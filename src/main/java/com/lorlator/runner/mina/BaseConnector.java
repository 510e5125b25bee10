/*
 * Manages one MINA TCP client connection for the app. initSession builds a single
 * NioSocketConnector with a handler and a filter chain: text codec, order filter, two notification
 * filters and keep-alive. connect or connectOnExecutor then opens a session to the configured host
 * and port. The session, connect future and keep-alive filter are shared fields that the handler
 * callback, both connect paths and disconnect all read or replace. initSession must run first:
 * both connect methods return false while connector is null, and setListener does nothing before
 * it.
 */
package com.lorlator.runner.mina;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.lorlator.codec.CharsetCodecFactory;
import com.lorlator.runner.mina.handler.NotificationHandler;
import com.lorlator.runner.mina.handler.OrderNotificationHandler;
import com.lorlator.runner.mina.handler2.PointReportHandler;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class BaseConnector {

    protected Context context;
    protected MinaConfig config;
    private final String tag = getClass().getSimpleName();
    protected org.apache.mina.transport.socket.nio.NioSocketConnector connector;
    protected org.apache.mina.core.session.IoSession session;
    protected org.apache.mina.core.future.ConnectFuture connectFuture;
    protected org.apache.mina.filter.keepalive.KeepAliveFilter keepAliveFilter;
    /**
     * A single worker thread, so connectOnExecutor attempts run one at a time off the calling
     * thread while the caller blocks on the result.
     */
    private ExecutorService executor;

    public BaseConnector(Context context, MinaConfig config) {
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        this.config = config;
    }

    /**
     * Heartbeats are driven by reader idleness: after keepAliveInterval seconds with nothing read,
     * PointReportHandler supplies the request. DEAF_SPEAKER is MINA's handling for peers that do
     * not answer keep-alive requests.
     */
    protected org.apache.mina.filter.keepalive.KeepAliveFilter createKeepAliveFilter(int keepAliveInterval, int keepAliveTimeout) {
        org.apache.mina.filter.keepalive.KeepAliveFilter filter = new org.apache.mina.filter.keepalive.KeepAliveFilter(
                new PointReportHandler(context),
                org.apache.mina.core.session.IdleStatus.READER_IDLE,
                org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler.DEAF_SPEAKER,
                keepAliveInterval,
                keepAliveTimeout);
        return filter;
    }

    /**
     * Applies only while a session is connected and the connector is active; otherwise the call is
     * ignored and the value is not kept for later.
     */
    public void setKeepAliveInterval(int keepAliveInterval){
        if (session!=null&&session.isConnected()&&connector.isActive()) {
            if(keepAliveFilter!=null){
                keepAliveFilter.setRequestInterval(keepAliveInterval);
            }
        }
    }

    /**
     * A second call returns at once, so an orderSource passed later is ignored. Filters run in the
     * order added, so the codec turns raw bytes into text before the order and notification
     * filters see any message.
     */
    public void initSession(OrderSource orderSource) {
        if (connector != null) return;
        connector = new org.apache.mina.transport.socket.nio.NioSocketConnector();
        // This sets how often pending connects are checked for timeout, not a per-connect limit.
        connector.setConnectTimeoutCheckInterval(this.config.getTimeoutConnect());
        // The session is known from its creation on: the opened callback (which sends the first
        // report) can run before connect() has taken it from the future.
        connector.setHandler(new MinaHandlerAdapter() {
            @Override
            public void sessionCreated(org.apache.mina.core.session.IoSession created) throws Exception {
                session = created;
                super.sessionCreated(created);
            }
        });

        connector.getFilterChain().addLast("codec",
                new org.apache.mina.filter.codec.ProtocolCodecFilter(new CharsetCodecFactory())
        );
        connector.getFilterChain().addLast("order", OrderNotificationHandler.create(context, orderSource));
        connector.getFilterChain().addLast("message", NotificationHandler.create(context, 0x50));
        connector.getFilterChain().addLast("company", NotificationHandler.create(context, 0x60));
        // The existing filter is reused if one was made before, so setKeepAliveInterval and
        // updateKeepAlive tune the same instance that sits in the chain.
        if (keepAliveFilter == null) {
            keepAliveFilter = createKeepAliveFilter(config.getHeartInterval(), config.getHeartAckInterval());
        }
        connector.getFilterChain().addLast("keepalive", keepAliveFilter);
    }

    public void setListener(SessionListener listener) {
        if (connector != null) {
            // The listener goes to the handler installed by initSession, so calling this before
            // initSession has no effect.
            if (connector.getHandler() != null && connector.getHandler() instanceof MinaHandlerAdapter) {
                ((MinaHandlerAdapter) connector.getHandler()).setListener(listener);
            }
        }
    }

    /**
     * Blocks the caller until the executor thread finishes the attempt. It returns false if the
     * network is down, initSession has not run, the attempt throws, or waiting on the task fails.
     * An already connected session returns true without reconnecting.
     */
    public boolean connectOnExecutor() {
        boolean result = false;

        if (!AppUtils.isNetworkAvailable(this.context)) return result;
        if (connector == null) return result;

        if (connector.isActive() && this.connectFuture != null && this.connectFuture.isConnected()) {
            if (session != null && session.isConnected()) {
                result = true;
                return result;
            }
        }

        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connectTask();
            }

            public Boolean connectTask() {
                try {
                    connectFuture = connector.connect(new InetSocketAddress(config.getHost(), config.getPort()));
                    // getSession throws if the connect failed, which sends control to the catch
                    // and returns false.
                    connectFuture.awaitUninterruptibly();
                    session = connectFuture.getSession();
                    Log.i(tag, "manager connect" + Process.myPid() + "-" + Process.myTid());
                } catch (Exception e) {
                    connectFuture.cancel();
                    return false;
                }
                return true;
            }
        });

        executor.submit(task);
        try {
            result = task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Same checks and steps as connectOnExecutor, run on the caller's thread. result starts true,
     * so the already-connected path returns true without a new connect.
     */
    public boolean connect() {
        boolean result = true;
        Logger.logInfo(tag, "start conn");
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return false;
        }

        if (connector == null) {
            result = false;
            return result;
        }

        if (connector.isActive() && this.connectFuture != null && this.connectFuture.isConnected()) {
            if (session != null && session.isConnected()) {
                return result;
            }
        }

        try {
            org.apache.mina.core.future.ConnectFuture connFuture = connector.connect(new InetSocketAddress(this.config.getHost(), this.config.getPort()));
            this.connectFuture = connFuture;
            connFuture.awaitUninterruptibly();
            session = connFuture.getSession();
            Logger.logInfo(tag, "connect success");
        } catch (Exception e) {
            Logger.logError(tag, "connect fail");
            result = false;
        }
        return result;
    }

    public void disconnect() {
        if (session != null && session.isConnected()) {
            // close(false) lets queued writes flush before closing. sessionClosed is then called
            // directly so the handler's close logic runs now, not later when the asynchronous
            // close completes.
            session.close(false);
            try {
                session.getHandler().sessionClosed(session);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also cancels the future so isConnected no longer reports the old connection to the
        // connect checks.
        if (connectFuture != null && connectFuture.isConnected()) {
            connectFuture.cancel();
        }
    }
}
