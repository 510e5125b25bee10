/*
 * Keeps an alert dialog's views in step with an AlertData by observing its title, content and
 * clicker fields. Each field change sets its own dirty bit, and the next executeBindings pass
 * turns the pending bits into view updates. setAlert swaps the whole data object by setting bit 8,
 * which every view mask includes. A null or empty title hides both the title and the divider. The
 * clicker is wrapped in one reused AlertClickListener before it goes on the OK button, and every
 * read or write of the flags after construction happens under the instance lock.
 */
package com.lorlator.zxing.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlator.zxing.bean.AlertData;

public class ZxingDialogAlertBinding extends ViewDataBinding {

    /**
     * With no includes and no id map, mapBindings finds all five views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // Dirty bits: 1 clicker, 2 content, 4 title, 8 alert, 16 full rebind
    private long mDirtyFlags = -1L;
    private AlertData alert;
    private final Button okButton;
    private final TextView titleView;
    private final TextView contentView;
    private final View divider;
    private final CardView cardView;
    /**
     * Created on the first non-null clicker and then kept, so later passes only change its
     * delegate instead of allocating a new listener.
     */
    private ZxingDialogAlertBinding.AlertClickListener clickListenerImpl;

    public ZxingDialogAlertBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots 0, 1 and 2, which updateRegistration fills with the
        // clicker, content and title fields and onFieldChange maps back.
        super(bindingComponent, root, 3);
        // Indices 0 to 4 are the card, title, divider, content and OK button.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.divider = (View)bindings[2];
        this.divider.setTag(null);
        this.contentView = (TextView)bindings[3];
        this.contentView.setTag(null);
        this.okButton = (Button)bindings[4];
        this.okButton.setTag(null);
        this.setRootTag(root);
        // The full-rebind bit makes the first pass fill every view even if setAlert is never
        // called; with no alert the title and divider are hidden, the content is null and the
        // button has no listener.
        this.invalidateAll();
    }

    public AlertData getAlert() {
        return this.alert;
    }

    /**
     * Bit 8 appears in masks 25, 26 and 28, so on the next pass all three fields are re-read and
     * re-registered against the new object, and the old object's fields stop being observed.
     */
    public void setAlert(AlertData alert) {
        this.alert = alert;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        // 4 is the id setVariable accepts for this variable.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a field change that arrives while views are being
            // updated sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String alertContent = null;
        View.OnClickListener alertClickerValue = null;
        ZxingDialogAlertBinding.AlertClickListener clickListener = null;
        AlertData alertValue = this.alert;
        boolean alertTitleViewVS = false;
        int alertTitleViewGONEViewVISIBLE = 0;
        // 31 covers all five bits; if none is set, nothing is recomputed and no view is touched.
        if((31L & dirtyFlags) != 0L) {
            // 25 = 16 | 8 | 1, meaning a full rebind, a new alert or a clicker change.
            if((25L & dirtyFlags) != 0L) {
                ObservableField<View.OnClickListener> alertClicker = null;
                if(alertValue != null) {
                    alertClicker = alertValue.clicker;
                }

                // Registering null (no alert or no field) drops any earlier observation in slot 0.
                this.updateRegistration(0, alertClicker);
                if(alertClicker != null) {
                    alertClickerValue = alertClicker.get();
                }

                if(alertClickerValue != null) {
                    ZxingDialogAlertBinding.AlertClickListener listenerImpl = this.clickListenerImpl;
                    if(this.clickListenerImpl == null) {
                        listenerImpl = new ZxingDialogAlertBinding.AlertClickListener();
                        this.clickListenerImpl = listenerImpl;
                    }

                    // For a non-null delegate the wrapper returns itself. When the clicker is
                    // null, clickListener stays null and the button's listener is cleared.
                    clickListener = listenerImpl.setClickListener(alertClickerValue);
                }
            }

            // 26 = 16 | 8 | 2, meaning the content or the whole alert changed.
            if((26L & dirtyFlags) != 0L) {
                ObservableField<String> alertContentField = null;
                if(alertValue != null) {
                    alertContentField = alertValue.content;
                }

                this.updateRegistration(1, alertContentField);
                if(alertContentField != null) {
                    alertContent = alertContentField.get();
                }
            }

            if((28L & dirtyFlags) != 0L) {
                ObservableField<String> alertTitleField = null;
                if(alertValue != null) {
                    alertTitleField = alertValue.title;
                }

                this.updateRegistration(2, alertTitleField);
                String alertTitle;
                if(alertTitleField != null) {
                    alertTitle = alertTitleField.get();
                } else {
                    alertTitle = null;
                }

                // A null or empty title hides it. For example, a title of "" gives 8 (View.GONE)
                // and "Scan" gives 0 (View.VISIBLE).
                alertTitleViewVS = TextUtils.isEmpty(alertTitle);
                if((28L & dirtyFlags) != 0L) {
                    if(alertTitleViewVS) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                alertTitleViewGONEViewVISIBLE = alertTitleViewVS?8:0;
                TextViewBindingAdapter.setText(this.titleView, alertTitle);
            }
        } else {
            alertContent = null;
        }

        if((28L & dirtyFlags) != 0L) {
            // The divider follows the title's visibility, so a hidden title leaves no separating
            // line.
            this.titleView.setVisibility(alertTitleViewGONEViewVISIBLE);
            this.divider.setVisibility(alertTitleViewGONEViewVISIBLE);
        }

        if((26L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.contentView, alertContent);
        }

        if((25L & dirtyFlags) != 0L) {
            this.okButton.setOnClickListener(clickListener);
        }

    }

    /**
     * Replaces the flags with 16 alone; since 16 is in every mask, the next pass recomputes all
     * views.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * localFieldId is the slot given to updateRegistration; returning true tells the base class a
     * rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeAlertClicker((ObservableField<View.OnClickListener>)object, fieldId);
            case 1:
                return this.onChangeAlertContent((ObservableField<String>)object, fieldId);
            case 2:
                return this.onChangeAlertTitle((ObservableField<String>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAlertClicker(ObservableField<View.OnClickListener> alertClicker, int fieldId) {
        switch(fieldId) {
            // fieldId 0 is the whole-value change an ObservableField reports on set, and other ids
            // are ignored.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeAlertContent(ObservableField<String> alertContent, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeAlertTitle(ObservableField<String> alertTitle, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 4:
                this.setAlert((AlertData)variable);
                return true;
            default:
                return false;
        }
    }

    public static ZxingDialogAlertBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws.
        if(!"layout/zxing_dialog_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ZxingDialogAlertBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards clicks to its current delegate so one instance can stay on the button while the
     * clicker changes. setClickListener returns null for a null delegate, so its result can go
     * straight to setOnClickListener.
     */
    public static class AlertClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public AlertClickListener setClickListener(View.OnClickListener param) {
            this.delegate = param;
            return param == null?null:this;
        }

        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
