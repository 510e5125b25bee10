/*
 * Gives callers the views of a distance panel, three point icons, three point names and two
 * distance texts under a root linear layout, so they can fill them directly; no variables or
 * observable fields are bound, so binding passes write nothing.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorlator.runner.R;

public class DistanceViewBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are found by id and placed in slots 1 to 8; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.start_point, 1);
        sViewsWithIds.put(R.id.point_name_start, 2);
        sViewsWithIds.put(R.id.od_tv_me_send_distance, 3);
        sViewsWithIds.put(R.id.fa_point, 4);
        sViewsWithIds.put(R.id.point_name_qu, 5);
        sViewsWithIds.put(R.id.od_tv_rec_send_distance, 6);
        sViewsWithIds.put(R.id.shou_point, 7);
        sViewsWithIds.put(R.id.point_name_end, 8);
    }
    // views
    public final android.widget.ImageView faPoint;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView meSendDistance;
    public final android.widget.TextView recSendDistance;
    public final android.widget.TextView endPointName;
    public final android.widget.TextView quPointName;
    public final android.widget.TextView startPointName;
    public final android.widget.ImageView shouPoint;
    public final android.widget.ImageView startPoint;

    public DistanceViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, since nothing here is bound to data.
        super(bindingComponent, root, 0);
        // Returns 9 views; only the root had a binding tag, so only its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.faPoint = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.meSendDistance = (android.widget.TextView) bindings[3];
        this.recSendDistance = (android.widget.TextView) bindings[6];
        this.endPointName = (android.widget.TextView) bindings[8];
        this.quPointName = (android.widget.TextView) bindings[5];
        this.startPointName = (android.widget.TextView) bindings[2];
        this.shouPoint = (android.widget.ImageView) bindings[7];
        this.startPoint = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        // Schedules a pass that only clears the dirty bits.
        invalidateAll();
    }

    public static DistanceViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise binding fails at once.
        if (!"layout/distance_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DistanceViewBinding(bindingComponent, view);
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
