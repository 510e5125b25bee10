/*
 * Shows the third-party delivery agreement as a web page: BaseWebActivity takes the page title
 * from initTitle and the address to load from getUrl.
 */
package com.lorlator.runner.ui.protocal;

import com.lorlator.runner.ui.BaseWebActivity;

/**
 * 第三方配送协议
 */
public class ThirdPartyDistributionActivity extends BaseWebActivity {
    @Override
    protected void initTitle() {
        setTitle("第三方配送协议");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getUrl() {
        return "http://www.courier.example/courier/delivery_protocol.html";
    }
}
