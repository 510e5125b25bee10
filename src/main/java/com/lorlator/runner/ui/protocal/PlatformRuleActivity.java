/*
 * Shows the platform service usage rules as a fixed layout screen, giving BaseActivity only its
 * layout id and page title.
 */
package com.lorlator.runner.ui.protocal;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.BaseActivity;

/**
 * 平台服务使用规则
 */
public class PlatformRuleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.platform_rule_layout;
    }

    @Override
    protected void initData() {
        setTitle("平台服务使用规则");
    }
}
