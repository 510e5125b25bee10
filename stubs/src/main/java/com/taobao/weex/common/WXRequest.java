/* Stand-in for the Weex SDK: com.taobao.weex.common.WXRequest (not served by the registry): one HTTP request of a page. */
package com.taobao.weex.common;

import java.util.Map;

public class WXRequest {

    /** Request headers. */
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
    public int timeoutMs = 3000;
}
