/*
 * Exposes the views of a project header as public fields for code that fills them directly: an
 * image, a title text, a status text and filterUnableText. No variables or observables are bound,
 * so a binding pass only clears the dirty flags. bind requires the root to carry this layout's
 * tag.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class ProjectHeaderLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView filterUnableText;
    public final ImageView projectImage;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView statusText;
    private long dirtyFlags = -1;

    static {
        // The ids map to slots 1–4, so the constructor allocates 5 slots, with the root at 0 found
        // by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_project, 1);
        sViewsWithIds.put(R.id.tv_item_title, 2);
        sViewsWithIds.put(R.id.tv_task_status, 3);
        sViewsWithIds.put(R.id.filter_unable, 4);
    }

    public ProjectHeaderLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Only the root, found by its tag, has its tag cleared; the id-mapped views are left
        // untouched.
        this.filterUnableText = (TextView) bindings[4];
        this.projectImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.statusText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it marks the single pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock ends the pending state; there are no expressions to
        // evaluate.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ProjectHeaderLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match this exact string; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/project_header_layout_4static_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ProjectHeaderLayoutBinding(bindingComponent, root);
    }
}
