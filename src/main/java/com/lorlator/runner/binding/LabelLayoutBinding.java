/*
 * Shows two side-by-side tags, a goods type and an order type, whose backgrounds switch on the
 * label's pay status. setLabel registers this binding as a listener on the LabelData. The property
 * changes it reports arrive in onLabelChange, which sets one dirty bit per property.
 * executeBindings then uses masks over those bits to reread and apply only the affected values.
 * All bits live in dirtyFlags, guarded by synchronized(this).
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.LabelData;

public class LabelLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private LabelData label;
    /**
     * Bits: 0x1 new or wholly changed label, 0x2 pay status, 0x4 goods type text, 0x8 order type
     * text, 0x10 full invalidation.
     */
    private long dirtyFlags = -1;
    private final LinearLayout container;
    public final TextView goodsTypeView;
    public final TextView orderTypeView;

    public LabelLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, local id 0, for the label registered in setLabel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.goodsTypeView = (TextView) bindings[1];
        this.goodsTypeView.setTag(null);
        this.orderTypeView = (TextView) bindings[2];
        this.orderTypeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LabelLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/label_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelLayoutBinding(bindingComponent, view);
    }

    public void setLabel(LabelData label) {
        // Moves the listener from any previous label to this one, and registers nothing for null.
        // That is what lets later property changes on the label reach onFieldChange.
        updateRegistration(0, label);
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a change reported during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LabelData label = this.label;
        java.lang.String goodTypeTextLabelData = null;
        java.lang.String orderTypeTextLabelData = null;
        Drawable goodsTypeBackground = null;
        Drawable orderTypeBackground = null;

        // 0x1f is the union of every bit, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x15 is new label, goods text change or invalidation; pay status or order text
                // changes alone do not reread this text.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (label != null) {
                            // read label.goodsTypeText
                            goodTypeTextLabelData = label.getGoodsTypeText();
                        }
                }
                // 0x13 is new label, pay status change or invalidation. Only this group reads
                // payStatus and resolves the two drawables.
                if ((dirtyFlags & 0x13L) != 0) {
                        // A null label leaves payStatus at 0, which falls into the orange case
                        // below.
                        int payStatus = 0;
                        if (label != null) {
                            // read label.payStatus
                            payStatus = label.getPayStatus();
                        }


                        // read label.payStatus == 2
                        boolean labelPayStatus2 = payStatus == 2;
                    if((dirtyFlags & 0x13L) != 0) {
                        if(labelPayStatus2) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read label.payStatus == 2 ? @drawable/label_background_l_green : @drawable/label_background_l_orang
                    goodsTypeBackground = (labelPayStatus2) ? (getDrawableFromResource(goodsTypeView, R.drawable.label_background_l_green)) : (getDrawableFromResource(goodsTypeView, R.drawable.label_background_l_orang));
                    // read label.payStatus == 2 ? @drawable/label_background_r_green : @drawable/label_background_r_orang
                    orderTypeBackground = (labelPayStatus2) ? (getDrawableFromResource(orderTypeView, R.drawable.label_background_r_green)) : (getDrawableFromResource(orderTypeView, R.drawable.label_background_r_orang));
                }
                // 0x19 is new label, order text change or invalidation.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (label != null) {
                            // read label.orderTypeText
                            orderTypeTextLabelData = label.getOrderTypeText();
                        }
                }
        }
        // Example: a pay status change sets only 0x2. 0x2 & 0x13 is nonzero but 0x2 & 0x15 and 0x2
        // & 0x19 are zero, so only the backgrounds are reapplied.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindingAdapter.setBackground(this.goodsTypeView, goodsTypeBackground);
            ViewBindingAdapter.setBackground(this.orderTypeView, orderTypeBackground);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.goodsTypeView, goodTypeTextLabelData);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.orderTypeView, orderTypeTextLabelData);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks, so a full invalidation rebinds both texts and both
                // backgrounds.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelChange((LabelData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 37:
                setLabel((LabelData) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Maps each reported field id to its dirty bit and returns true. An unknown field id returns
     * false and changes nothing.
     */
    private boolean onLabelChange(LabelData label, int fieldId) {
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // goods type text
            case 29: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // order type text
            case 49: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // pay status
            case 50: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
