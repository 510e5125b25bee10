/*
 * Shows the wallet page inside the base web screen with its title view hidden and no title set up,
 * and exposes one JavaScript bridge object through which the page can open the account screen; the
 * base class passes its WebView to onAddJs and loads the address from getUrl.
 */
package com.lorlator.runner.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorlator.runner.ui.BaseWebActivity;

/**
 * 钱包页面
 */
public class WalletActivity extends BaseWebActivity {
    private final String JS_KEY_WALLET = "LorlatorWalletJs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 钱包页面个性化这个顶部的隐藏
        actBinding.getTitleBar().titleViewVisible.set(View.GONE);
    }

    @Override
    protected void onAddJs(WebView webView) {
        super.onAddJs(webView);
        // 添加 js channel，这样会暴露给 JS 代码一个 window 上的全局变量，即 LorlatorWalletJs
        webView.addJavascriptInterface(new WalletJs(), JS_KEY_WALLET);
    }

    @Override
    protected void initTitle() {
        // 不初始化标题
    }

    @Override
    protected String getUrl() {
        return "http://native.runner.example/runner/wallet.weex.js ";
    }

    private class WalletJs {
        /**
         * Bridge methods are called off the UI thread, so this handler, bound to the main looper,
         * moves the activity launch onto the main thread.
         */
        Handler handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void toWithDrawPage() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AccountActivity.launch(WalletActivity.this, true);
                }
            });
        }
    }
}
