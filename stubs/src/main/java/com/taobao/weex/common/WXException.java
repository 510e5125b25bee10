/* Stand-in for the Weex SDK: com.taobao.weex.common.WXException (not served by the registry). */
package com.taobao.weex.common;

public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}
