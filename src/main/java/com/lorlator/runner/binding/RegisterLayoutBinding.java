/*
 * Exposes the registration form's views as fields that the caller drives directly. These are the
 * phone field, a verification code with its get-code button, a password with a type check box, an
 * invite code, a submit button and two protocol texts. No data is bound and nothing is observed,
 * so each binding pass only clears the dirty flags. The constructor maps all thirteen slots,
 * clears the root's tag and calls invalidateAll; bind first checks that the root carries this
 * layout's tag.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class RegisterLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The twelve ids map to slots 1–12; lorlator_platfor_protocal at 12 is the highest, so 13
        // slots are allocated.
        sViewsWithIds.put(R.id.register_phone_lay, 1);
        sViewsWithIds.put(R.id.register_phone, 2);
        sViewsWithIds.put(R.id.register_page2_code, 3);
        sViewsWithIds.put(R.id.reg_get_code, 4);
        sViewsWithIds.put(R.id.register_page3_passwd_lay, 5);
        sViewsWithIds.put(R.id.register_page3_passwd, 6);
        sViewsWithIds.put(R.id.register_page3_passwd_type, 7);
        sViewsWithIds.put(R.id.register_page3_invite_lay, 8);
        sViewsWithIds.put(R.id.register_page3_invite, 9);
        sViewsWithIds.put(R.id.register_submit, 10);
        sViewsWithIds.put(R.id.register_protocal, 11);
        sViewsWithIds.put(R.id.lorlator_platfor_protocal, 12);
    }

    public final TextView platformProtocolText;
    public final Button getCodeButton;
    public final EditText codeEdit;
    public final EditText inviteEdit;
    public final RelativeLayout inviteLayout;
    public final EditText passwordEdit;
    public final RelativeLayout passwordLayout;
    public final CheckBox passwordTypeCheck;
    public final EditText phoneEdit;
    public final RelativeLayout phoneLayout;
    public final TextView protocolText;
    public final Button submitButton;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public RegisterLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget class in the layout. For example, slot 7 must be a
        // CheckBox and slot 3 an EditText, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.platformProtocolText = (TextView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view found by its layout tag, so it alone has its tag cleared.
        this.rootLayout.setTag(null);
        this.getCodeButton = (Button) bindings[4];
        this.codeEdit = (EditText) bindings[3];
        this.inviteEdit = (EditText) bindings[9];
        this.inviteLayout = (RelativeLayout) bindings[8];
        this.passwordEdit = (EditText) bindings[6];
        this.passwordLayout = (RelativeLayout) bindings[5];
        // The password field, its layout and the type check box sit in slots 6, 5 and 7. Any
        // change to the id map needs the same change here.
        this.passwordTypeCheck = (CheckBox) bindings[7];
        this.phoneEdit = (EditText) bindings[2];
        this.phoneLayout = (RelativeLayout) bindings[1];
        this.protocolText = (TextView) bindings[11];
        this.submitButton = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it marks the one pending pass.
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
        // No variables are declared for this layout, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered as observable (0 was passed to super), so field changes never
        // dirty this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock ends the pending state. The copied flags go
            // unused because there are no expressions to evaluate.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RegisterLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails this check, and the exception reports the tag it
        // found.
        if (!"layout/register_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RegisterLayoutBinding(bindingComponent, root);
    }
}
