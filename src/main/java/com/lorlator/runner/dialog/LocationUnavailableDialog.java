/*
 * Declares a dialog fragment meant for when location services are unavailable.
 */
package com.lorlator.runner.dialog;

import android.view.View;

/**
 * Discription:定位服务不可用弹窗
 */

public class LocationUnavailableDialog extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {

    }
}
