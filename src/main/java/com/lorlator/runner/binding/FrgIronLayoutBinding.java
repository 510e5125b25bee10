/*
 * Binds a relative layout holding a label text view and a list view, both found by id. There are
 * no variables or observed fields, so the binding pass only clears the dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class FrgIronLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final ListView countList;


    private final RelativeLayout rootLayout;

    public final TextView labelText;

    public FrgIronLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills three slots. Slot 0 is the root, slot 1 is the label and slot 2 is the list,
        // following the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.countList = (ListView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Only the root was found by tag. The label and the list keep their tags.
        this.rootLayout.setTag(null);
        this.labelText = (TextView)bindings[1];
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The snapshot is taken only to reset the flags, because there are no expressions to
            // evaluate.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static FrgIronLayoutBinding bind(View view, DataBindingComponent component) {
        // Any other tag, or none, ends in the RuntimeException.
        if("layout/frg_iron_layout_0".equals(view.getTag())) {
            return new FrgIronLayoutBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label id maps to slot 1 and the list id to slot 2.
        sViewsWithIds.put(R.id.tv_iron_label, 1);
        sViewsWithIds.put(R.id.iron_count_list, 2);
    }

}
