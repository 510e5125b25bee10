/* Stand-in for the Weex SDK: com.taobao.weex.common.WXResponse (not served by the registry): the answer to a WXRequest. */
package com.taobao.weex.common;

public class WXResponse {

    /** HTTP status as a string, or "-1" when the exchange failed. */
    public String statusCode;
    public byte[] originalData;
    public String errorMsg;
}
