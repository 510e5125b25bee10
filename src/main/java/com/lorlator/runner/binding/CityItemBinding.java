/*
 * Ties one city row's root TextView to a CityBean through the data-binding base class. setCityBean
 * or setVariable stores the bean, marks bit 0x1 dirty and asks for a rebind, while invalidateAll
 * marks bit 0x2 and asks for one too. The base class later calls executeBindings, which takes and
 * clears the flags under the lock and rewrites the text when either bit is set. Setters and the
 * binding pass share the flags word, so every access to it is synchronized on the binding.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.bean.CityBean;

/**
 * Binding for city_choose_item, one row of CityAdapter: the root TextView shows cityBean's name.
 * Dirty bits: 0x1 cityBean, 0x2 all.
 */
public class CityItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final TextView cityNameText;
    private CityBean cityBean;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2; either way the first pass writes the text.
     */
    private long mDirtyFlags = -1L;

    public CityItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root, which is itself the text view; with no include table and
        // no id table, no child views are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cityNameText = (TextView) bindings[0];
        this.cityNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CityItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout's first root view is accepted; any other tag, null
        // included, throws before a binding is built.
        if (!"layout/city_choose_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the cityBean id is taken; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (variableId == com.lorlator.runner.BR.cityBean) {
            setCityBean((CityBean) variable);
            return true;
        }
        return false;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lorlator.runner.BR.cityBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Bits 0x1 and 0x2 together make the mask 0x3, so both a new bean and a full
            // invalidate rewrite the text; a null bean passes null text instead of being
            // dereferenced.
            TextViewBindingAdapter.setText(cityNameText, cityBean == null ? null : cityBean.getCityName());
        }
    }
}
