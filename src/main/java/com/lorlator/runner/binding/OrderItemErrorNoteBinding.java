/*
 * Binds an error-note row: an observable ErrorNoteBean drives a label text and a check box that is
 * checked when the bean's picked type equals its error type. setErrorNote registers the bean in
 * observer slot 0, so property changes on the bean arrive through onFieldChange, which maps each
 * field id to its own dirty bit. executeBindings swaps out the flags and updates only the views
 * whose mask contains a set bit. invalidateAll sets 0x10, which both view masks include, so it
 * forces a full refresh.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlator.runner.bean.ErrorNoteBean;

public class OrderItemErrorNoteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox checkBox;
    private final FrameLayout frameLayout;
    public final TextView errorLabel;
    private ErrorNoteBean errorNote;
    private long dirtyFlags = -1;

    public OrderItemErrorNoteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 reserves one observable slot, which setErrorNote uses as slot 0.
        super(bindingComponent, root, 1);
        // Three slots are used: the root FrameLayout at 0, the label at 1 and the check box at 2,
        // all found by layout tags because no id map is given.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.errorLabel = (TextView) bindings[1];
        this.errorLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies outside the per-field bits 0x1–0x8 and is in both view masks (0x13 and
            // 0x1d), so it refreshes both the label and the check box.
            dirtyFlags = 0x10L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 20 is accepted; any other id returns false.
            case 20:
                setErrorNote((ErrorNoteBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setErrorNote(ErrorNoteBean errorNote) {
        // Registering in slot 0 ties the bean's property-change callbacks to onFieldChange with
        // localFieldId 0, and it moves observation from the previous bean to this one.
        updateRegistration(0, errorNote);
        this.errorNote = errorNote;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the error note registered in setErrorNote; no other slot exists.
                return updateDirtyFlags((ErrorNoteBean) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(ErrorNoteBean errorNote, int fieldId) {
        // field id 0 means every property of the bean changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 22 sets 0x2, which only the label mask 0x13 tests. Fields 51 and 25 set 0x4 and
        // 0x8, which only the check-box mask 0x1d tests. Any other field id returns false and
        // triggers no rebind.
        switch (fieldId) {
            case 22: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 51: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int pickedType = 0;
        int errorType = 0;
        java.lang.String errorLabelErrorLabel = null;
        boolean checkBoxBooleanView = false;
        com.lorlator.runner.bean.ErrorNoteBean errorNote = this.errorNote;
        // 0x1f is the union of every bit, so this block runs on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 = 0x1 | 0x2 | 0x10: a new bean, field 22 or a full invalidation causes the
            // label to be read again.
            if ((dirtyFlags & 0x13L) != 0) {
                if (errorNote != null) {
                    // read errorNote.errorLabel
                    errorLabelErrorLabel = errorNote.getErrorLabel();
                }
            }
            // 0x1d = 0x1 | 0x4 | 0x8 | 0x10. With pickedType 2 and errorType 3 the box is
            // unchecked. With a null bean both stay 0, and 0 == 0 leaves the box checked.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (errorNote != null) {
                    // read errorNote.pickedType
                    pickedType = errorNote.getPickedType();
                    // read errorNote.errorType
                    errorType = errorNote.getErrorType();
                }
                // read (errorNote.pickedType) == (errorNote.errorType)
                checkBoxBooleanView = (pickedType) == (errorType);
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoxBooleanView);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorLabel, errorLabelErrorLabel);
        }
    }

    public static OrderItemErrorNoteBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/order_item_error_note_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new OrderItemErrorNoteBinding(bindingComponent, root);
    }
}
