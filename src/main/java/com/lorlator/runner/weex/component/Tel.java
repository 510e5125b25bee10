/*
 * Defines a Weex container component that opens the system dialer when its host view is tapped.
 * The number comes from the "number" attribute through setTel and is kept in a field. The click
 * listener added after host view setup reads that field at tap time.
 */
package com.lorlator.runner.weex.component;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXDiv;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXFrameLayout;

/**
 * 点击跳转拨号盘自定义组件，属性:number （目标手机号码）
 */

@Component(lazyload = false)
public class Tel extends WXDiv {

    /**
     * Holds the last non-empty value given to setTel. It is read only when the view is clicked.
     */
    private String number;

    public Tel(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    /**
     * The instance id and lazy flag are accepted only for the framework's constructor signature.
     * The call goes to the three-argument constructor.
     */
    public Tel(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
        this(instance, dom, parent);
    }

    @Override
    protected void onHostViewInitialized(WXFrameLayout host) {
        super.onHostViewInitialized(host);
        // The number is read inside the click handler, not when the listener is added, so a later
        // setTel call takes effect on the next tap.
        addClickListener(new WXComponent.OnClickListener() {
            @Override
            public void onHostViewClick() {

                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                // NEW_TASK lets startActivity work even when the component's context is not an
                // Activity.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(dialIntent);
            }
        });

    }


    @WXComponentProp(name = "number")
    public void setTel(String number) {
        // An empty value shows a toast and keeps any previously stored number.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(getContext(), "number is null", Toast.LENGTH_SHORT).show();
        } else {
            this.number = number;
        }
    }

}
