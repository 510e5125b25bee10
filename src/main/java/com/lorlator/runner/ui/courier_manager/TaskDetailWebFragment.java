/*
 * Shows a project's task details in a WebView by loading an HTML page and, separately, fetching
 * the detail JSON over HTTP. Once both have finished, it pushes the JSON into the page through a
 * JavaScript call. Two bit flags in statusHtmlDataRequest record which of the two has succeeded.
 * checkWebDataStatus runs from both completion paths and injects the data only when both bits are
 * set and it has not yet done so. The page can call back into Java through an AndroidMessage
 * object to get the details URL.
 */
package com.lorlator.runner.ui.courier_manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.ui.BaseWebActivity;
import com.lorlator.runner.utils.Logger;

import java.util.ArrayList;

public class TaskDetailWebFragment extends BaseFragment{

    private WebView webView;
    protected ArrayList<View> views;
    private String curUrl = "http://client.example/client/runner/projectDetails.html";
    private String runnerId = "";
    private String projectId = "";
    private String taskDetailJson = "";

    /**
     * The two flags are separate bits (0x01 and 0x10), so their OR, 0x11, is reached only when
     * both the page and the data have arrived.
     */
    private static final int STATUS_WEB_SUCCESS = 0x01;
    private static final int STATUS_DATA_SUCCESS = 0X10;
    private static final int STATUS_WEB_DATA_SUCCESS = STATUS_WEB_SUCCESS | STATUS_DATA_SUCCESS;

    /**
     * Starts at 0 and is never cleared. If the data arrives first the value is 0x10, and the later
     * page finish makes it 0x11, which triggers the display.
     */
    private int statusHtmlDataRequest = 0x00;
    /**
     * Keeps the data from being injected twice, for example when onPageFinished fires again after
     * an in-page navigation.
     */
    private boolean webIsShow = false;

    private void checkWebDataStatus(){
        if (statusHtmlDataRequest == STATUS_WEB_DATA_SUCCESS && webIsShow == false){
            //显示
            setIngNoFailVisible(false,false,false);
            showTaskDetailInJs();
            webIsShow = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_layout;
    }

    @Override
    protected void initView(View view) {
        // 网页
        webView = (WebView) view.findViewById(R.id.web_view);

        //网页加载
        configWebView();

        //请求网络中的Data
        requestTaskDetail();
    }

    protected void addJsMethod() {
        // 加入Js接口
        // init JS callback
        webView.addJavascriptInterface(
                new AndroidMessage(), "AndroidMessage");
    }

    public void showTaskDetailInJs(){
        if (!TextUtils.isEmpty(taskDetailJson)) {
            Logger.logDebug("显示数据 :" + taskDetailJson);
            // Builds a javascript: URL that calls the page's showTaskDetail with the converted
            // JSON inlined as its argument, so it must run after the page has loaded.
            webView.loadUrl("javascript:showTaskDetail(" + taskDetailJson + ")");
        }
    }

    //提供给JS的 方法 ，值提供请求数据URL
    public class AndroidMessage {
        /**
         * Js调用，返回请求路径
         * @return 项目详情的请求链接
         */
        @JavascriptInterface
        public String getTaskDetailLink() {
            Logger.logDebug("Js获取了数据");
            // Matches the URL used by requestTaskDetail and reads projectId at call time, so it
            // reflects the latest setProjectId.
            return "http://tasks.example/api/project/details/" + projectId;
        }
    }

    protected void requestTaskDetail(){
        //Http Data Request
        HttpUtil httpUtil = new HttpUtil(mContext.getApplicationContext(),null);
        // On failure only a toast is shown and the data flag stays unset, so the page never
        // receives data until a retry succeeds. The Bean success overload is left empty.
        StringRequestCallBackImpl requestCallBack = new StringRequestCallBackImpl<Bean>(mContext.getApplicationContext(),new TypeReference<Bean>(){}.getType()) {
            @Override
            public void failure(Bean object) {
                //Show Toast
                toShowToast(object.getMsg());
            }


            @Override
            public void success(Bean object) {}

            @Override
            public void success(String jsonString) {
                Logger.logInfo("json data: " + jsonString);
                taskDetailJson = BaseWebActivity.toJsValue(jsonString);
                // Marks the data half as done; the display still waits for the page bit.
                statusHtmlDataRequest = statusHtmlDataRequest | STATUS_DATA_SUCCESS;
                checkWebDataStatus();
            }
        };

        // Parsing is switched off, so success(String) stores the response text as is.
        requestCallBack.setNeedParseJson(false);
        httpUtil.get("http://tasks.example/api/project/details/"+projectId,requestCallBack);
    }


    // Web视图
    public class CustomerWebClient extends WebViewClient {

        public CustomerWebClient() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Marks the page half as done and hides the loading views before checking whether the
            // data is already there.
            statusHtmlDataRequest = statusHtmlDataRequest | STATUS_WEB_SUCCESS;
            Logger.logError("WEB页面请求成功");
            setIngNoFailVisible(false,false,false);
            checkWebDataStatus();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setIngNoFailVisible(true,false,false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("devuser", "url : " + url);
            // Records each navigated URL so the retry handler reloads the latest page; returning
            // false lets the WebView load it itself.
            curUrl = url;
            return false;
        }
    }

    private void configWebView() {

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Registers the bridge before the first loadUrl below, so scripts on the initial page can
        // reach AndroidMessage.
        addJsMethod();
        // 在js中调用本地java方法
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ",runnerapp");
        // 客制化Web视图
        webView.setWebViewClient(new CustomerWebClient());


        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);


        // An app-private "database" directory, used only as the geolocation database path.
        String cacheDirPath = mContext.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位数据库目录
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setAppCacheMaxSize(2 * 1024 * 1024); //设置缓冲大小，我设的是2M
        webSettings.setAppCachePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // 检测网络是否可用
        if (toCheckNetWorkValid()){

            // The page is loaded only when the network check passes, but requestTaskDetail is
            // still called from initView either way.
            curUrl = getUrl();
            debug("curUrl : " + curUrl);
            webView.loadUrl(curUrl);

        } else {
            //显示加载失败视图
            setIngNoFailVisible(false, false, true);
            // The retry reloads both the page and the data, and each feeds its bit into
            // statusHtmlDataRequest again. Bits that were already set stay set.
            setLoadFailHandler(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击刷新，重新加载页面和数据
                    webView.loadUrl(curUrl);
                    requestTaskDetail();
                }
            });
        }
    }

    private String getUrl() {
        return curUrl;
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes effect only if called before initView, because configWebView loads curUrl there.
     */
    public void setCurUrl(String curUrl) {
        this.curUrl = curUrl;
    }

    public void setRunnerId(String runnerId) {
        this.runnerId = runnerId;
    }

    /**
     * Must be set before initView, since requestTaskDetail builds its request URL from projectId
     * at that point. An empty id ends the URL at "details/".
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
