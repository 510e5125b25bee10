/* Stand-in for the Weex SDK: com.taobao.weex.bridge.JSCallback (not served by the registry): an answer to JS. */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
