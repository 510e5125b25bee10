/*
 * Recycler adapter that delegates row creation and binding to a subclass-made data-binding holder.
 * Every row uses the single layout from getLayoutId, and binding forwards the item and its
 * position to the holder.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

public abstract class DataBindRecyclerAdapter<T, D extends ViewDataBinding> extends BaseRecyclerAdapter<T> {

    public DataBindRecyclerAdapter(Context context) {
        super(context);
    }


    public abstract DataBindRecyclerHolder<T, D> getHolder(ViewGroup parent, int layoutId);

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(DataBindRecyclerHolder holder, int position) {
        // getItem returns null for an empty list, so holder.bind must accept a null item.
        holder.bind(getItem(position), position);
    }

    @Override
    public DataBindRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is RecyclerView's view type despite its name, and it is ignored, so
        // every row uses the same layout.
        return getHolder(viewGroup, getLayoutId());
    }

}
