/*
 * Lists monthly statistics, showing each month's order money and its year and month text. Rows
 * have no click handling.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.StatisticsBean;
import com.lorlator.runner.utils.NumberUtils;

public class StatisticsAdapter extends AFBaseAdapter<StatisticsBean>
{
    public StatisticsAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.statistic_item_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new StatisticsViewHolder(this, v);
    }

    @Override
    protected void setItemView(StatisticsBean t, BaseViewHolder baseHolder)
    {
        StatisticsViewHolder holder = (StatisticsViewHolder)baseHolder;
        // Order money is in hundredths, so 123456 becomes 1234.56 before formatting with 2
        // decimals. A fixed suffix follows the number.
        holder.moneyView.setText(NumberUtils.format(t.getOrderMoney() / 100.0, 2) + "\u5143");
        // The year and month strings are joined with a fixed separator after each one.
        holder.dateView.setText(t.getYearStr() + "\u5e74" + t.getMonthStr() + "\u6708");
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
    }

}
