/*
 * Recycler view holder that inflates a data-binding layout into its item view and keeps the
 * binding for subclasses to fill in bind.
 */
package com.lorlator.runner.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract  class DataBindRecyclerHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder
{
    protected D mBind;

    public DataBindRecyclerHolder(ViewGroup container, int layoutId)
    {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        super(DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false).getRoot());
        // Gets the binding again from the item view so subclasses can reach it through mBind.
        mBind = DataBindingUtil.bind(this.itemView);
    }

    public abstract void bind(final T item, int position);
}
