/*
 * Declares a dialog fragment for choosing a payment mode, with an empty listener interface.
 */
package com.lorlator.runner.dialog;

import android.view.View;

import com.lorlator.runner.R;
import com.lidroid.xutils.ViewUtils;

public class PayModeDialog extends BaseDialogFragment {

    private PayModeListener listener = null;

    @Override
    public int getLayoutId() {
        return R.layout.pay_mode_layout;
    }

    public interface PayModeListener {

    }

    @Override
    public void bindViews(View view) {
        // xUtils' ViewUtils.inject fills this object's annotated view fields and handlers from the
        // inflated layout.
        ViewUtils.inject(this, view);
    }

}
