/*
 * Gives BaseWebActivity the fixed address of the third-party delivery agreement page through
 * getUrl, with initTitle setting its title; initData only defers to the base class.
 */
package com.lorlator.runner.ui.protocol;

import com.lorlator.runner.ui.BaseWebActivity;

public class ThirdPartyDistributionActivity extends BaseWebActivity {
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getUrl() {
        return "http://www.courier.example/docs/delivery_protocol.html";
    }

    @Override
    protected void initTitle() {
        actBinding.getTitleBar().titleText.set("第三方配送协议");

    }
}
