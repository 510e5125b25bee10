/*
 * Connects the order error report screen to one OrderErrorData model. The constructor maps four
 * tagged views, and invalidateAll then requests a first pass. After that, setOrderErrorData or a
 * change fired by the model sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the flags, then reads the adapter and the picked note once and pushes them to the list, the
 * description input and the submit button. The setters, the change callback and the rebind pass
 * share one flags word, so each touches it only inside synchronized (this).
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlator.runner.bean.ErrorNoteBean;
import com.lorlator.runner.bean.observable.OrderErrorData;

/**
 * Binding of act_order_error_report (OrderErrorReportActivity), bound to an OrderErrorData: the
 * list of error notes takes the data's adapter, the description input shows only for a picked
 * note that needs text, and the submit button is enabled once a note is picked.
 */
public class ActOrderErrorReportBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView rvErrors;
    public final EditText etErrorDesc;
    public final Button btnSubmit;
    private final LinearLayout rootLayout;
    private OrderErrorData orderErrorData;
    // 0x1: orderErrorData changed; 0x2: invalidate all
    private long mDirtyFlags = -1;

    public ActOrderErrorReportBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0: the OrderErrorData (a BaseObservable).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.rvErrors = (RecyclerView) bindings[1];
        this.rvErrors.setTag(null);
        this.etErrorDesc = (EditText) bindings[2];
        this.etErrorDesc.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setOrderErrorData(OrderErrorData orderErrorData) {
        // Moves the change listener from the previous model to this one, so that only the current
        // OrderErrorData can reach onFieldChange.
        updateRegistration(0, orderErrorData);
        this.orderErrorData = orderErrorData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that variable 93 changed; the views are updated only
        // by the rebind requested next.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public OrderErrorData getOrderErrorData() {
        return orderErrorData;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 93) {
            setOrderErrorData((OrderErrorData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // OrderErrorData's setters call notifyChange (field id 0): every bound expression is read again.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 0x2 alone is enough: executeBindings reads
            // every value whenever either bit is set.
            mDirtyFlags = 0x2L;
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
        // Flags are read and zeroed in one locked step, so a change that arrives during the view
        // updates below sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bits 0x1 and 0x2 are ever set, so this returns early only when no change has come
        // in since the last pass.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // The field is read once into a local so that all three views see the same model.
        OrderErrorData data = orderErrorData;
        RecyclerView.Adapter adapter = data == null ? null : data.getAdapter();
        ErrorNoteBean picked = data == null ? null : data.getErrorPicked();
        // Compared by identity so that a rebind caused only by a new picked note keeps the current
        // adapter instead of assigning it again.
        if (rvErrors.getAdapter() != adapter) {
            rvErrors.setAdapter(adapter);
        }
        // Example: with no pick the input is hidden, with a pick whose isNeedNoteInput is false it
        // is also hidden, and only a pick that needs text shows it.
        etErrorDesc.setVisibility(picked != null && picked.isNeedNoteInput() ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(picked != null);
    }

    public static ActOrderErrorReportBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged with this layout is accepted; any other view fails here, before any
        // cast is tried.
        if (!"layout/act_order_error_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderErrorReportBinding(component, view);
    }
}
