/*
 * Holds a statistic row's money and date views, which the @ViewInject injection in super(root)
 * fills, so both are set once the constructor returns.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one statistic_item_layout row (StatisticsAdapter).
 */
class StatisticsViewHolder extends BaseViewHolder {

    @ViewInject(R.id.statistic_money)
    TextView moneyView;
    @ViewInject(R.id.statistic_date)
    TextView dateView;

    StatisticsViewHolder(StatisticsAdapter adapter, View root) {
        super(root);
    }
}
