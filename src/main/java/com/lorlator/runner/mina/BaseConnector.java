package com.lorlator.runner.mina;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.lorlator.codec.MsgCodecFactory;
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
    protected org.apache.a.c.a.c_2 connector;
    protected org.apache.a.a.g.f session;
    protected org.apache.a.a.d.b_2 connectFuture;
    protected org.apache.a.b.b.a_2 keepAliveFilter;
    private ExecutorService executor;

    public BaseConnector(Context context, MinaConfig config) {
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        this.config = config;
    }

    protected org.apache.a.b.b.a_2 createKeepAliveFilter(int keepAliveInterval, int keepAliveTimeout) {
        org.apache.a.b.b.a_2 filter = new org.apache.a.b.b.a_2(
                new PointReportHandler(context),
                org.apache.a.a.g.e.a,
                org.apache.a.b.b.d.e,
                keepAliveInterval,
                keepAliveTimeout);
        return filter;
    }

    public void setKeepAliveInterval(int keepAliveInterval){
        if (session!=null&&session.c()&&connector.j()) {
            if(keepAliveFilter!=null){
                keepAliveFilter.a(keepAliveInterval);
            }
        }
    }

    public void initSession(OrderSource orderSource) {
        if (connector != null) return;
        connector = new org.apache.a.c.a.c_2();
        connector.a(this.config.getTimeoutConnect());
        connector.a(new MinaHandlerAdapter());

        connector.i().a("codec",
                new org.apache.a.b.a.e(new MsgCodecFactory())
        );
        connector.i().a("order", OrderNotificationHandler.create(context, orderSource));
        connector.i().a("message", NotificationHandler.create(context, 0x50));
        connector.i().a("company", NotificationHandler.create(context, 0x60));
        if (keepAliveFilter == null) {
            keepAliveFilter = createKeepAliveFilter(config.getHeartInterval(), config.getHeartAckInterval());
        }
        connector.i().a("keepalive", keepAliveFilter);
    }

    public void setListener(SessionListener listener) {
        if (connector != null) {
            if (connector.n() != null && connector.n() instanceof MinaHandlerAdapter) {
                ((MinaHandlerAdapter) connector.n()).setListener(listener);
            }
        }
    }

    public boolean connectOnExecutor() {
        boolean result = false;

        if (!AppUtils.isNetworkAvailable(this.context)) return result;
        if (connector == null) return result;

        if (connector.j() && this.connectFuture != null && this.connectFuture.b()) {
            if (session != null && session.c()) {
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
                    connectFuture = connector.c(new InetSocketAddress(config.getHost(), config.getPort()));
                    connectFuture.e();
                    session = connectFuture.a();
                    Log.i(tag, "manager connect" + Process.myPid() + "-" + Process.myTid());
                } catch (Exception e) {
                    connectFuture.i_();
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

        if (connector.j() && this.connectFuture != null && this.connectFuture.b()) {
            if (session != null && session.c()) {
                return result;
            }
        }

        try {
            org.apache.a.a.d.b_2 connFuture = connector.c(new InetSocketAddress(this.config.getHost(), this.config.getPort()));
            connFuture.e();
            session = connFuture.a();
            Logger.logInfo(tag, "connect success");
        } catch (Exception e) {
            Logger.logError(tag, "connect fail");
            result = false;
        }
        return result;
    }

    public void disconnect() {
        if (session != null && session.c()) {
            session.b(false);
            session.p().c(session);
        }
        if (connectFuture != null && connectFuture.b()) {
            connectFuture.i_();
        }
    }
}
