/*
 * Holds direct references to a button and a frame container inside a LinearLayout root, with no
 * variables and nothing to bind. Views are looked up once in the constructor, and executeBindings
 * only clears the dirty flag without touching any view.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lorlator.runner.R;

public class LayoutTaskDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views and their slots in the bindings array: the container at 1 and the button
        // at 2, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_task_detail_static_web, 1);
        sViewsWithIds.put(R.id.btn_show_static_page, 2);
    }
    // views
    public final android.widget.Button btnShowStaticPage;
    public final android.widget.FrameLayout containerTaskDetailStaticWeb;
    public final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LayoutTaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnShowStaticPage = (android.widget.Button) bindings[2];
        this.containerTaskDetailStaticWeb = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for everything, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variable id is accepted, so setting a layout variable through this binding is
            // always refused.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws unless the view's tag names this layout.
     */
    public static LayoutTaskDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_task_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTaskDetailBinding(bindingComponent, view);
    }

}
