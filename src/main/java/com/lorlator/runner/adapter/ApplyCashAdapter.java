/*
 * Binds ApplyCashBean records to rows of a transaction list. AFBaseAdapter inflates the row layout
 * and asks getHolder for an ApplyCashViewHolder. setItemView then fills the row with the creation
 * time as month-day hour:minute, a fixed label chosen by trade type, a fixed label chosen by trade
 * status, and the amount scaled down from hundredths. Rows do not react to clicks.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.ApplyCashBean;
import com.lorlator.runner.utils.DateUtils;
import com.lorlator.runner.utils.NumberUtils;

import java.util.Date;

public class ApplyCashAdapter extends AFBaseAdapter<ApplyCashBean>
{

    public ApplyCashAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.applycash_item_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new ApplyCashViewHolder(this, v);
    }

    @Override
    protected void setItemView(ApplyCashBean t, BaseViewHolder baseHolder)
    {
        ApplyCashViewHolder holder = (ApplyCashViewHolder)baseHolder;
        // getCreateTime is treated as epoch milliseconds, because it goes straight into a Date.
        holder.dateView.setText(DateUtils.format("MM-dd HH:mm", new Date(t.getCreateTime())));

        // Types 1 to 5 each map to their own fixed label. Any other value clears the text, so a
        // recycled row never keeps the previous row's label.
        if (t.getTradeType() == 1) {
            holder.typeView.setText("\u6536\u5165");
        } else if (t.getTradeType() == 2) {
            holder.typeView.setText("\u4ee3\u6536");
        } else if (t.getTradeType() == 3) {
            holder.typeView.setText("\u63d0\u73b0");
        } else if (t.getTradeType() == 4) {
            holder.typeView.setText("\u652f\u4ed8");
        } else if (t.getTradeType() == 5) {
            holder.typeView.setText("\u5145\u503c");
        } else {
            holder.typeView.setText("");
        }


        // Starts empty so an unknown status, which falls to the default branch, also clears a
        // recycled status view.
        String status = "";
        switch (t.getTradeStatus()){
            case 1:
                status = "\u4ea4\u6613\u5b8c\u6210";
                break;
            case 2:
                status = "\u4ea4\u6613\u53d6\u6d88";
                break;
            case 3:
                status = "\u7533\u8bf7\u5904\u7406\u4e2d";
                break;
            case 4:
                status = "\u8f6c\u8d26\u5904\u7406\u4e2d";
                break;
            case 5:
                status = "\u8f6c\u8d26\u5931\u8d25";
                break;
            default:
                break;
        }

        holder.statusView.setText(status);
        // Only strictly positive amounts are shown in red with a plus sign; for example, 12345
        // becomes 123.45 before NumberUtils.format with 2 places. Zero and negative amounts are
        // shown in green with no added sign, so -500 becomes -5.0 before formatting.
        if (t.getAmount() > 0) {
            holder.amountView.setTextColor(Color.RED);
            holder.amountView.setText("+" + NumberUtils.format(t.getAmount() / 100.0, 2));
        } else {
            holder.amountView.setTextColor(Color.GREEN);
            holder.amountView.setText("" + NumberUtils.format(t.getAmount() / 100.0, 2));
        }
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
    }

}
