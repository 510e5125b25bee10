/* Stand-in for the Weex amap plugin: com.taobao.weex.amap.component.WXMapPolyLineComponent (not served by the registry); nothing renders. */
package com.taobao.weex.amap.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

public class WXMapPolyLineComponent extends WXComponent<View> {

    public WXMapPolyLineComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }
}
