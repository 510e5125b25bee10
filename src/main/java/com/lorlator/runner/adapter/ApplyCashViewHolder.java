/*
 * Holds a row's date, type, status and amount text views. BaseViewHolder's injection fills them
 * inside super(root), so all four are set once the constructor returns.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one applycash_item_layout row (ApplyCashAdapter).
 */
class ApplyCashViewHolder extends BaseViewHolder {

    @ViewInject(R.id.apply_cash_date)
    TextView dateView;
    @ViewInject(R.id.apply_cash_type)
    TextView typeView;
    @ViewInject(R.id.apply_cash_status)
    TextView statusView;
    @ViewInject(R.id.apply_cash_amount)
    TextView amountView;

    ApplyCashViewHolder(ApplyCashAdapter adapter, View root) {
        super(root);
    }
}
