/*
 * Shows the audit tip text and the button label from one AuditTipsData. It keeps both current by
 * observing two ObservableField<String> members rather than the model object. executeBindings
 * registers tipsContent as local field 0 and buttonText as local field 1 each time it reads them.
 * onFieldChange maps a change in either field to its own dirty bit, so only the matching view is
 * refreshed.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.bean.AuditTipsData;

/**
 * Binding of layout audit_tips, the audit state box of the grab-order tab (BidOrderFragment): the
 * tip text and the button text follow AuditTipsData's observable fields.
 */
public class AuditTipsBinding extends ViewDataBinding {
    /** Variable id of "data" (no other binding declares it). */
    private static final int VAR_DATA = 14;
    private final LinearLayout rootLayout;
    private final TextView tipsText;
    public final Button button;
    private AuditTipsData data;
    // 0x1: data.tipsContent, 0x2: data.buttonText, 0x4: data, 0x8: all
    private long mDirtyFlags = -1;

    public AuditTipsBinding(DataBindingComponent bindingComponent, View root) {
        // Two local fields, tipsContent and buttonText, which are registered in executeBindings.
        super(bindingComponent, root, 2);
        // No id-only views: all three views are found by binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsText = (TextView) bindings[1];
        this.tipsText.setTag(null);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static AuditTipsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/audit_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuditTipsBinding(bindingComponent, view);
    }

    public void setData(AuditTipsData data) {
        // The model itself is not observed; its two fields are, once executeBindings has run for
        // this model.
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VAR_DATA);
        super.requestRebind();
    }

    public AuditTipsData getData() {
        return data;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (variableId == VAR_DATA) {
            setData((AuditTipsData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) on local fields 0 and 1 are accepted;
        // ObservableField.set reports changes with that id.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Example: buttonText.set(...) fires local field 1, so bit 0x2 is set and only the
            // button text is read again.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuditTipsData data = this.data;
        // 0xd combines a tips change (0x1), a new model (0x4) and a full invalidate (0x8); it
        // leaves out the button bit 0x2.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> tips = data == null ? null : data.tipsContent;
            // Registering inside the pass moves the listener to whatever field object the current
            // model holds.
            updateRegistration(0, tips);
            // A null model or a null field gives null text.
            TextViewBindingAdapter.setText(tipsText, tips == null ? null : tips.get());
        }
        // 0xe combines a button text change (0x2), a new model (0x4) and a full invalidate (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> buttonText = data == null ? null : data.buttonText;
            updateRegistration(1, buttonText);
            TextViewBindingAdapter.setText(button, buttonText == null ? null : buttonText.get());
        }
    }
}
