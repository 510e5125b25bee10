/*
 * Shows the names of PartnerProjectBean items, one per item_project_spinner_layout row. Unlike the
 * other adapters here, its holder is built from the view alone, without a reference to the
 * adapter. No click listener is attached, and the stored ProjectSelectCallback is not called
 * within this class.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.PartnerProjectBean;

public class ProjectSpinnerAdapter extends AFBaseAdapter<PartnerProjectBean>
{
    private ProjectSelectCallback callback;

    public ProjectSpinnerAdapter(Context context, ProjectSelectCallback callback)
    {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_project_spinner_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new ProjectSpinnerViewHolder(v);
    }

    @Override
    protected void setItemView(PartnerProjectBean t, BaseViewHolder baseHolder)
    {
        ProjectSpinnerViewHolder holder = (ProjectSpinnerViewHolder)baseHolder;
        holder.textView.setText(t.getName());
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
    }
}
