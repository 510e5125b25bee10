/*
 * Shows the cash withdrawal rules as a web page; initTitle writes directly into the inherited
 * title view instead of calling setTitle.
 */
package com.lorlator.runner.ui.protocal;

import com.lorlator.runner.ui.BaseWebActivity;

/**
 * 提现规则
 *
 */
public class WithDraingMoneyProtocal extends BaseWebActivity {
    @Override
    protected void initTitle() {
        title.setText("提现规则");
    }

    @Override
    protected String getUrl() {
        return "http://courier.example/courier/cash_rule.html";
    }
}
