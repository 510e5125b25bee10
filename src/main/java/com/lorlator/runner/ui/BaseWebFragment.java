/*
 * Hosts a WebView inside a fragment, configures it, loads the URL the subclass supplies and
 * exposes three JavaScript bridge objects named lorlatorJS, lorlatorHttpJs and lorlatorNavJs.
 * initView must run first to find the WebView, then initData reads the URL and calls config, which
 * registers the bridges before the first load. Bridge methods are called off the UI thread, so any
 * UI work is posted to a main-looper Handler. The member, page-opening, dial and HTTP methods
 * first pass the volatile curUrl to BaseWebActivity.isOwnPage; CustomerWebClient resets curUrl on
 * every page start. The HTTP proxies run requests natively and return the result by loading a
 * javascript: URL that calls the page's named callback.
 */
package com.lorlator.runner.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.JsParamBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.AssetUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.MapNavigator;
import com.lidroid.xutils.http.RequestParams;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebFragment<T extends Bean, DB extends ViewDataBinding> extends
        BaseHttpFragment<T, DB> {

    /**
     * Name of the global object under which JsHttpInterface appears to page scripts.
     */
    private final String JS_HTTP_INTERFACE = "lorlatorHttpJs";

    protected WebView webView;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods on the JavaScript
     * thread, hence volatile; starts empty so the gate sees no page before initData.
     */
    private volatile String curUrl = "";
    /**
     * startWebLoadTime is set only in config, so for later navigations the logged duration still
     * counts from the first load.
     */
    private long startWebLoadTime, endLoadWebTime;

    protected abstract String getCurUrl();

    private void config() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Interfaces must be added before loadUrl, because an added interface only becomes visible
        // to pages loaded afterwards.
        onLoadJs();
        // Appends ",lorlator" to the default User-Agent, so every request from this WebView
        // carries the marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+",lorlator");

        // CustomerWebClient tracks curUrl, drives the loading-state callbacks and serves jQuery
        // locally.
        webView.setWebViewClient(new CustomerWebClient());
        if ("Prod".equals("Dev") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApp().getApplicationInfo().flags &= ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }


        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        // Private app directory (Context.MODE_PRIVATE) used below as the geolocation database
        // path.
        String dir = mContext.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE)
                .getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        // 8 * 1024 * 1024 = 8388608 bytes of application cache.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getApp().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);

        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The chrome client is set only below API 19; from 19 up, completion is reported only
        // through onPageFinished. Below 19, both this client and onPageFinished call
        // onWebLoadSuccess, so it can run twice per load.
        if(Build.VERSION.SDK_INT < 19) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // Grants geolocation to whatever origin asks; the false third argument means
                    // the grant is not remembered, so the prompt callback fires again next time.
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(newProgress >= 100){
                        onWebLoadSuccess();
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Resources are always fetched from the network, even though the application cache is
        // configured above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Nothing loads when toCheckNetWorkValid returns false; an empty URL from getCurUrl is
        // only logged.
        if (toCheckNetWorkValid()) {
            debug("curUrl : " + curUrl);
            if (TextUtils.isEmpty(curUrl)) {
                Logger.logError("url is null");
            } else {
                startWebLoadTime = System.currentTimeMillis();
                webView.loadUrl(curUrl);
            }
        }
    }

    ///////////////////////////// 自定义handler ///////////////////////////////

    final class JSNativeMethod {
        /**
         * JavascriptInterface methods run on a WebView background thread, so each UI action is
         * posted to this main-looper handler.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void showToast(String content){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Empty text is dropped on the main thread instead of showing a blank toast.
                    if(!TextUtils.isEmpty(content)){
                        toShowToast(content);
                    }
                }
            });
        }

        @JavascriptInterface
        public String getMemberId(){
            // Pages that fail the isOwnPage check get an empty string instead of the member id.
            if (!BaseWebActivity.isOwnPage(curUrl)) return "";
            String mcId = getApp().getMemberId();

            // With no logged-in member, login is started but the empty id is still returned to the
            // page at once.
            if(TextUtils.isEmpty(mcId)){
                toLogin();
            }

            return mcId;
        }

        @JavascriptInterface
        public String getMemberName() {
            // Returns an empty string for pages that fail the check and when no UserBean is
            // stored.
            if (!BaseWebActivity.isOwnPage(curUrl)) return "";
            UserBean user = HorseApplication.getInstance().getUserBean();
            return user == null ? "" : user.getName();
        }

        @JavascriptInterface
        public void finishActivity(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });
        }

        @JavascriptInterface
        public String versionName(){
            // Version queries are not gated by isOwnPage and answer any loaded page.
            return AppUtils.getAppVersionName();
        }

        @JavascriptInterface
        public int versionCode(){
            return AppUtils.getVersionCode();
        }

        @JavascriptInterface
        public void replaceTitle(final String title){ //动态设置title
            // The cast assumes the host activity is a DataBindActivity.
            if(!TextUtils.isEmpty(title)){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((DataBindActivity)getActivity()).setTitleText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void toAnotherH5Page(final String url){
            // Opens the URL in a new CommonWebActivity with the title bar disabled and request
            // code 0; a blank or all-space URL is ignored.
            if(BaseWebActivity.isOwnPage(curUrl) && !TextUtils.isEmpty(url.trim())){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle extras = new Bundle();
                        extras.putBoolean(CommonWebActivity.KEY_INTENT_WITH_TITLE, false);
                        extras.putString("url", url);
                        CommonWebActivity.launch(BaseWebFragment.this, CommonWebActivity.class, extras, 0, false);
                    }
                });
            }
        }


        @JavascriptInterface
        public void toDialActivity(final String phoneNumber){
            // The number is passed unchanged to AppUtils.callPhone on the main thread.
            if (!BaseWebActivity.isOwnPage(curUrl)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppUtils.callPhone(mContext, phoneNumber);
                }
            });
        }


    }

///////////////////////////////// WebviewClient //////////////////////////////////////

    class CustomerWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On API 19 and above this is the only path that hides the loading state and logs the
            // load time.
            onWebLoadSuccess();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated before the callbacks so that bridge gates check the page now loading, not
            // the previous one.
            curUrl = url;
            super.onPageStarted(view, url, favicon);
            onWebLoadStart();
            // The no-arg form updates the loading state, then the subclass hook sees the full
            // event arguments.
            onWebLoadStart(view, url, favicon);
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.logInfo(CustomerWebClient.class.getSimpleName(), "shouldInterceptRequest(WebView view, WebResourceRequest request) invoked");
            WebResourceResponse response;
            String url = request.getUrl().toString();
            // Any request whose URL contains "jquery", on any host and in any version, is answered
            // with the bundled jquery.2.1.4.min.js asset; this overload is only called from API
            // 21.
            if (url.contains("jquery")) {
                Logger.logInfo(CustomerWebClient.class.getSimpleName(), "load local jquery");
                InputStream inputStream = AssetUtils.openAsset(mContext, "jquery.2.1.4.min.js");
                response = new WebResourceResponse("application/javascript", "UTF-8", inputStream);
            } else {
                // Other requests fall through to the default, which returns null and lets the
                // WebView load them itself.
                response = super.shouldInterceptRequest(view, request);
            }

            return response;
        }
    }

///////////////////////////////// Javascript /////////////////////////////////////////

    protected void onLoadJs(){
        addJsMethod();
    }

    protected void addJsMethod() {
        // The same three objects are registered on every call, so a subclass overriding this
        // should call super to keep them.
        webView.addJavascriptInterface(new JSNativeMethod(), "lorlatorJS");
        webView.addJavascriptInterface(new JsHttpInterface(), JS_HTTP_INTERFACE);
        webView.addJavascriptInterface(new NavJsInterface(), "lorlatorNavJs");
    }


////////////////////////////////// bridge methods //////////////////////////////////

    @Override
    protected void initData() {
        // getCurUrl must return a value here, because config loads curUrl right away.
        curUrl = getCurUrl();
        config();
    }

    @Override
    protected void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
    }

    protected void onWebLoadSuccess(){
        // All three flags false, the same call the HTTP proxies make when a request ends.
        setIngNoFailVisible(false, false, false);
        endLoadWebTime = System.currentTimeMillis();
        Logger.logInfo("webview", "web load complete, time spend:" + (endLoadWebTime - startWebLoadTime));
    }

    protected void onWebLoadStart(){
        // The first flag true marks loading; it is cleared again by onWebLoadSuccess.
        setIngNoFailVisible(true, false, false);
    }

    /**
     * No-op hook for subclasses, called on every page start after the no-arg variant.
     */
    protected void onWebLoadStart(WebView view, String url, Bitmap favicon){}


    /**
     * 调用页面中的javascript函数
     */
    protected void invokJsFunction(String jsK, String jsV) {
        if (!TextUtils.isEmpty(jsK)) {

            // jsV is inserted raw as JavaScript source, so it must already be a valid expression;
            // an empty jsV gives a no-argument call. Example: jsK "onData", jsV "{\"a\":1}" loads
            // javascript:onData({"a":1}).
            if (TextUtils.isEmpty(jsV)) {
                jsV = "";
            }
            webView.loadUrl("javascript:" + jsK + "(" + jsV + ")");
        }
    }

    final class JsHttpInterface {
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void httpGetRequest(final String url, final String callBackName){
            // Requests from pages that fail the check are dropped silently, and the callback is
            // never called.
            if (!BaseWebActivity.isOwnPage(curUrl)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    proxyJsHttpGetRequest(url, callBackName);
                }
            });
        }


        @JavascriptInterface
        public void httpPostRequest(final String url, final String jsonData, final String callBackName){
            if (!BaseWebActivity.isOwnPage(curUrl)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    proxyJsHttpPostRequest(url, jsonData, callBackName);
                }
            });
        }
    }


    private final class NavJsInterface{
        private Handler handler = new Handler(Looper.getMainLooper());
        @JavascriptInterface
        public void navOutSide(double longitude, double latitude, String navPointInfo){
            Logger.logInfo("js request navigator, destination point: " + longitude + ", " + latitude);
            // A zero coordinate counts as missing, so (0, 30) is rejected even though it is a
            // valid point.
            if(latitude != 0 && longitude != 0){
                final double destinationLongitude = longitude, destinationLatitude = latitude;
                final String destinationAddress = navPointInfo;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapNavigator navigator = new MapNavigator(mContext);
                        navigator.navigateTo(destinationLongitude, destinationLatitude, destinationAddress);
                    }
                });
            }else{
                Logger.logError("longitude or latitude is null");
            }
        }
    }


    //////////////////////////////// 以下内容供js代理使用 ////////////////////////////////
    protected void onJsHttpGetFail(String data, final String callBackName) {
        // All four hooks forward to invokJsFunction by default; subclasses can override one to
        // change what the page receives.
        invokJsFunction(callBackName, data);
    }

    protected void onJsHttpGetSuccess(String data, final String callBackName) {
        invokJsFunction(callBackName, data);
    }

    protected void onJsHttpPostFail(String data, final String callBackName) {
        invokJsFunction(callBackName, data);
    }

    protected void onJsHttpPostSuccess(String data, final String callBackName) {
        invokJsFunction(callBackName, data);
    }

    protected void proxyJsHttpGetRequest(final String url, final String callBackName) {

        // GET requests carry no RequestParams, so any query must already be in the URL.
        HttpUtil httpUtil = new HttpUtil(mContext, null);
        StringRequestCallBackImpl<Bean> requestCallBackImpl = new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void failure(Bean data) {
                setIngNoFailVisible(false, false, false);
                // The failure Bean is serialised to JSON, which the page receives as an object
                // literal.
                onJsHttpGetFail(JSON.toJSONString(data), callBackName);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Shows the loading state for the whole request; failure or success clears it.
                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void success(Bean data) { //与以下success(String s)方法二选一
            }

            @Override
            public void success(String s) {
                // With setNeedParseJson(false) the raw body arrives here, and toJsValue turns it
                // into the argument placed in the javascript: call.
                super.success(s);
                setIngNoFailVisible(false, false, false);
                onJsHttpGetSuccess(BaseWebActivity.toJsValue(s), callBackName);
            }
        };

        // Without this, the callback would try to parse the body into a Bean and success(Bean)
        // would get the data instead of the string path.
        requestCallBackImpl.setNeedParseJson(false);
        httpUtil.get(url, requestCallBackImpl);
    }

    /**
     * Called only when a POST starts; GET requests do not call it.
     */
    protected void onJsHttStart(){};
    protected void proxyJsHttpPostRequest(final String url, final String jsonData, final String callBackName) {
        RequestParams requestParams = null;
        List<JsParamBean> beans;
        // jsonData must be a JSON array of key/value objects, e.g. [{"key":"a","value":"1"}] adds
        // body field a=1; an empty string or empty array leaves requestParams null.
        if(!TextUtils.isEmpty(jsonData) && !DateUtils2.isEmpty(beans = JSON.parseObject(jsonData, new TypeReference<ArrayList<JsParamBean>>(){}.getType()))){
            requestParams = new RequestParams();
            for(JsParamBean bean : beans){
                // A repeated key adds another body field and does not replace the first one.
                requestParams.addBodyParameter(bean.getKey(), bean.getValue());
            }
        }
        HttpUtil httpUtil = new HttpUtil(mContext, requestParams);
        StringRequestCallBackImpl<Bean> requestCallBackImpl = new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {

            @Override
            public void failure(Bean data) {
                setIngNoFailVisible(false, false, false);
                onJsHttpPostFail(JSON.toJSONString(data), callBackName);
            }

            @Override
            public void onStart() {
                super.onStart();
                setIngNoFailVisible(true, false, false);
                // Runs after the loading state is shown, so subclasses can add their own start
                // handling.
                onJsHttStart();
            }

            @Override
            public void success(Bean data) {
            }

            @Override
            public void success(String s) {
                super.success(s);
                setIngNoFailVisible(false, false, false);
                // Same conversion as the GET path, then the POST success hook calls the page's
                // callback.
                onJsHttpPostSuccess(BaseWebActivity.toJsValue(s), callBackName);
            }
        };
        requestCallBackImpl.setNeedParseJson(false);
        httpUtil.post(url, requestCallBackImpl);
    }

}
