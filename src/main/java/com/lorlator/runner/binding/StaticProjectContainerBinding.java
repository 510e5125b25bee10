/*
 * Holds the container frame and the bindings of its two included layouts, and drives them as one
 * unit. invalidateAll marks its own bit and invalidates both includes before asking for a rebind.
 * hasPendingBindings stays true while its own bit or either include has work, and executeBindings
 * clears its bit and then runs each include's pending pass through executeBindingsOn.
 * setContainedBinding in the constructor attaches both includes to this binding.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlator.runner.R;

/**
 * Binding of activity_static_project_container (StaticMyTaskActivity): the project's detail page
 * (include layout_task_detail) and its monthly statistics page (include layout_static_my_task),
 * one shown at a time. No variables.
 */
public class StaticProjectContainerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the three binding slots of this layout: the root and the two includes.
        sIncludes = new IncludedLayouts(3);
        // Both includes are direct children of the root (slot 0), in slots 1 and 2.
        sIncludes.setIncludes(0, new String[]{"layout_task_detail", "layout_static_my_task"},
                new int[]{1, 2}, new int[]{R.layout.layout_task_detail, R.layout.layout_static_my_task});
        sViewsWithIds = null;
    }

    public final FrameLayout rootLayout;
    public final LayoutTaskDetailBinding taskDetailLayout;
    public final LayoutStaticMyTaskBinding myTaskLayout;
    private long mDirtyFlags = -1L;

    public StaticProjectContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With sIncludes given, mapBindings places the include bindings themselves, not their
        // views, in slots 1 and 2, so the casts below are to binding types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taskDetailLayout = (LayoutTaskDetailBinding) bindings[1];
        setContainedBinding(this.taskDetailLayout);
        this.myTaskLayout = (LayoutStaticMyTaskBinding) bindings[2];
        setContainedBinding(this.myTaskLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static StaticProjectContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_static_project_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StaticProjectContainerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The includes are invalidated too, so the next pass rebinds them even though this layout
        // binds nothing itself.
        taskDetailLayout.invalidateAll();
        myTaskLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own bit is checked under the lock; the includes are asked only after
            // the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return taskDetailLayout.hasPendingBindings() || myTaskLayout.hasPendingBindings();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No expressions of its own: a pass runs the includes' pending bindings.
        executeBindingsOn(taskDetailLayout);
        // The detail include runs first, then the statistics include.
        executeBindingsOn(myTaskLayout);
    }
}
