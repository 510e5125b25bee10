/*
 * Wraps a WebView inside a FrameLayout root and exposes both as fields; the WebView is found by id
 * when the binding is created. The binding has no variables, so its cycle only sets, tests and
 * clears one dirty bit.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorlator.runner.R;

public class WebLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The WebView id maps to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout frameLayout;
    public final WebView webView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public WebLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root and the WebView; the cast below throws if the view with that id
        // is not a WebView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the root's lookup tag once the root has been found.
        this.frameLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static WebLayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's, including a null tag.
        if (!"layout/web_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough, since a pass has nothing to recompute from data.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing makes hasPendingBindings report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
