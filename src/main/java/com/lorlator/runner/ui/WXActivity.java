/*
 * Shows one Weex page in its own screen. launch packs the title flag and bundle url into an
 * Intent. onCreate hides the action bar unless the flag was set, puts an empty FrameLayout on
 * screen and starts an asynchronous render of the url. The rendered root view arrives later in
 * onViewCreated and goes into that container. The instance created in onCreate is told of each
 * resume, pause and destroy, so it must exist before any of those callbacks run. Render errors are
 * only logged.
 */
package com.lorlator.runner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlator.runner.utils.Logger;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Weex 页面容器：用 WXSDKInstance 渲染给定 url 的 js bundle，并显示 Weex 生成的视图。
 * The instance follows this screen's lifecycle; CourierModule reaches the screen through the
 * instance's context (finishCurentActivity).
 */
public class WXActivity extends AppCompatActivity implements IWXRenderListener {

    private static final String KEY_WITH_TITLE = "WITH_TITLE";
    private static final String KEY_URL = "url";

    private WXSDKInstance mWXSDKInstance;
    private FrameLayout container;

    /**
     * 打开 Weex 页面
     *
     * @param withTitle 是否显示标题栏
     * @param url       js bundle 地址
     */
    public static void launch(Context context, boolean withTitle, String url) {
        Intent intent = new Intent(context, WXActivity.class);
        intent.putExtra(KEY_WITH_TITLE, withTitle);
        intent.putExtra(KEY_URL, url);
        // A Context that is not an Activity, such as the application or a service, has no task to
        // start into, so Android requires FLAG_ACTIVITY_NEW_TASK there. From an Activity the page
        // joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The title bar stays only when the caller passed true. A missing extra reads as false, so
        // pages open without a title by default.
        if (actionBar != null && !getIntent().getBooleanExtra(KEY_WITH_TITLE, false)) {
            actionBar.hide();
        }
        container = new FrameLayout(this);
        setContentView(container);

        // Some bundle URLs are written with a trailing space.
        String url = getIntent().getStringExtra(KEY_URL).trim();
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        // APPEND_ASYNC returns at once and the view comes later through onViewCreated, so the
        // container stays empty until the first view is delivered.
        mWXSDKInstance.renderByUrl(url, url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWXSDKInstance.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWXSDKInstance.onActivityPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWXSDKInstance.onActivityDestroy();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first means the container holds only the latest root view if the instance
        // delivers a view more than once.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Logger.logError("WXActivity", "weex render failed: " + errCode + " " + msg);
    }
}
