/*
 * Binds a frame layout holding a web view found by id. There are no variables or observed fields,
 * so the binding pass only clears the dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorlator.runner.R;

public class FrgOrderDetailWebBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Has no initializer. The constructor sets it to -1 and then its invalidateAll call sets it to
     * 1.
     */
    private long mDirtyFlags;

    private final FrameLayout rootLayout;

    public final WebView webView;

    public FrgOrderDetailWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills two slots. Slot 0 is the root frame and slot 1 is the web view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root's binding tag. The web view, found by id, keeps its own tag.
        this.rootLayout.setTag(null);
        this.webView = (WebView)bindings[1];
        this.setRootTag(root);
        // Schedules the first, empty binding pass.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. The snapshot is not used further.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false once a pass has reset the flags, and true again after invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static FrgOrderDetailWebBinding bind(View view, DataBindingComponent component) {
        // The tag must match exactly. A null tag fails equals and leads to the exception.
        if("layout/frg_order_detail_web_0".equals(view.getTag())) {
            return new FrgOrderDetailWebBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view id maps to slot 1.
        sViewsWithIds.put(R.id.web_view, 1);
    }

}
