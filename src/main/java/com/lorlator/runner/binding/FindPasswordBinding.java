/*
 * Gives callers the views of a password reset form, namely a phone row with a clear icon, a
 * check-code input with a get-code button, a password input with a type checkbox and a submit
 * button, all found by id under a root layout. Nothing is bound to data, so the binding only hands
 * these views to its caller, and its binding passes just clear the dirty bits.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorlator.runner.R;

public class FindPasswordBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids map to slots 1 to 8; slot 0 is the root layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reset_pw_phone_lay, 1);
        sViewsWithIds.put(R.id.fp_phone, 2);
        sViewsWithIds.put(R.id.fp_phone_clear, 3);
        sViewsWithIds.put(R.id.et_check_code, 4);
        sViewsWithIds.put(R.id.reg_get_code, 5);
        sViewsWithIds.put(R.id.et_fp_passwd, 6);
        sViewsWithIds.put(R.id.cb_fp_passwd_type, 7);
        sViewsWithIds.put(R.id.bt_fp_submit, 8);
    }
    // views
    public final android.widget.Button submitButton;
    public final android.widget.CheckBox passwordTypeCheckBox;
    public final android.widget.EditText checkCodeEdit;
    public final android.widget.EditText passwordEdit;
    public final android.widget.EditText phoneEdit;
    public final android.widget.ImageView phoneClearImage;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.Button getCodeButton;
    public final android.widget.RelativeLayout phoneLayout;

    public FindPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, since nothing here is bound to data.
        super(bindingComponent, root, 0);
        // Returns 9 views; only the root had a binding tag, so only its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[8];
        this.passwordTypeCheckBox = (android.widget.CheckBox) bindings[7];
        this.checkCodeEdit = (android.widget.EditText) bindings[4];
        this.passwordEdit = (android.widget.EditText) bindings[6];
        this.phoneEdit = (android.widget.EditText) bindings[2];
        this.phoneClearImage = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.getCodeButton = (android.widget.Button) bindings[5];
        this.phoneLayout = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        // Schedules a pass that only clears the dirty bits.
        invalidateAll();
    }

    public static FindPasswordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise binding fails at once.
        if (!"layout/find_passwd_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindPasswordBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist, so every id returns false.
        return false;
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
            // The pass only clears the bits so hasPendingBindings turns false; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
