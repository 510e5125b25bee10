/*
 * Holds the task-detail root, the bindings of its two included layouts and the web container
 * frame, and drives the includes as one unit. invalidateAll marks its own bit and invalidates both
 * includes before asking for a rebind. hasPendingBindings stays true while its own bit or either
 * include has work. executeBindings clears its bit and runs each include's pending pass through
 * executeBindingsOn, while setContainedBinding in the constructor attaches the includes to this
 * binding.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlator.runner.R;

/**
 * Binding of activity_task_detail (TaskDetailActivity): the project's web detail
 * (container_task_detail_web), the join/quote buttons (include layout_task_intro) and the quote
 * form (include layout_task_quote). No variables.
 */
public class TaskDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the four binding slots: the root, the two includes and the web container frame.
        sIncludes = new IncludedLayouts(4);
        // Both includes are direct children of the root (slot 0), in slots 1 and 2.
        sIncludes.setIncludes(0, new String[]{"layout_task_intro", "layout_task_quote"},
                new int[]{1, 2}, new int[]{R.layout.layout_task_intro, R.layout.layout_task_quote});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 comes after the include slots 1 and 2, so the constructor reads the frame from
        // bindings[3].
        sViewsWithIds.put(R.id.container_task_detail_web, 3);
    }

    public final LinearLayout rootLayout;
    public final LayoutTaskIntroBinding intrLayout;
    public final LayoutTaskQuoteBinding quoteLayout;
    public final FrameLayout containerTaskDetailWeb;
    private long mDirtyFlags = -1L;

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With the include table given, slots 1 and 2 come back as binding objects and slot 3 as a
        // plain view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.intrLayout = (LayoutTaskIntroBinding) bindings[1];
        setContainedBinding(this.intrLayout);
        this.quoteLayout = (LayoutTaskQuoteBinding) bindings[2];
        setContainedBinding(this.quoteLayout);
        this.containerTaskDetailWeb = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static TaskDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_task_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Cascading the invalidation makes the intro and quote bindings each mark their own bit
        // and request a rebind.
        intrLayout.invalidateAll();
        quoteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuit evaluation: the quote binding is asked only when the intro has nothing
        // pending.
        return intrLayout.hasPendingBindings() || quoteLayout.hasPendingBindings();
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
        // Runs the includes in the order intro then quote; each one only clears its own flag,
        // since neither binds anything.
        executeBindingsOn(intrLayout);
        executeBindingsOn(quoteLayout);
    }
}
