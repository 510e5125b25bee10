/*
 * Gives BaseWebActivity the fixed address of the service agreement page through getUrl and sets
 * its title in initTitle.
 */
package com.lorlator.runner.ui.protocol;

import com.lorlator.runner.ui.BaseWebActivity;

public class UserProtocalActivity extends BaseWebActivity {

    @Override
    protected String getUrl() {
        return "http://www.courier.example/docs/service_protocol.html";
    }

    @Override
    protected void initTitle() {
        actBinding.getTitleBar().titleText.set("服务协议");
    }
}
