/*
 * Stand-in for the Weex SDK: com.taobao.weex.WXSDKInstance (not served by the registry). One page
 * instance; here it only carries its Context.
 */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
