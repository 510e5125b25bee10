/*
 * Wraps a monthly task statistics screen that embeds two child bindings, a project header and an
 * area layout, inside its root container. The screen also exposes a month text, a bottom view and
 * two selection images found by resource id. It binds nothing itself: executeBindings runs the
 * children's passes, and hasPendingBindings and invalidateAll consult and reset the children as
 * well as its own flags. Changes reported by the children are mapped to dirty bits through
 * onFieldChange.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class LayoutStaticMyTaskBinding extends ViewDataBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new IncludedLayouts(7);
        // Inside the view at index 0, the root, the two included layouts go to slots 1 and 2, with
        // their layout resources given in the same order.
        includes.setIncludes(0, new String[]{"project_header_layout_4static", "area_layout"}, new int[]{1, 2}, new int[]{R.layout.project_header_layout_4static, R.layout.area_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_bottom, 3);
        viewsWithIds.put(R.id.tv_month_static_task, 4);
        viewsWithIds.put(R.id.img_month_selected, 5);
        viewsWithIds.put(R.id.img_un_selected, 6);
    }

    /**
     * Bit 0x1 marks an area layout change, 0x2 a project header change and 0x4 a full
     * invalidation.
     */
    private long dirtyFlags = -1;

    public final ImageView selectedImage;
    public final ImageView unselectedImage;
    public final AreaLayoutBinding areaLayout;
    public final ProjectHeaderLayoutBinding projectHeader;
    public final LinearLayout container;
    public final TextView monthStaticText;
    public final RelativeLayout bottomView;

    public LayoutStaticMyTaskBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-field slots: onFieldChange treats local id 0 as the area layout
        // and 1 as the project header.
        super(bindingComponent, root, 2);
        // Seven slots: root 0, header 1, area 2, bottom view 3, month text 4, and the two images 5
        // and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.selectedImage = (ImageView) bindings[5];
        this.unselectedImage = (ImageView) bindings[6];
        this.areaLayout = (AreaLayoutBinding) bindings[2];
        // Attaches the child to this binding, so it is rebound through executeBindingsOn during
        // this binding's pass.
        setContainedBinding(this.areaLayout);
        this.projectHeader = (ProjectHeaderLayoutBinding) bindings[1];
        setContainedBinding(this.projectHeader);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.monthStaticText = (TextView) bindings[4];
        this.bottomView = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutStaticMyTaskBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_static_my_task_0".equals(view.getTag())) {
            // Any root without this layout's tag, null included, throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStaticMyTaskBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The header is bound before the area layout.
        executeBindingsOn(projectHeader);
        executeBindingsOn(areaLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen, even when this
        // binding's own flags are zero.
        if (projectHeader.hasPendingBindings()) {
            return true;
        }
        if (areaLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the parent also invalidates both children, so the next pass rebinds
        // everything in the tree.
        projectHeader.invalidateAll();
        areaLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAreaLayoutChange((AreaLayoutBinding) object, fieldId);
            case 1 :
                return onProjectHeaderChange((ProjectHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables of its own, so setVariable rejects every id.
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Field id 0 sets 0x2 and returns true; any other field id is ignored.
     */
    private boolean onProjectHeaderChange(ProjectHeaderLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            default:
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1 and returns true; any other field id is ignored.
     */
    private boolean onAreaLayoutChange(AreaLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            default:
        }
        return false;
    }
}
