/*
 * Binds a single TextView row to one String variable. setText stores the value, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings copies the text into the
 * TextView when either bit is set. setVariable routes variable id 78 to setText.
 */
package com.lorlator.zxing.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemSpinerLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    /**
     * Bit 1 means the text changed and bit 2 means a full refresh; the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    private String text;

    public ItemSpinerLayoutBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // A single slot: the TextView is the root itself and sits at index 0.
        Object[] arr = ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) arr[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemSpinerLayoutBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/item_spiner_layout_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        return new ItemSpinerLayoutBinding(component, view);
    }

    public void setText(String text) {
        // The value is written outside the lock; only the flag update is synchronized.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // Mask 3 covers both bits: right after construction the flags are 2, and 2 & 3 = 2, so the
        // TextView is set even if setText was never called, and a null text is passed through
        // unchanged.
        if ((dirtyFlags & 3L) != 0)
            TextViewBindingAdapter.setText(this.textView, text);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internal_index, Object object, int _internal_fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, telling the caller that the variable does not belong to this
        // layout.
        boolean b = true;
        switch (variableId) {
            case 78:
                setText((String) variable);
                break;
            default:
                b = false;
        }
        return b;
    }
}
