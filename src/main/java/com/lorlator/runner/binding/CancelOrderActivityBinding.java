/*
 * Ties three reason radio buttons to three ObservableBoolean variables, one each, and exposes the
 * radio group and the cancel button for the host. Each setter registers its flag as local field 0,
 * 1 or 2 and sets the matching dirty bit 0x1, 0x2 or 0x4. A value change in a flag sets that same
 * bit through onFieldChange. executeBindings then updates only the radios whose own bit, or the
 * invalidate-all bit 0x8, is set. Checked state flows only from the flags to the views; nothing
 * here writes a tap back into a flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlator.runner.R;

/**
 * Binding of cancel_order_layout (CancelOrderActivity): the reason radios in rgReason, each
 * checked from its ObservableBoolean variable (first, second, third = rbReasonOne, Three, Four),
 * and the cancel button.
 */
public class CancelOrderActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnCancel;
    public final RadioGroup rgReason;
    public final RadioButton rbReasonOne;
    public final RadioButton rbReasonThree;
    public final RadioButton rbReasonFour;
    private final LinearLayout rootLayout;
    private ObservableBoolean firstChecked;
    private ObservableBoolean secondChecked;
    private ObservableBoolean thirdChecked;
    // 0x1/0x2/0x4: first/second/third changed; 0x8: invalidate all
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // rg_reason and btn_cancel_order are found by id at slots 1 and 5; the three radios in
        // slots 2 to 4 are found by binding tag.
        sViewsWithIds.put(R.id.rg_reason, 1);
        sViewsWithIds.put(R.id.btn_cancel_order, 5);
    }

    public CancelOrderActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields 0..2: the three ObservableBooleans.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The group keeps its tag because it was found by id; the tag-found radios below have
        // theirs cleared.
        this.rgReason = (RadioGroup) bindings[1];
        this.rbReasonOne = (RadioButton) bindings[2];
        this.rbReasonOne.setTag(null);
        this.rbReasonThree = (RadioButton) bindings[3];
        this.rbReasonThree.setTag(null);
        this.rbReasonFour = (RadioButton) bindings[4];
        this.rbReasonFour.setTag(null);
        this.btnCancel = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void setFirstChecked(ObservableBoolean firstChecked) {
        // Replaces any earlier listener on slot 0, so only the current first flag drives
        // rbReasonOne.
        updateRegistration(0, firstChecked);
        this.firstChecked = firstChecked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable ids 90, 91 and 92 match the cases in setVariable.
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public void setSecondChecked(ObservableBoolean secondChecked) {
        updateRegistration(1, secondChecked);
        this.secondChecked = secondChecked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setThirdChecked(ObservableBoolean thirdChecked) {
        updateRegistration(2, thirdChecked);
        this.thirdChecked = thirdChecked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public ObservableBoolean getFirstChecked() {
        return firstChecked;
    }

    public ObservableBoolean getSecondChecked() {
        return secondChecked;
    }

    public ObservableBoolean getThirdChecked() {
        return thirdChecked;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id; a value that is not an ObservableBoolean fails at the cast.
        switch (variableId) {
            case 90:
                setFirstChecked((ObservableBoolean) variable);
                return true;
            case 91:
                setSecondChecked((ObservableBoolean) variable);
                return true;
            case 92:
                setThirdChecked((ObservableBoolean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) from slots 0 to 2 count; ObservableBoolean.set
        // reports changes with that id.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // The slot index becomes the bit: slot 0 gives 0x1, slot 1 gives 0x2 and slot 2 gives
            // 0x4, the same bits the setters use.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in every mask in executeBindings, so all three radios are refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 means the first flag changed (0x1) or everything did (0x8); a null flag unchecks the
        // radio.
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(rbReasonOne, firstChecked != null && firstChecked.get());
        }
        // Example: secondChecked.set(true) sets bit 0x2, so 0xa matches and rbReasonThree becomes
        // checked while the other two radios are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(rbReasonThree, secondChecked != null && secondChecked.get());
        }
        // 0xc means the third flag changed (0x4) or everything did (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(rbReasonFour, thirdChecked != null && thirdChecked.get());
        }
    }

    public static CancelOrderActivityBinding bind(View view, DataBindingComponent component) {
        // Rejects a root that is not tagged as this layout before any cast is tried.
        if (!"layout/cancel_order_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CancelOrderActivityBinding(component, view);
    }
}
