/*
 * Stand-in for the Weex SDK: com.taobao.weex.ui.component.WXComponent (not served by the registry).
 * A page element bound to a host view; nothing renders here.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

public abstract class WXComponent<T extends View> {

    /** Hears clicks on the host view. */
    public interface OnClickListener {
        void onHostViewClick();
    }

    private final WXSDKInstance instance;
    private final List<OnClickListener> clickListeners = new ArrayList<>();

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        // dom and parent are dropped here; the SDK's component keeps its parent.
        this.instance = instance;
    }

    public Context getContext() {
        return instance.getContext();
    }

    protected void onHostViewInitialized(T host) {
    }

    public void addClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    /** Stand-in only: a tap on the host view, reported to the click listeners as the renderer does. */
    public void performHostViewClick() {
        for (OnClickListener listener : clickListeners) {
            listener.onHostViewClick();
        }
    }
}
