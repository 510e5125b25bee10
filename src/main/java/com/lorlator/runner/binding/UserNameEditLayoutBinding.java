/*
 * Exposes the parts of a name-editing form under a LinearLayout root: a text field, a clear icon,
 * a RelativeLayout and a submit button. Views are located by id into a five-slot array in the
 * constructor. The binding declares no variables, so it keeps only the single dirty bit used by
 * the invalidate, pending and execute cycle.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlator.runner.R;

public class UserNameEditLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText editText;
    public final ImageView clearButton;
    public final RelativeLayout editLayout;
    public final Button submitButton;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.unel_edit_lay, 1);
        sViewsWithIds.put(R.id.unel_edit, 2);
        sViewsWithIds.put(R.id.unel_edit_clear, 3);
        sViewsWithIds.put(R.id.unel_submit, 4);
    }

    public UserNameEditLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers root slot 0 plus the four mapped slots; each cast below needs the view
        // with that id to have the matching widget type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's lookup tag is cleared; the children are found by id and need none.
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[2];
        this.clearButton = (ImageView) bindings[3];
        this.editLayout = (RelativeLayout) bindings[1];
        this.submitButton = (Button) bindings[4];
        setRootTag(root);
        // Called after every field is set, so the scheduled pass never sees an unassigned view.
        invalidateAll();
    }

    public static UserNameEditLayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is not this layout's, including a null
        // tag.
        if (!"layout/user_name_edit_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserNameEditLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the lone dirty bit; hasPendingBindings stays true until executeBindings clears
            // it.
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
            // Clearing under the lock keeps this consistent with invalidateAll, which writes the
            // same field under the same lock.
            mDirtyFlags = 0;
        }
    }
}
