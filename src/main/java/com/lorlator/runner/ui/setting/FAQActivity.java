package com.lorlator.runner.ui.setting;

import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.ui.BaseWebActivity;

/**
 * Help page picked by the int extra "type": 5 is the laundry instructions (洗衣说明, from the
 * laundry count and bill screens), any other type the couriers' FAQ.
 */
public class FAQActivity extends BaseWebActivity {
    public static final int TYPE_LAUNDRY = 5;

    @Override
    protected void initTitle() {
        // Title and URL read the same extra, so they always match. A missing extra counts as 0,
        // which gives the FAQ.
        setTitleText(getIntent().getIntExtra("type", 0) == TYPE_LAUNDRY ? "洗衣说明" : "常见问题");
    }

    @Override
    protected String getUrl() {
        return getIntent().getIntExtra("type", 0) == TYPE_LAUNDRY ? ApiConfig.WASHING_INTRODUCTION_H5 : ApiConfig.FAQ_URL;
    }
}
