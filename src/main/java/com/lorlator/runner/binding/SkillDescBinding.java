/*
 * Binds the skill description layout: a name text, three clickable rows each paired with a text
 * for its chosen value, a description input, a NoScrollGridView and a submit button. The id table
 * assigns slots 1 to 10, and mapBindings returns an eleven-slot array whose slot 0 is the
 * LinearLayout root. The constructor casts each slot into the field of the matching type and
 * schedules a first rebind. With no variables or observed fields, the rebind methods only keep a
 * single dirty bit. Instances come from bind, which checks the root's layout tag first.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class SkillDescBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots alternate between each clickable row and the text it holds: 2 with 3, 4 with 5, 6
        // with 7.
        sViewsWithIds.put(R.id.tv_name_skill, 1);
        sViewsWithIds.put(R.id.btn_skill_work_type_choose, 2);
        sViewsWithIds.put(R.id.tv_skill_type, 3);
        sViewsWithIds.put(R.id.btn_skill_time_work_choose, 4);
        sViewsWithIds.put(R.id.tv_time_work, 5);
        sViewsWithIds.put(R.id.btn_skill_period_work_choose, 6);
        sViewsWithIds.put(R.id.tv_period_work, 7);
        sViewsWithIds.put(R.id.et_skill_desc_input, 8);
        sViewsWithIds.put(R.id.gv_skill_certificates, 9);
        sViewsWithIds.put(R.id.btn_sunmit_skill_desc_data, 10);
    }
    public final android.widget.LinearLayout periodWorkLayout;
    public final android.widget.LinearLayout timeWorkLayout;
    public final android.widget.LinearLayout workTypeLayout;
    public final android.widget.Button submitButton;
    public final android.widget.EditText skillDescInput;
    public final com.lorlator.runner.widget.NoScrollGridView certificatesGrid;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView skillNameText;
    public final android.widget.TextView periodWorkText;
    public final android.widget.TextView skillTypeText;
    public final android.widget.TextView timeWorkText;

    public SkillDescBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: slot 0 for the root plus the ten ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Field names do not follow the id names, so the slot number is the reliable link between
        // a field and its view.
        this.periodWorkLayout = (android.widget.LinearLayout) bindings[6];
        this.timeWorkLayout = (android.widget.LinearLayout) bindings[4];
        this.workTypeLayout = (android.widget.LinearLayout) bindings[2];
        this.submitButton = (android.widget.Button) bindings[10];
        this.skillDescInput = (android.widget.EditText) bindings[8];
        this.certificatesGrid = (com.lorlator.runner.widget.NoScrollGridView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then attaches this binding to it.
        this.rootLayout.setTag(null);
        this.skillNameText = (android.widget.TextView) bindings[1];
        this.periodWorkText = (android.widget.TextView) bindings[7];
        this.skillTypeText = (android.widget.TextView) bindings[3];
        this.timeWorkText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // The binding starts with its invalidate bit set, so hasPendingBindings is true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR is enough because 0x1 is the only flag.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock pairs with invalidateAll, which sets the bit
            // under the same lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static SkillDescBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag is absent or names another layout.
        if (!"layout/frg_skill_desc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkillDescBinding(bindingComponent, view);
    }
}
