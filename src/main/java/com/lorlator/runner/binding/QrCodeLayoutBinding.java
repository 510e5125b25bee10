/*
 * Exposes the views of a QR-code screen to code that sets them directly: a title bar with a title
 * text, a money text, the code image and a single button. Nothing is data-bound: setVariable
 * rejects every id and executeBindings only clears the dirty flags. The constructor schedules that
 * one empty pass through invalidateAll.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class QrCodeLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five ids map to slots 1–5; with the root at 0, the constructor allocates 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_lay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.money, 3);
        sViewsWithIds.put(R.id.qr_code_img, 4);
        sViewsWithIds.put(R.id.single_button_lay, 5);
    }

    private final LinearLayout rootLayout;
    public final TextView moneyText;
    public final ImageView qrCodeImage;
    public final Button singleButton;
    public final TextView titleText;
    public final LinearLayout titleLayout;
    private long dirtyFlags = -1;

    public QrCodeLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Only the root was found by its tag, so only its tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[3];
        this.qrCodeImage = (ImageView) bindings[4];
        this.singleButton = (Button) bindings[5];
        this.titleText = (TextView) bindings[2];
        this.titleLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; executeBindings clears it.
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
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings false; nothing else happens in the
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static QrCodeLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/qr_code_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new QrCodeLayoutBinding(bindingComponent, root);
    }
}
