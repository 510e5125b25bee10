/*
 * Gives BaseWebActivity the fixed address of the partner platform agreement page through getUrl
 * and sets the matching title in initTitle.
 */
package com.lorlator.runner.ui.protocol;

import com.lorlator.runner.ui.BaseWebActivity;

public class LorlatorPlatformProtocalActivity extends BaseWebActivity {
    @Override
    protected String getUrl() {
        return "http://www.courier.example/docs/platform_protocol.html";
    }

    @Override
    protected void initTitle() {
        actBinding.getTitleBar().titleText.set("快行合伙人平台协议");
    }
}
