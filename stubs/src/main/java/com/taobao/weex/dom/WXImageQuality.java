/* Stand-in for the Weex SDK: com.taobao.weex.dom.WXImageQuality (not served by the registry). */
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
