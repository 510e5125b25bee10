/*
 * Shows plain strings, one per item_pop row, through a PopProjectViewHolder. This adapter attaches
 * no click handling to its rows.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;

import com.lorlator.runner.R;

public class PopProjectAdapter extends AFBaseAdapter<String>
{

    public PopProjectAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_pop;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new PopProjectViewHolder(this, v);
    }

    @Override
    protected void setItemView(String t, BaseViewHolder baseHolder)
    {
        PopProjectViewHolder holder = (PopProjectViewHolder)baseHolder;
        holder.textView.setText(t);
    }

    /**
     * Left empty, so rows get no click handler of their own.
     */
    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
    }

}
