/*
 * Gives BaseWebActivity the fixed address of the cash withdrawal rules page through getUrl and
 * sets its title in initTitle.
 */
package com.lorlator.runner.ui.protocol;

import com.lorlator.runner.ui.BaseWebActivity;

public class WithDrawMoneyProtocol extends BaseWebActivity {
    @Override
    protected String getUrl() {
        return "http://www.courier.example/docs/cash_rule.html";
    }

    @Override
    protected void initTitle() {
        actBinding.getTitleBar().titleText.set("提现规则");
    }
}
