/*
 * Shows the platform service usage rules from a local layout instead of a web page, setting only
 * the title text in initData.
 */
package com.lorlator.runner.ui.protocol;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.DataBindActivity;

public class PlatformRuleActivity extends DataBindActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.platform_rule_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("平台服务使用规则");
    }
}
