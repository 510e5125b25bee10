/* Stand-in for the Weex SDK: com.taobao.weex.ui.view.WXFrameLayout (not served by the registry): a div's host view. */
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class WXFrameLayout extends FrameLayout {

    public WXFrameLayout(Context context) {
        super(context);
    }
}
