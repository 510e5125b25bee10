/*
 * Gives a login form's views to the holder as typed fields: phone and password inputs with their
 * icons and containers, a password-type checkbox, a clear icon, a submit button and two text
 * links. The views are found once in the constructor through the id table. There are no variables,
 * so the dirty flag only records that a pass is pending, and executeBindings does nothing else.
 * The binding sets no listeners or text itself.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorlator.runner.R;

public class LoginLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are bindings-array slots; field names do not follow the ids, e.g.
        // login_passwd_type becomes cbPasswdType at slot 8 and login_submit becomes btnSubmit at
        // slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_phone_lay, 1);
        sViewsWithIds.put(R.id.login_phone_icon, 2);
        sViewsWithIds.put(R.id.login_phone, 3);
        sViewsWithIds.put(R.id.login_phone_clear, 4);
        sViewsWithIds.put(R.id.login_passwd_lay, 5);
        sViewsWithIds.put(R.id.login_passwd_icon, 6);
        sViewsWithIds.put(R.id.login_passwd, 7);
        sViewsWithIds.put(R.id.login_passwd_type, 8);
        sViewsWithIds.put(R.id.login_submit, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
        sViewsWithIds.put(R.id.tv_reset_passwd, 11);
    }
    // views
    public final android.widget.EditText etPasswd;
    public final android.widget.ImageView ivPasswdIcon;
    public final android.widget.RelativeLayout layoutPasswd;
    public final android.widget.CheckBox cbPasswdType;
    public final android.widget.EditText etPhone;
    public final android.widget.ImageView ivPhoneClear;
    public final android.widget.ImageView ivPhoneIcon;
    public final android.widget.RelativeLayout layoutPhone;
    public final android.widget.Button btnSubmit;
    /**
     * Kept private; callers reach the root through getRoot().
     */
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvRegister;
    public final android.widget.TextView tvResetPasswd;
    private long mDirtyFlags = -1L;

    public LoginLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 plus the eleven ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etPasswd = (android.widget.EditText) bindings[7];
        this.ivPasswdIcon = (android.widget.ImageView) bindings[6];
        this.layoutPasswd = (android.widget.RelativeLayout) bindings[5];
        this.cbPasswdType = (android.widget.CheckBox) bindings[8];
        this.etPhone = (android.widget.EditText) bindings[3];
        this.ivPhoneClear = (android.widget.ImageView) bindings[4];
        this.ivPhoneIcon = (android.widget.ImageView) bindings[2];
        this.layoutPhone = (android.widget.RelativeLayout) bindings[1];
        this.btnSubmit = (android.widget.Button) bindings[9];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag used to find the root; setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        this.tvRegister = (android.widget.TextView) bindings[10];
        this.tvResetPasswd = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it is set here and cleared by executeBindings.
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
        // No variable id is handled.
        boolean variableSet = false;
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
     * Rejects any view whose tag is not this layout's with a RuntimeException naming the tag
     * found.
     */
    public static LoginLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/login_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginLayoutBinding(bindingComponent, view);
    }
}
