/*
 * Holds the views of a tabbed fragment layout: a TabLayout and a FrameLayout content area under a
 * root LinearLayout. Both inner views are found by resource id for callers to drive directly. The
 * binding has no variables or expressions. Its dirty flags only track whether a pass is pending,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlator.runner.R;

public class LayoutTabFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab_fragment, 1);
        // The tab strip goes to slot 1 and the content frame to slot 2; the root takes slot 0.
        viewsWithIds.put(R.id.flContent, 2);
    }

    public final FrameLayout content;
    private final LinearLayout container;
    public final TabLayout tabLayout;

    private long dirtyFlags = -1;

    public LayoutTabFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.content = (FrameLayout) bindings[2];
        this.container = (LinearLayout) bindings[0];
        // Only the root needs its binding tag cleared; the other two views were located by id.
        this.container.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutTabFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is the layout_tab_frg one; any other tag throws.
        if (!"layout/layout_tab_frg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTabFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // There is nothing to bind, so the pass only clears the pending flag.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit makes hasPendingBindings true until the requested pass runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setVariable has no variables, so it reports false for every id.
        boolean variableSet = false;
        return variableSet;
    }
}
