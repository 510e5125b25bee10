/*
 * Binds the continuous-scan layout by mapping six views into fields: a root LinearLayout, a title
 * FrameLayout, three title TextViews and a DecoratedBarcodeView. The layout has no bindable
 * variables, so setVariable and onFieldChange always return false, and executeBindings only clears
 * the dirty flag. bind checks the root's layout tag before constructing the binding.
 */
package com.lorlator.zxing.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CaptureActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot that mapBindings fills; slot 0 is the root layout, so
     * the ids start at slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final DecoratedBarcodeView barcodeScanner;
    public final TextView contentStackTitle;
    public final TextView leftStackTitle;
    public final TextView rightStackTitle;
    public final FrameLayout viewTitle;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTitle, 1);
        sViewsWithIds.put(R.id.leftStackTitle, 2);
        sViewsWithIds.put(R.id.contentStackTitle, 3);
        sViewsWithIds.put(R.id.rightStackTitle, 4);
        sViewsWithIds.put(R.id.barcode_scanner, 5);
    }

    public CaptureActivityBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // This all-ones value does not last, because invalidateAll at the end of the constructor
        // sets the flag to 1, leaving one pending rebind.
        this.dirtyFlags = -1L;
        // Six slots are needed: the root plus the five ids registered in the static block.
        Object[] arr = ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.barcodeScanner = (DecoratedBarcodeView) arr[5];
        this.contentStackTitle = (TextView) arr[3];
        this.leftStackTitle = (TextView) arr[2];
        this.rootLayout = (LinearLayout) arr[0];
        // Clearing the root's tag removes the layout tag that bind checked; setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.rightStackTitle = (TextView) arr[4];
        this.viewTitle = (FrameLayout) arr[1];
        setRootTag(root);
        invalidateAll();
    }

    public static CaptureActivityBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Only the exact tag "layout/continuous_scan_0" passes; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/continuous_scan_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        return new CaptureActivityBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset to 0 under the lock so hasPendingBindings reports false
            // afterwards; there are no views to update.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internal_index, Object object, int _internal_fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
