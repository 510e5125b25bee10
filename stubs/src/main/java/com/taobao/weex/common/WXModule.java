/* Stand-in for the Weex SDK: com.taobao.weex.common.WXModule (not served by the registry): a JS-callable module. */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    /** The page instance the module serves. */
    public WXSDKInstance mWXSDKInstance;
}
