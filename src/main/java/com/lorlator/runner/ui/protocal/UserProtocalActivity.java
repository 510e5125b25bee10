/*
 * Shows the user service agreement as a web page: BaseWebActivity takes the title from initTitle
 * and the page address from getUrl.
 */
package com.lorlator.runner.ui.protocal;

import com.lorlator.runner.ui.BaseWebActivity;

/**
 * 用户服务协议
 *
 */
public class UserProtocalActivity extends BaseWebActivity {
    @Override
    protected void initTitle() {
        setTitle("服务协议");
    }

    @Override
    protected String getUrl() {
        return "http://www.courier.example/courier/service_protocol.html";
    }
}
