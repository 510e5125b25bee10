/*
 * Exposes a map view and two text views, sender and receiver, in a LinearLayout root, with no
 * variables and no bound values. The constructor finds the views through the id table and then
 * requests one pass, which only clears the dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lorlator.runner.R;

public class MapActivityLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots: sender text 1, receiver text 2, map view 3, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_location_sender, 1);
        sViewsWithIds.put(R.id.map_location_receiver, 2);
        sViewsWithIds.put(R.id.map_mapview, 3);
    }
    // views
    public final android.widget.TextView tvReceiver;
    public final android.widget.TextView tvSender;
    /**
     * Only located here; this binding calls no lifecycle method of the map.
     */
    public final com.amap.api.maps2d.MapView mapView;
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MapActivityLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange always reports no change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvReceiver = (android.widget.TextView) bindings[2];
        this.tvSender = (android.widget.TextView) bindings[1];
        this.mapView = (com.amap.api.maps2d.MapView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit means a pass is pending; hasPendingBindings reports it until
                // executeBindings clears it.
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
     * Throws unless the view's tag names this layout, so a view inflated from another layout
     * cannot be wrapped.
     */
    public static MapActivityLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/map_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapActivityLayoutBinding(bindingComponent, view);
    }

}
