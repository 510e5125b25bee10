/*
 * Maps the quote form's views into final fields and keeps a one-bit dirty flag that the base class
 * clears on each binding pass. A static table sends five child view ids to slots 1 to 5,
 * mapBindings fills a six-slot array from the root, and the constructor casts each slot. Since the
 * binding holds no variables, the public view fields are the only way to reach the form, and
 * executeBindings never touches them.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Binding of layout_task_quote: the quote form of TaskDetailActivity (base price, text, submit).
 * No variables.
 */
public class LayoutTaskQuoteBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow this table: project name, price input, price unit, quote text,
        // submit button. The constructor's casts assume the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_quote_project_name, 1);
        sViewsWithIds.put(R.id.et_quote_price, 2);
        sViewsWithIds.put(R.id.tv_price_unit, 3);
        sViewsWithIds.put(R.id.et_quote_text, 4);
        sViewsWithIds.put(R.id.btn_submit_bid, 5);
    }

    public final LinearLayout rootLayout;
    public final TextView tvProjectName;
    public final EditText etQuotePrice;
    public final TextView tvPriceUnit;
    public final EditText etQuoteText;
    public final Button btnSubmitBid;
    private long mDirtyFlags = -1L;

    public LayoutTaskQuoteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root in 0 and the five id-mapped views after it. The count must cover the
        // highest slot in the table, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvProjectName = (TextView) bindings[1];
        this.etQuotePrice = (EditText) bindings[2];
        this.tvPriceUnit = (TextView) bindings[3];
        this.etQuoteText = (EditText) bindings[4];
        this.btnSubmitBid = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutTaskQuoteBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag is refused with a RuntimeException.
        if (!"layout/layout_task_quote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTaskQuoteBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark a pass as pending, since nothing here is bound.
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
        // No variables exist, so every id is refused and false tells the caller so.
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
