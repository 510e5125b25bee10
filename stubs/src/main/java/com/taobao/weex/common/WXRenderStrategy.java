/* Stand-in for the Weex SDK: com.taobao.weex.common.WXRenderStrategy (not served by the registry): how a page is laid out. */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
