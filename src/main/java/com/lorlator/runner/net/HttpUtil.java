/*
 * Wraps one xUtils HttpUtils client together with a RequestParams object. That object gets the
 * app's standard headers once, at construction: G-Agent, ticket, an MD5 sign and Accept-Language.
 * Each request method checks connectivity first. It then either sends with those params or reports
 * a netInvalid failure to the callback; download does nothing at all when offline. Because headers
 * are fixed when the object is built, a location or ticket change later needs a new HttpUtil.
 */
package com.lorlator.runner.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.d.ToastUtil;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.Md5Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * http 请求
 */
public class HttpUtil {

    private HorseApplication app;

    private Context mContext;

    private RequestParams params = null;

    private HttpUtils xHttp = null;


    /**
     * Headers are added to the caller's params object, not a copy. A null params is replaced by a
     * new empty one so requests still carry the headers.
     */
    public HttpUtil(Context context, RequestParams params) {
        xHttp = new HttpUtils();
        mContext = context;
        app = HorseApplication.getInstance();

        this.params = params;
        if (this.params == null) {
            this.params = new RequestParams();
        }
        this.params.addHeader("G-Agent", getGAgent());
        this.params.addHeader("ticket", getTicket());
        this.params.addHeader("sign", getSign());

        this.params.addHeader("Accept-Language", getAcceptLanguage());

        Logger.logDebug("G-Agent:" + getGAgent());

    }

    /**
     * Reports the failure with code "netInvalid". With a null callback the log line is the only
     * trace.
     */
    private void netInvalid(StringRequestCallBackImpl impl) {
        Logger.logDebug("网络不可用,请检查网络设置");
        if (impl != null) impl.failureMsg("netInvalid", "网络不可用,请检查网络设置");
    }

    public void delete(String url, StringRequestCallBackImpl impl) {
        if (toCheckNetWorkValid()) xHttp.send(HttpRequest.HttpMethod.DELETE, url, params, impl);
        else netInvalid(impl);
    }

    /**
     * When offline the callback is never invoked.
     */
    public void download(String url, String target, boolean autoResume,
                         boolean autoRename, RequestCallBack<File> callback) {
        if (toCheckNetWorkValid())
            xHttp.download(HttpRequest.HttpMethod.GET, url, target, params, autoResume, autoRename, callback);
    }

    public void get(String url, StringRequestCallBackImpl impl) {
        if (toCheckNetWorkValid()) {
            // The cache switch is static on HttpUtils, so this turns GET caching off for every
            // client in the process, not just this one.
            setHttpCacheEnabled(HttpRequest.HttpMethod.GET, false);
            xHttp.send(HttpRequest.HttpMethod.GET, url, params, impl);
        } else netInvalid(impl);
    }

    public String getAcceptLanguage() {
        return "zh-CN";
    }


    /**
     * Builds a semicolon-separated agent string. For example, version 1.2.0 at lon 116.4 and lat
     * 39.9 gives "R;1.2.0;116.4,39.9;" followed by the device id and ";2".
     */
    public String getGAgent() {
        String version = AppUtils.getAppVersionName();
        double lon = app.getLongitude();
        double lat = app.getLatitude();
        String deviceId = AppUtils.getDeviceId3();
        StringBuilder sb = new StringBuilder();

        sb.append("R")
                .append(";")
                .append(version)
                .append(";")
                .append(lon)
                .append(",")
                .append(lat)
                .append(";")
                .append(deviceId)
                .append(";")
                .append("2");
        return sb.toString();
    }

    /**
     * Hashes the G-Agent string, the server key and the ticket with MD5. A null ticket is first
     * turned into "" so the concatenation never contains the text "null".
     */
    public String getSign() {

        String ticket = getTicket();
        if (TextUtils.isEmpty(ticket)) {
            ticket = "";
        }

        String s = getGAgent() + ApiConfig.SERVER_KEY + ticket;

        String md5 = Md5Utils.md5(s);

        return md5;
    }


    /**
     * Prefers the ticket cached in the application and refills that cache from preferences when it
     * is empty. If both are empty, the app ticket becomes "" and the next call reads preferences
     * again.
     */
    public String getTicket() {
        String ticket = app.getTicket();
        if (TextUtils.isEmpty(ticket)) {
            ticket = PrefsHelper.getInstance(mContext).getString("ticket_key", "");
            app.setTicket(ticket);
        }
        return ticket;
    }

    public void post(String url, StringRequestCallBackImpl impl) {
        if (toCheckNetWorkValid())
            xHttp.send(HttpRequest.HttpMethod.POST, url, params, impl);
        else netInvalid(impl);
    }


    public boolean toCheckNetWorkValid() {
        return AppUtils.isNetworkAvailable(mContext);
    }

    public void toShowToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }


    /**
     * Applies to the shared static cache of HttpUtils, for the given method only.
     */
    public static void setHttpCacheEnabled(HttpRequest.HttpMethod method, boolean enable) {
        HttpUtils.sHttpCache.setEnabled(method, enable);
    }

}
