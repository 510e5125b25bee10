/*
 * Maps the task-intro layout's views into final fields and keeps a one-bit dirty flag that the
 * base class clears on its binding pass. A static table maps the three child view ids to array
 * slots 1 to 3, mapBindings fills a four-slot array from the root, and the constructor casts each
 * slot to its widget type. With no variables, setVariable refuses every id and executeBindings
 * writes nothing to the views.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlator.runner.R;

/**
 * Binding of layout_task_intro: the join and quote buttons of TaskDetailActivity, shown to
 * team principals (layoutBehalf). No variables.
 */
public class LayoutTaskIntroBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts in the constructor: 1 layoutBehalf, 2 btnJoinNow, 3
        // btnToQuote. A mismatch would cast or assign the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_behalf, 1);
        sViewsWithIds.put(R.id.btn_join_now, 2);
        sViewsWithIds.put(R.id.btn_to_quote, 3);
    }

    public final LinearLayout rootLayout;
    public final LinearLayout layoutBehalf;
    public final Button btnJoinNow;
    public final Button btnToQuote;
    private long mDirtyFlags = -1L;

    public LayoutTaskIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in 0 and the three id-mapped views after it. The count must cover
        // the highest slot in the table, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it is mapped, and setRootTag below records this
        // binding on the root instead.
        this.rootLayout.setTag(null);
        this.layoutBehalf = (LinearLayout) bindings[1];
        this.btnJoinNow = (Button) bindings[2];
        this.btnToQuote = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutTaskIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag on the root throws rather than binding the wrong layout.
        if (!"layout/layout_task_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTaskIntroBinding(bindingComponent, view);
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
            return mDirtyFlags != 0;
        }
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
        // No expressions: a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
