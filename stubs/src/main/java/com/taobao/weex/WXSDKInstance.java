/*
 * Stand-in for the Weex SDK: com.taobao.weex.WXSDKInstance (not served by the registry). One page
 * instance: it carries its Context and records what it was asked to render and the host's
 * lifecycle calls. Nothing renders, so the render listener is kept but never called.
 */
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {

    private static WXSDKInstance lastRendered;

    private final Context context;
    private IWXRenderListener renderListener;
    private String pageName;
    private String bundleUrl;
    private Map<String, Object> options;
    private boolean resumed;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    /** Asks for the page at url (a JS bundle); the stand-in records the request. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        this.pageName = pageName;
        this.bundleUrl = url;
        this.options = options;
        lastRendered = this;
    }

    public void onActivityResume() {
        resumed = true;
    }

    public void onActivityPause() {
        resumed = false;
    }

    public void onActivityDestroy() {
        resumed = false;
        destroyed = true;
        renderListener = null;
    }

    /** Stand-in only: the instance renderByUrl was last called on, or null. */
    public static WXSDKInstance getLastRendered() {
        return lastRendered;
    }

    /** Stand-in only: the bundle URL asked for by renderByUrl, or null. */
    public String getBundleUrl() {
        return bundleUrl;
    }

    /** Stand-in only: the page name given to renderByUrl, or null. */
    public String getPageName() {
        return pageName;
    }

    /** Stand-in only: the options given to renderByUrl, or null. */
    public Map<String, Object> getOptions() {
        return options;
    }

    /** Stand-in only: whether the host is between onActivityResume and onActivityPause. */
    public boolean isResumed() {
        return resumed;
    }

    /** Stand-in only: whether onActivityDestroy was called. */
    public boolean isDestroyed() {
        return destroyed;
    }
}
