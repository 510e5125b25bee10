/* Stand-in for the Weex SDK: com.taobao.weex.common.WXImageStrategy (not served by the registry): image load options. */
package com.taobao.weex.common;

public class WXImageStrategy {
}
