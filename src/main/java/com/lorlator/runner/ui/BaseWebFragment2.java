/*
 * Abstract fragment that shows a WebView from R.layout.web_layout, configures it, loads the URL a
 * subclass supplies, and exposes native methods to page script under the name lorlatorJS. initView
 * finds the WebView; initData then reads getCurUrl and runs config, which needs that WebView. The
 * web client updates curUrl as pages start and calls the onWebLoadStart and onWebLoadSuccess
 * hooks. Some bridge methods read curUrl to decide whether to return user data or open a page.
 */
package com.lorlator.runner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.LogUtils;

import android.content.Intent;

import java.util.ArrayList;

public abstract class BaseWebFragment2<T extends Bean> extends BaseFragment2<T> {
	protected WebView webView;
	protected ArrayList<View> views;

	protected abstract String getCurUrl() ;

	@Override
	protected int getLayoutId() {
		return R.layout.web_layout ;
	}
	 
	/**
	 * Written by the web client on the UI thread and read by bridge methods on the WebView's
	 * script thread; volatile makes each new value visible there.
	 */
	volatile String curUrl = "";
	@Override
	protected void initData() { 
		curUrl = getCurUrl();
		config();
	}

	@Override
	protected void initView(View view) {
		webView = (WebView) view.findViewById(R.id.web_view);
		views = new ArrayList<View>();
	}

	/**
	 * Hides every view registered in views, then shows v. A null v leaves all visibility
	 * unchanged, and v is shown even if it was never registered.
	 */
	protected void showOnlyView(View v) {
		if (v != null) {
			for (View iv : views) {
				iv.setVisibility(View.GONE);
			}
			v.setVisibility(View.VISIBLE);
		}
	}
	protected void onWebLoadStart() {
		
	}
	
	protected void onWebLoadSuccess(){ 
		
		
	}

	/**
	 * Requires webView to have been set by initView. The bridge is added before loadUrl, so the
	 * first page can already call lorlatorJS.
	 */
	private void config() {
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		addJsMethod();
		// Pages receive the default agent string with ",lorlator" appended.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+",lorlator");
		webView.setWebViewClient(new CustomerWebClient());

		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setDatabaseEnabled(true);
		String dir = mContext.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationEnabled(true);// 启用地理定位
		webSettings.setGeolocationDatabasePath(dir);
		// 8 MiB: 1024 * 1024 * 8 = 8,388,608 bytes.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApp().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAppCacheEnabled(true);


		webSettings.setBlockNetworkImage(false);
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

 
		// Nothing loads when the network check fails. An empty URL is only logged.
		if (toCheckNetWorkValid()) {
			debug("curUrl : " + curUrl);
			if (TextUtils.isEmpty(curUrl)) {
				LogUtils.w("url is null");
			} else {
				webView.loadUrl(curUrl);
			}
		} 
	}

	/**
	 * 可以在子类添加更多的方法
	 * <p>
	 * from js
	 */
	protected void addJsMethod() {
		webView.addJavascriptInterface(new JSNativeMethod(), "lorlatorJS");
	}

	class CustomerWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			onWebLoadSuccess();
		}


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps curUrl on the page actually loading, so bridge checks use the current page
			// rather than the initial URL.
			curUrl = url;
			super.onPageStarted(view, url, favicon);
			onWebLoadStart();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.d("webdev","url : " + url);
			curUrl = url;
			// Returning false lets the WebView load the URL itself in place.
			return false;
		}
	}

	/**
	 * Methods callable from page script through lorlatorJS. They run off the UI thread, so UI work
	 * is posted with runOnUiThread.
	 */
	final class JSNativeMethod {

		@JavascriptInterface
		public void replaceTitle(final String title) {
			// Empty titles are ignored. The cast requires the host activity to be a BaseActivity.
			if (!TextUtils.isEmpty(title))
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((BaseActivity) getActivity()).setTitle(title);
					}
				});
		}
		@JavascriptInterface
		public void showToast(final String msg) {
			if(!TextUtils.isEmpty(msg))
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						toShowToast(msg);
					}
				});
		}
		@JavascriptInterface
		public int versionCode() {
			return AppUtils.getVersionCode();
		}
		@JavascriptInterface
		public String getMemberId() {
			// When isOwnPage rejects the current page, the caller gets an empty string. If no
			// member id is stored, the login flow starts and the empty value is still returned.
			if (!BaseWebActivity.isOwnPage(curUrl)) return "";
			String memberid = getApp().getMemberId();
			if(TextUtils.isEmpty(memberid)){
				toLogin();
			}
			return memberid;
		} 
		@JavascriptInterface
		public String getUserMobile() {
			if (!BaseWebActivity.isOwnPage(curUrl)) return "";
			UserBean userBean = getApp().getUserBean();
			return userBean == null ? "" : userBean.getMobile();
		}
		@JavascriptInterface
		public String versionName() {
			return AppUtils.getAppVersionName();
		}
		@JavascriptInterface
		public void finishActivity() {
			BaseWebFragment2.this.getActivity().finish();
		}
		@JavascriptInterface
		public void toAnotherH5Page(String url) {
			// Opens url in a new CommonWebActivity, passed as "url" in a Bundle under the extra
			// "INTENT_DATA". It does nothing when the URL is blank or isOwnPage rejects curUrl.
			if(BaseWebActivity.isOwnPage(curUrl) && !TextUtils.isEmpty(url.trim())){
				Intent intent = new Intent(mContext,CommonWebActivity.class);
				Bundle data = new Bundle();
				data.putString("url", url);
				intent.putExtra("INTENT_DATA", data);
				startActivity(intent);
			}
		}

	}
 

}
