/* Stand-in for the Weex amap plugin: com.taobao.weex.amap.component.WXMapCircleComponent (not served by the registry); nothing renders. */
package com.taobao.weex.amap.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

public class WXMapCircleComponent extends WXComponent<View> {

    public WXMapCircleComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }
}
