/*
 * Base RecyclerView adapter holding a data list and a shared inflater for subclasses. Appends
 * mutate the list in place and notify, while refreshData and initData replace the list reference
 * and notify. Lookups return null or zero when the list is empty rather than indexing it.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.lorlator.runner.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter 基类。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<DataBindRecyclerHolder> {

    protected Context mContext;
    private List<T> dataList = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * If ListUtils reports the current list empty it is swapped for a new ArrayList first, so
     * items are never added into an empty list the caller handed in.
     */
    public void appendData(List<T> list) {
        if (ListUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the RecyclerView redraws only on a later notify.
     */
    public void clear() {
        dataList.clear();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Returns null when the list is empty; otherwise an out-of-range position still throws from
     * get.
     */
    public T getItem(int position) {
        return ListUtils.isEmpty(dataList) ? null : dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Same as refreshData, notify included.
     */
    public void initData(List<T> dataList) {
        refreshData(dataList);
    }

    public void refreshData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
