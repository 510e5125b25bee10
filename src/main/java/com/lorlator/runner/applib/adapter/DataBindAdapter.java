package com.lorlator.runner.applib.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlator.runner.applib.callback.LoadingView;
import com.lorlator.runner.applib.d.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter whose rows are data-binding layouts: getView inflates getItemLayout() through
 * DataBindingUtil once per row view, keeps the binding on the view, and hands it to onBindView with
 * the row's item. The item list works as in AFBaseAdapter.
 */
public abstract class DataBindAdapter<T, B extends ViewDataBinding> extends BaseAdapter {

    protected Context mContext;
    protected List<T> items;
    protected LoadingView loadingView;

    public DataBindAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    protected abstract int getItemLayout();

    protected abstract void onBindView(B binding, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view carries its binding and is reused; a view with no binding gives
        // null, and a fresh row is inflated.
        B binding = convertView == null ? null : DataBindingUtil.<B>getBinding(convertView);
        if (binding == null) {
            // attachToParent is false because the list view adds the row itself; parent only
            // supplies layout params.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getItemLayout(), parent, false);
        }
        onBindView(binding, getItem(position), position);
        // Applies the values now rather than on the next frame, so a recycled row never shows the
        // previous item.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Shows the given list (kept, not copied); null empties the adapter.
     */
    public void refreshItems(List<T> newItems) {
        items = newItems != null ? newItems : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so a list passed earlier to refreshItems grows too; null
     * only refreshes.
     */
    public void appendItem(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        // A new list, so a list passed earlier to refreshItems is left untouched.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }
}
