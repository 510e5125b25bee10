/*
 * Hosts a web page in a WebView and lets that page call back into the app. initData reads an
 * optional url from the intent, builds the title and the placeholder views, and then config sets
 * up the WebView and loads either that url or getUrl(). CustomerWebClient callbacks switch between
 * the loading state and the web view through showOnlyView, which keeps exactly one of the
 * registered views visible. Three bridge objects give page scripts logging, user data, navigation,
 * proxied HTTP and map navigation, and most data-returning calls first check curUrl with
 * isOwnPage. Proxied HTTP results go back through invokJsFunction as a call to a named page
 * function; bridge methods run off the main thread, so UI work is posted to a main-looper Handler.
 */
package com.lorlator.runner.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.JsParamBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.AssetUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.MapNavigator;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * web基类：加载url界面
 *         复制，长按，回退实现，js加载成功返回者实现
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebActivity extends DataBindActivity {

    /**
     * The three content views that showOnlyView switches between; views holds only those the
     * layout actually contains.
     */
    protected WebView webView;
    /**
     * Either may be null when the layout has no such view; initViews registers only the ones it
     * finds.
     */
    protected View v_nodata, v_loadfailed;
    protected ArrayList<View> views;

    /**
     * Written by the WebViewClient callbacks on the UI thread and read by bridge methods on the
     * JavaScript thread; volatile makes the latest page url visible to those isOwnPage checks.
     */
    private volatile String curUrl = "";
    /**
     * When non-empty, takes precedence over getUrl() in config.
     */
    private String urlFromIntent;
    /**
     * Millisecond timestamps set in onPageStarted and onPageFinished; a start at 1000 and a finish
     * at 1850 log a cost of 850.
     */
    private long webLoadStart = 0;
    private long webLoadCompleted = 0;

    /**
     * Kept so onDestroy can detach the web view from its parent before destroying it.
     */
    private FrameLayout rootView;
    protected ImageView imgNodata;
    protected TextView txtNodata;
    private Button btnReLoad;

    /**
     * 初始化一些WebView的属性
     */
    private void config() {
        // 设置垂直和水平滚动条不可见
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 获得WebSettings对象
        WebSettings ws = webView.getSettings();
        // 允许webview对JavaScript的支持
        ws.setJavaScriptEnabled(true);
        // 为webview的USER-AGENT添加一个字符串
        String userAgent = ws.getUserAgentString() + "," + "lorlator";
        // Appends a comma and a fixed token to the platform user agent, so every request from this
        // view carries that extra marker at the end.
        ws.setUserAgentString(userAgent);
        // 设置Web视图
        webView.setWebViewClient(new CustomerWebClient());
        // 设置是否支持存储, 默认是false
        ws.setDomStorageEnabled(true);
        // 添加允许webview访问asset文件的设置：
        ws.setAllowFileAccess(true);
        // 增加js方法
        onAddJs(webView);
        // 设置是否保存表单数据, 默认是false
        ws.setDatabaseEnabled(true);
        // 设置应用程序的数据库路径
        String databaseDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 是否开启地理定位
        ws.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        ws.setGeolocationDatabasePath(databaseDir);
        // 开启Application Cache功能
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置appcache路径
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache is capped at 8 * 1024 * 1024 = 8388608 bytes in the app cache directory,
        // while the private "database" directory computed above is used only as the geolocation
        // database path.
        ws.setAppCachePath(cacheDirPath);
        // 开启appCahce支持
        ws.setAppCacheEnabled(true);
        // 是否阻塞图片加载, 默认是false
        ws.setBlockNetworkImage(false);
        // 在android 5.0中处理https和http混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, hence the guard; from there on,
            // http resources may load inside https pages.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //webview 的进度条和地理定位授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // This chrome client is installed only below API 19. On newer devices the loading and
            // success states depend only on CustomerWebClient, and geolocation prompts get no
            // handler from this class.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    // Grants the position to the asking origin without storing that choice (retain
                    // is false), so the prompt path runs again for later requests.
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Any progress below 100 shows loading. At 100 the page counts as done, and on
                    // these versions onWebLoadSuccess can run both here and from onPageFinished.
                    if (newProgress < 100) {
                        showLoading();
                    } else {
                        onWebLoadSuccess();
                        stopLoading();
                        showOnlyView(webView);
                    }
                }
            });
        }
        // 允许js自动打开窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持使屏幕适应网页(不是直接缩放)
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        // 支持插件
        ws.setPluginState(WebSettings.PluginState.ON);

        // 设置缓存模式
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // With no valid network, no url is loaded and only the load-failed view is shown, whose
        // button leads to reLoadData.
        if (toCheckNetWorkValid()) {
            // 如果urlFromIntent是空的, 就加载getUrl()
            if (TextUtils.isEmpty(urlFromIntent)) {
                // An intent without a bundle, or with an empty "url" entry, falls back to the
                // subclass url.
                curUrl = getUrl();
            } else {
                curUrl = urlFromIntent;
            }
            debug("curUrl : " + curUrl);
            // When both sources are empty, nothing is loaded and the views stay as initViews left
            // them.
            if (TextUtils.isEmpty(curUrl)) {
                Logger.logError("url is null");
                return;
            }
            webView.loadUrl(curUrl);
        } else {
            stopLoading();
            showOnlyView(v_loadfailed);
        }

    }


    /**
     * Default page address for the subclass; it is used only when the intent supplies none, and an
     * empty result stops the load in config.
     */
    protected abstract String getUrl();


    /**
     * 多个View的显示与隐藏
     */
    private void initViews() {
        rootView = findViewById(R.id.rootView);
        v_nodata = findViewById(R.id.v_nodata);
        v_loadfailed = findViewById(R.id.v_load_failed);
        views = new ArrayList<>();
        // The no-data view is optional; its image and text are exposed so subclasses can fill them
        // in.
        if (null != v_nodata) {
            views.add(v_nodata);
            imgNodata = findViewById(R.id.img_nodata);
            txtNodata = findViewById(R.id.txt_nodata);
        }
        // When a load-failed view exists, the layout must also contain btnReLoad, because the
        // listener is attached without a null check.
        if (null != v_loadfailed) {
            views.add(v_loadfailed);
            btnReLoad = findViewById(R.id.btnReLoad);
            btnReLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reLoadData();
                }
            });
        }
        // The web view is required: config and the bridges dereference it directly, and it is
        // registered last in views.
        webView = findViewById(R.id.web_view);
        views.add(webView);

    }

    /**
     * 解析URL路径中的参数
     */
    private Map<String, String> parseUrl(String url) {
        // Splits only the part after the first '?' on '&' and then on '=', trims each side, and
        // does no percent-decoding. For "p?x=1&y=&z=2=3" the result is {x=1, z=2}: "y=" splits to
        // a single part and is skipped, and the text after a second '=' is dropped. A later
        // duplicate key overwrites an earlier one.
        Map<String, String> paramsMap = new HashMap<>();
        int index = url.indexOf("?");
        if (index != -1) {
            String[] paramsArray = url.substring(index + 1).split("&");
            for (String param : paramsArray) {
                String[] parts = param.split("=");
                if (parts.length > 1) {
                    paramsMap.put(parts[0].trim(), parts[1].trim());
                }
            }
        }
        return paramsMap;
    }

    /**
     * 页面是否在本应用的域名下，js桥只回应这些页面
     */
    static boolean isOwnPage(String url) {
        // Null, empty, or host-less urls (for example a relative path) give a null host and
        // therefore false.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url.trim()).getHost();
        if (host != null) {
            for (String domain : ApiConfig.JS_BRIDGE_DOMAINS) {
                // A host matches a listed domain D only when it equals D or ends with "." + D. So
                // "m.D" passes, while "xD" fails because the dot boundary is required.
                if (host.equals(domain) || host.endsWith("." + domain)) return true;
            }
        }
        return false;
    }

    /**
     * 接口返回的json重新序列化后交给页面，返回内容只作为数据，不会被当作脚本执行
     */
    public static String toJsValue(String json) {
        // Parsing and re-serializing turns the response into a plain JSON literal, and
        // OrderedField keeps the key order. '%' becomes "%25" because invokJsFunction sends the
        // text inside a javascript: URL, which the WebView percent-decodes: "5%" travels as "5%25"
        // and arrives as "5%". Text that is not JSON makes fastjson throw.
        return JSON.toJSONString(JSON.parse(json, Feature.OrderedField)).replace("%", "%25");
    }

    /**
     * 载入其中一个View，其余的都不可见
     */
    private void showOnlyView(View view) {

        // A null target is ignored. Otherwise every registered view is hidden first, so the target
        // ends up as the only visible one.
        if (null == view) return;
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 添加用于交互方法
     */
    protected void addJsMethod() {
        // Exposes the three bridges to page scripts as window globals under these names. config
        // calls this before loadUrl, because interfaces added to a WebView only appear in pages
        // loaded after the call.
        webView.addJavascriptInterface(new JSNativeMethod(), "lorlatorJS");
        webView.addJavascriptInterface(new JsHttpInterface(), "lorlatorHttpJs");
        webView.addJavascriptInterface(new NavJsInterface(), "lorlatorNavJs");
    }


    @Override
    public int getLayoutId() {
        return R.layout.web_layout;
    }

    /**
     * 初始化标题栏
     */
    protected abstract void initTitle();

    @Override
    protected void initData() {
        // The url is read from the "url" key of the "INTENT_DATA" bundle; with no bundle,
        // urlFromIntent stays null.
        if (null != getIntent().getBundleExtra("INTENT_DATA"))
            urlFromIntent = getIntent().getBundleExtra("INTENT_DATA").getString("url");
        initTitle();
        // initViews must run before config, which uses webView and the views list and may call
        // showOnlyView.
        initViews();
        config();
    }

    /**
     * 执行js中定义的函数
     */
    protected void invokJsFunction(String method, String params) {
        // Skipped once the activity is destroyed, since onDestroy has destroyed the web view by
        // then.
        if (activityState != ActivityState.DESTORY) {

            if (TextUtils.isEmpty(method)) return;
            if (TextUtils.isEmpty(params)) params = "";
            // The method name and parameters are inserted as they are: method "onData" with params
            // {"a":1} becomes javascript:onData({"a":1}), and empty params give onData().
            webView.loadUrl("javascript:" + method + "(" + params + ")");
        }
    }


    /**
     * 默认占位，如果子类有需要额外增加js方法，请复写
     */
    protected void onAddJs(WebView webView) {
        // Called from config before the first load; an override that skips super removes all three
        // default bridges.
        addJsMethod();
    }

    /**
     * 返回的时候,判断webview是否能够goBack()
     */
    @Override
    public void onBackPressed() {
        // Walks back through the web history first and closes the activity only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    /**
     * 退出的时候, 需要先销毁webView
     */

    @Override
    protected void onDestroy() {
        // The web view is removed from rootView before destroy(). rootView must exist whenever the
        // web view does.
        super.onDestroy();
        // 先从布局中移除webview再销毁
        if (webView != null) {
            rootView.removeView(webView);
            webView.destroy();
        }
    }

    /**
     * web页面开始加载，子类可复写
     */
    protected void onWebLoadStart(WebView view, String url, Bitmap bitmap) {

    }

    /**
     * web加载完毕，可以用来做动态更新
     */
    protected void onWebLoadSuccess() {

    }

    /**
     * js发起的POST请求开始时回调，子类可复写
     */
    protected void onJsHttStart() {

    }

    /**
     * The default GET and POST hooks pass the text straight to the named page function. Success
     * text has already gone through toJsValue, and failure text is the error Bean serialized as
     * JSON.
     */
    protected void onJsHttpGetSuccess(String result, String callBack) {
        invokJsFunction(callBack, result);
    }

    protected void onJsHttpPostSuccess(String result, String callBack) {
        invokJsFunction(callBack, result);
    }

    protected void onJsHttpGetFail(String result, String callBack) {
        invokJsFunction(callBack, result);
    }

    protected void onJsHttpPostFail(String result, String callBack) {
        invokJsFunction(callBack, result);
    }

    /**
     * Times each load, records the current url for the isOwnPage checks, drives the loading and
     * content views, and serves jQuery from the app's assets.
     */
    class CustomerWebClient extends WebViewClient {

        /**
         * 页面加载完毕
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            webLoadCompleted = System.currentTimeMillis();
            Logger.logInfo(CustomerWebClient.class.getSimpleName(), "webview load cost: " + (webLoadCompleted - webLoadStart));
            super.onPageFinished(view, url);
            // Clears the loading state and shows the web view before the subclass hook runs, so
            // the hook sees the content view already visible.
            stopLoading();
            showOnlyView(webView);
            onWebLoadSuccess();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webLoadStart = System.currentTimeMillis();
            // Updated at every page start, including redirects, so the bridge checks judge the
            // page that is loading now.
            curUrl = url;
            super.onPageStarted(view, url, favicon);
            showLoading();
            onWebLoadStart(view, url, favicon);
        }

        /**
         * This overload exists only from API 21; below that the String overload is called, which
         * is not overridden, so no local substitution happens there.
         */
        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            Logger.logInfo(CustomerWebClient.class.getSimpleName(), "shouldInterceptRequest(WebView view, WebResourceRequest request) invoked");
            WebResourceResponse response;
            // This is a plain substring test on the whole url, so any request whose path or query
            // contains "jquery" gets the same bundled file.
            if (request.getUrl().toString().contains("jquery")) {
                //load local jquery file
                Logger.logInfo(CustomerWebClient.class.getSimpleName(), "load local jquery");
                response = new WebResourceResponse("application/javascript", "UTF-8", AssetUtils.openAsset(mContext, "jquery.2.1.4.min.js"));
            } else {
                response = super.shouldInterceptRequest(view, request);
            }
            return response;
        }

        /**
         * 记录当前url，链接在本页打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load the link itself instead of handing it to
            // another app, and curUrl follows the link before the page starts.
            Logger.logDebug("jsmith", "url : " + url);
            curUrl = url;
            return false;
        }

    }

    /**
     * Bridge calls arrive off the UI thread, so the title change is posted with runOnUiThread.
     * Null or empty titles leave the title unchanged.
     */
    protected void replaceActivityTitle(final String titleStr) {
        // 切换到ui线程更新标题
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(titleStr)) {
                    actBinding.getTitleBar().titleText.set(titleStr);
                }
            }
        });
    }

    /**
     * 提供给js调用的本地方法
     */
    final class JSNativeMethod {
        /**
         * Created with the activity's main looper, so the runnables posted from bridge calls run
         * on the UI thread.
         */
        Handler handler = new Handler(getMainLooper());

        @JavascriptInterface
        public void printLogError(String message) {
            // Empty or null messages are dropped instead of being logged.
            if (!TextUtils.isEmpty(message)) Logger.logError("WebView.console", message);
        }

        @JavascriptInterface
        public void printLogInfo(String message) {
            if (!TextUtils.isEmpty(message)) Logger.logInfo("WebView.console", message);
        }

        @JavascriptInterface
        public void printLogWarn(String message) {
            if (!TextUtils.isEmpty(message)) Logger.logWarn("WebView.console", message);
        }


        @JavascriptInterface
        public void checkNewVersion() {
            // Starts the upgrade check of the Bugly Beta module on request from the page.
            Beta.checkUpgrade();
        }

        @JavascriptInterface
        public void cannotCopyPaste() {
            // Installs a long-click listener that consumes the event, which suppresses the
            // WebView's default selection and copy menu. Nothing in this class removes it later.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View arg0) {
                            return true;
                        }
                    });
                }
            });

        }

        @JavascriptInterface
        public void toDialActivity(final String phoneNumber) {
            // Pages outside the allowed domains get no effect; the dialing itself is posted to the
            // UI thread.
            if (!isOwnPage(curUrl)) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppUtils.callPhone(BaseWebActivity.this, phoneNumber);
                }
            });
        }


        @JavascriptInterface
        public int versionCode() {
            // The version code and version name are returned to any page without a domain check.
            return AppUtils.getVersionCode();
        }

        @JavascriptInterface
        public String versionName() {
            return AppUtils.getAppVersionName();
        }

        @JavascriptInterface
        public String getUserMobile() {
            Logger.logInfo("用户请求了Mobile");
            // The request is logged before the domain check. Foreign pages, and sessions with no
            // user bean, get an empty string.
            if (!isOwnPage(curUrl)) return "";
            UserBean userBean = getApp().getUserBean();
            return userBean == null ? "" : userBean.getMobile();
        }

        @JavascriptInterface
        public void logout() {
            // Only shows a confirmation dialog; the session is cleared only when the user confirms
            // it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonDialog commonDialog = CommonDialog.showDialog("退出登录", "取消", "确定");
                    commonDialog.setConfirmListener(new CommonDialog.DialogActionListener() {
                        @Override
                        public void doAction(DialogBean bean) {
                            // Empties the stored ticket, member id and user info first, then
                            // resets the in-memory session and notifies analytics before going to
                            // the login page.
                            PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
                            PrefsHelper.getInstance(mContext).putString2("member_id_key", "");
                            PrefsHelper.getInstance(mContext).putString2("user_info", "");
                            getApp().setTicket("");
                            getApp().setMemberId("");
                            getApp().setUserBean(null);
                            getApp().setLoginAccount("");
                            umengAnalytics.onLogout();
                            ((HorseApplication) getApplication()).setTicket("");
                            toLoginPage(2);
                        }
                    });
                    commonDialog.show(getSupportFragmentManager(), "logoutDialog");
                }
            });
        }


        /**
         * 返回当前登录凭证
         */
        @JavascriptInterface
        public String getTicket() {
            // A HttpUtil with null params is built only to read the current ticket.
            if (!isOwnPage(curUrl)) return "";
            return new HttpUtil(mContext, null).getTicket();
        }

        /**
         * 返回会员id，未登录时跳转登录页
         */
        @JavascriptInterface
        public String getMemberId() {
            // For an allowed page with no member id, the login page opens and the empty or null id
            // is still returned to the page.
            if (!isOwnPage(curUrl)) return "";
            String memberId = getApp().getMemberId();
            if (TextUtils.isEmpty(memberId)) {
                toLoginPage();
            }
            return memberId;
        }

        @JavascriptInterface
        public String getMemberName() {
            if (!isOwnPage(curUrl)) return "";
            // Reads the user from the HorseApplication singleton and gives back an empty string
            // when no user bean is set.
            UserBean userBean = HorseApplication.getInstance().getUserBean();
            return userBean == null ? "" : userBean.getName();
        }

        @JavascriptInterface
        public void replaceTitle(String title) {
            Logger.logInfo("用户请求替换title：" + title);
            // Not gated by isOwnPage, so any loaded page can change the title.
            if (!TextUtils.isEmpty(title)) replaceActivityTitle(title);
        }

        /**
         * 通用跳转设计
         */
        @JavascriptInterface
        public void toAnotherH5Page(final String h5Url) {
            // Only the current page's domain is checked, not h5Url's. The new CommonWebActivity
            // gets the target under the bundle key "url".
            if (isOwnPage(curUrl) && !TextUtils.isEmpty(h5Url.trim())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", h5Url);
                        CommonWebActivity.launch(BaseWebActivity.this, CommonWebActivity.class, bundle, 0, false);
                    }
                });
            }
        }


        /**
         * 通用js页面结束关闭当前Activity
         */
        @JavascriptInterface
        public void finishActivity() {
            Logger.logInfo("web request to finish current activity!");
            // Uses runOnUiThread instead of the handler; both routes run finish() on the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }


        /**
         * js请求执行返回操作
         */
        @JavascriptInterface
        public void onBackPressed() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Goes through the activity's onBackPressed, so web history is consumed before
                    // the activity closes.
                    BaseWebActivity.this.onBackPressed();
                }
            });
        }

        /**
         * 在ui线程显示toast
         */
        @JavascriptInterface
        public void showToast(final String message) {
            // Empty messages show no toast; others are posted so the toast is created on the UI
            // thread.
            if (!TextUtils.isEmpty(message)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseWebActivity.this.toShowToast(message);
                    }
                });
            }
        }

    }

    /**
     * 重新加载数据
     */
    protected void reLoadData() {
        // Reloads curUrl, which is the last page started or link followed, not necessarily the
        // first url. Without network, only a toast is shown.
        if (toCheckNetWorkValid()) {
            if (TextUtils.isEmpty(curUrl)) {
                Logger.logError("url is null");
                return;
            }
            webView.loadUrl(curUrl);
            // The loading state is shown here too; onPageStarted shows it again once the load
            // begins.
            showLoading();
        } else {
            toShowToast("网络不给力");
        }

    }

    protected void showOnlyWebView() {
        // Does nothing when the web view is already visible, which avoids stopping a loading state
        // that is not showing the placeholders.
        if (webView.getVisibility() != View.VISIBLE) {
            stopLoading();
            showOnlyView(webView);
        }
    }

    /**
     * 通过Add jsBrigden提供调用
     */
    final class JsHttpInterface {

        /**
         * The request methods return at once; the network call is started on the main thread
         * through this handler.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void httpGetRequest(final String manageCode, final String callBackName) {
            // Pages outside the allowed domains get no request and no callback at all.
            if (!isOwnPage(curUrl)) return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    proxyJsHttpGetRequest(manageCode, callBackName);
                }
            });
        }


        @JavascriptInterface
        public void httpPostRequest(final String manageCode, final String params, String callBackName) {
            // The POST parameters travel as a JSON string, which proxyJsHttpPostRequest turns into
            // body parameters.
            if (!isOwnPage(curUrl)) return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    proxyJsHttpPostRequest(manageCode, params, callBackName);
                }
            });
        }

    }


    /**
     * 代理js的http GET请求
     */
    protected void proxyJsHttpGetRequest(String manageCode, final String callBackName) {
        // Reads use this HttpUtil with no params; manageCode is passed to get() as it is.
        HttpUtil httpHelp = new HttpUtil(mContext, null);
        StringRequestCallBackImpl<Bean> stringCallback = new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {

            // With JSON parsing turned off below, results reach the page through success(String);
            // this typed override does nothing.
            @Override
            public void success(Bean t) {
                //此处暂无
            }

            @Override
            public void success(String data) {
                super.success(data);
                //去掉loading界面
                stopLoading();
                showOnlyView(webView);
                // The response is normalized by toJsValue before the hook, so the page function
                // gets a JSON literal as its argument.
                onJsHttpGetSuccess(toJsValue(data), callBackName);
            }

            @Override
            public void failure(Bean errBean) {
                onJsHttpGetFail(JSON.toJSONString(errBean), callBackName);
            }

            // Unlike the POST path, GET does not call onJsHttStart.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void error(String message) {
                // Errors bypass the fail hooks and go straight to the page function as a JSON
                // object with code "511" and the error message.
                super.error(message);
                Bean errBean = new Bean();
                errBean.setCode("511");
                errBean.setMsg(message);
                invokJsFunction(callBackName, JSON.toJSONString(errBean));
            }
        };
        stringCallback.setNeedParseJson(false);
        httpHelp.get(manageCode, stringCallback);
    }

    /**
     * 代理交互JS的POST请求
     */
    protected void proxyJsHttpPostRequest(String manageCode, String paramsJson, final String callBackName) {
        // Stays null when the page sends no parameter JSON, and then HttpUtil gets null params.
        RequestParams params = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            /**
             * 参数
             */
            ArrayList<JsParamBean> paramsBean = JSON.parseObject(paramsJson,
                    new TypeReference<ArrayList<JsParamBean>>() {
                    }.getType());
            // When the list passes this check, params is created even if every entry is then
            // skipped, which leaves a RequestParams with no body parameters.
            if (!DateUtils2.isEmpty(paramsBean)) {
                params = new RequestParams();
                for (JsParamBean jsParamBean : paramsBean) {
                    // Entries that are null, or that have an empty key or value, are dropped;
                    // entries a=1 and b="" yield only the body parameter a=1.
                    if (jsParamBean != null && !TextUtils.isEmpty(jsParamBean.getKey()) && !TextUtils.isEmpty(jsParamBean.getValue())) {
                        params.addBodyParameter(jsParamBean.getKey(), jsParamBean.getValue());
                    }

                }
            }
        }

        HttpUtil httpHelp = new HttpUtil(mContext, params);
        StringRequestCallBackImpl<Bean> stringCallback = new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void success(Bean t) {
                //此处暂无
            }

            @Override
            public void success(String data) {
                super.success(data);
                //去掉loading界面
                stopLoading();
                showOnlyView(webView);
                onJsHttpPostSuccess(toJsValue(data), callBackName);
            }

            @Override
            public void failure(Bean errBean) {
                onJsHttpPostFail(JSON.toJSONString(errBean), callBackName);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Only the POST path notifies subclasses through onJsHttStart when the request
                // begins.
                onJsHttStart();
            }

            @Override
            public void error(String message) {
                // Like the GET path, this error goes to the page function with code "511" and the
                // message, without passing through onJsHttpPostFail.
                super.error(message);
                Bean errBean = new Bean();
                errBean.setCode("511");
                errBean.setMsg(message);
                invokJsFunction(callBackName, JSON.toJSONString(errBean));
            }
        };
        stringCallback.setNeedParseJson(false);
        httpHelp.post(manageCode, stringCallback);
    }

    private final class NavJsInterface {

        /**
         * Unlike most other bridge calls, navigation is not gated by isOwnPage. The destination is
         * passed in longitude, latitude, address order, and the same order reaches navigateTo.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void navOutSide(final double destinationLongitude, final double destinationLatitude, final String destinationAddress) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MapNavigator mapNavigator = new MapNavigator(mContext);
                    mapNavigator.navigateTo(destinationLongitude, destinationLatitude, destinationAddress);
                }
            });
        }
    }
}
