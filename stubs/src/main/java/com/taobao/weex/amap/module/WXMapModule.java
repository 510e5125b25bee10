/* Stand-in for the Weex amap plugin: com.taobao.weex.amap.module.WXMapModule (not served by the registry). */
package com.taobao.weex.amap.module;

import com.taobao.weex.common.WXModule;

public class WXMapModule extends WXModule {
}
