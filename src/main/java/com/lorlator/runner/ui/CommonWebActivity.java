/*
 * A web screen that shows or hides its title bar based on an optional flag in the intent's bundle,
 * and supplies no URL of its own.
 */
package com.lorlator.runner.ui;

import android.os.Bundle;
import android.view.View;

public class CommonWebActivity extends BaseWebActivity{

    public static final String KEY_INTENT_WITH_TITLE = "WEB_VIEW_WITH_TITLE";



    @Override
    protected void initTitle() {
        //no tittle info
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        Bundle bundle = getIntent().getBundleExtra("INTENT_DATA");
        int titleViewVisible = View.VISIBLE;
        // The title stays visible when the INTENT_DATA bundle is missing or lacks this key; only
        // an explicit false hides it.
        if(bundle != null && !bundle.getBoolean(KEY_INTENT_WITH_TITLE, true)){
            titleViewVisible = View.GONE;
        }
        actBinding.getTitleBar().titleViewVisible.set(titleViewVisible);

    }

    @Override
    protected String getUrl() {
        return null;
    }
}
