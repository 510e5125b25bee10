/* Stand-in for the Weex SDK: com.taobao.weex.dom.WXDomObject (not served by the registry): a node of a page. */
package com.taobao.weex.dom;

public class WXDomObject {
}
