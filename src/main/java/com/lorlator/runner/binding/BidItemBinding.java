/*
 * Binds one bid order and its label data to a list item view: it fills the 'from' and 'to' details
 * and distances, the remark, the rate-time text and a type icon, and hands the label data to the
 * nested label layout binding. Setters store a value, raise a bit in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later snapshots and clears those bits, recomputes
 * only the affected values and writes them to the views, then runs the nested binding in the same
 * pass. bind() is the entry point for an existing view and checks its root tag first.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.BidOrderBean;
import com.lorlator.runner.bean.LabelData;

public class BidItemBinding extends ViewDataBinding {
    /**
     * Holds the include description for this layout; 13 is the number of binding indices, 0 to 12,
     * that this layout maps.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvToDetails;
    public final TextView tvRemark;
    public final LinearLayout layoutRemark;
    public final TextView tvFromDetails;
    public final Button btnSubmit;
    public final FrameLayout listItem;
    /**
     * Observed through slot 0 (see setLabelData), so a whole-object change reported by the object
     * itself marks bit 0x1.
     */
    private LabelData mLabelData;
    /**
     * Not registered for notifications; only setBidOrder or invalidateAll marks it dirty.
     */
    private BidOrderBean mBidOrder;
    // 0x1: labelData, 0x2: labelLayout, 0x4: bidOrder, 0x8: invalidate all
    private long mDirtyFlags = -1;
    public final LabelLayoutBinding labelLayout;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView6;
    private final ImageView mboundView9;

    static {
        // Index 1 is the frame that contains the included label_layout, whose binding lands at
        // index 10 in the bindings array.
        sIncludes.setIncludes(1, new String[]{"label_layout"}, new int[]{10}, new int[]{R.layout.label_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions get the last indices, 11 and 12, so their fields are
        // filled but the constructor leaves their tags alone.
        sViewsWithIds.put(R.id.list_item, 11);
        sViewsWithIds.put(R.id.gm_order_submit, 12);
    }

    public BidItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 gives the base class room for two observed fields, matching slots 0 (labelData)
        // and 1 (labelLayout) handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 13 views and the nested binding into an array indexed as set in the static
        // block; every cast below depends on those indices.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Views driven by expressions have their tag cleared once found; the id-only views at 11
        // and 12 are not touched.
        this.tvToDetails = (TextView) bindings[5];
        this.tvToDetails.setTag(null);
        this.tvRemark = (TextView) bindings[8];
        this.tvRemark.setTag(null);
        this.layoutRemark = (LinearLayout) bindings[7];
        this.layoutRemark.setTag(null);
        this.tvFromDetails = (TextView) bindings[3];
        this.tvFromDetails.setTag(null);
        this.btnSubmit = (Button) bindings[12];
        this.listItem = (FrameLayout) bindings[11];
        this.labelLayout = (LabelLayoutBinding) bindings[10];
        // Links the nested label binding to this one as its container.
        setContainedBinding(this.labelLayout);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if any own bit is set or the nested label binding still has
            // work, so a check before executePendingBindings sees both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (labelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the invalidate-all bit; it replaces the flags rather than ORing them, since the
            // masks 0xc and 0x9 in executeBindings both include it.
            mDirtyFlags = 8;
        }
        // The nested binding is invalidated too, so the whole item is redrawn in one pass.
        labelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false,
        // meaning nothing here was marked dirty.
        switch (localFieldId) {
            case 0:
                return onLabelDataChange((LabelData) object, fieldId);
            case 1:
                return onLabelLayoutChange((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets callers set variables by id; any id other than the two handled returns false and
        // the value is dropped.
        switch (variableId) {
            case 37:
                setLabelData((LabelData) variable);
                return true;
            case 47:
                setBidOrder((BidOrderBean) variable);
                return true;
        }
        return false;
    }

    private boolean onLabelDataChange(LabelData object, int fieldId) {
        // Only a whole-object change marks the item dirty; any other field id returns false and
        // triggers no rebind from here.
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLabelLayoutChange(LabelLayoutBinding object, int fieldId) {
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Because the order is stored without updateRegistration, edits made inside the same
     * BidOrderBean show only after this setter is called again or after invalidateAll.
     */
    public void setBidOrder(BidOrderBean BidOrder) {
        this.mBidOrder = BidOrder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the variable changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setLabelData(LabelData labelData) {
        // Moves the slot-0 listener from any previous LabelData to this one, so only the current
        // object can reach onLabelDataChange.
        updateRegistration(0, labelData);
        this.mLabelData = labelData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter running meanwhile sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one consistent pair of
        // values.
        LabelData labelData = mLabelData;
        BidOrderBean bidOrder = mBidOrder;

        String bidOrderToDetails = null;
        double bidOrderToDistance = 0;
        String bidOrderRemark = null;
        String bidOrderFromDetails = null;
        double bidOrderFromDistance = 0;
        int bidOrderRateTime = 0;
        boolean toDistanceIsKm = false;
        boolean fromDistanceIsKm = false;
        boolean bidOrderRemarkIsEmpty = false;
        boolean rateTimeIsNegative = false;
        boolean rateTimeIsPositive = false;
        String toDistanceFormat = null;
        String fromDistanceFormat = null;
        int bidOrderRemarkIsEmptyViewGONEViewVISIBLE = 0;
        Drawable typeDrawable = null;
        String rateTimeFormatted = null;
        double fromDistanceMeter = 0;
        double toDistanceMeter = 0;

        // 0xc means bidOrder changed or everything was invalidated; a labelData change alone skips
        // all order work. A null order keeps the defaults: null texts, distances 0 and rateTime 0,
        // which hides the remark and shows the zero rate text.
        if ((dirtyFlags & 0xcL) != 0) {

            if (bidOrder != null) {
                // read bidOrder.toDetails
                bidOrderToDetails = bidOrder.getToDetails();
                // read bidOrder.toDistance
                bidOrderToDistance = bidOrder.getToDistance();
                // read bidOrder.remark
                bidOrderRemark = bidOrder.getRemark();
                // read bidOrder.fromDetails
                bidOrderFromDetails = bidOrder.getFromDetails();
                // read bidOrder.fromDistance
                bidOrderFromDistance = bidOrder.getFromDistance();
                // read bidOrder.rateTime
                bidOrderRateTime = bidOrder.getRateTime();
            }

            // read bidOrder.toDistance >= 1
            toDistanceIsKm = bidOrderToDistance >= 1;
            // read TextUtils.isEmpty(bidOrder.remark)
            bidOrderRemarkIsEmpty = TextUtils.isEmpty(bidOrderRemark);
            // read bidOrder.fromDistance >= 1
            fromDistanceIsKm = bidOrderFromDistance >= 1;
            // read bidOrder.rateTime < 0
            rateTimeIsNegative = bidOrderRateTime < 0;
            // read bidOrder.rateTime > 0
            rateTimeIsPositive = bidOrderRateTime > 0;

            // Bits above 0x8 set here live only in this local copy: they record which branch each
            // condition took and decide below whether the meter values and formatted rate text are
            // computed.
            if ((dirtyFlags & 0xcL) != 0) {
                if (toDistanceIsKm) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (bidOrderRemarkIsEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (fromDistanceIsKm) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // A negative rateTime picks the reserved icon and any other value the realtime icon,
            // e.g. -5 gives reserved and 0 gives realtime.
            if ((dirtyFlags & 0xcL) != 0) {
                if (rateTimeIsNegative) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (rateTimeIsPositive) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read bidOrder.toDistance >= 1 ? mboundView6.getResources().getString(R.string.distance_format_km) : mboundView6.getResources().getString(R.string.distance_format_m)
            toDistanceFormat = toDistanceIsKm ? mboundView6.getResources().getString(R.string.distance_format_km) : mboundView6.getResources().getString(R.string.distance_format_m);
            // read TextUtils.isEmpty(bidOrder.remark) ? View.GONE : View.VISIBLE
            bidOrderRemarkIsEmptyViewGONEViewVISIBLE = bidOrderRemarkIsEmpty ? View.GONE : View.VISIBLE;
            // read bidOrder.fromDistance >= 1 ? mboundView4.getResources().getString(R.string.distance_format_km) : mboundView4.getResources().getString(R.string.distance_format_m)
            fromDistanceFormat = fromDistanceIsKm ? mboundView4.getResources().getString(R.string.distance_format_km) : mboundView4.getResources().getString(R.string.distance_format_m);
            // read bidOrder.rateTime < 0 ? @drawable/label_list_reserved : @drawable/label_list_realtime
            typeDrawable = rateTimeIsNegative ? getDrawableFromResource(mboundView9, R.drawable.label_list_reserved) : getDrawableFromResource(mboundView9, R.drawable.label_list_realtime);
        }
        // Bit 0x20 is only set when rateTime > 0, so the format call is skipped otherwise; e.g. 15
        // goes through rate_time_format, while 0 or -5 show rate_time_0.
        if ((dirtyFlags & 0x20L) != 0) {
            // read String.format(mboundView2.getResources().getString(R.string.rate_time_format), bidOrder.rateTime)
            rateTimeFormatted = String.format(mboundView2.getResources().getString(R.string.rate_time_format), bidOrderRateTime);
        }
        // distances below 1 are shown in meters
        if ((dirtyFlags & 0x100L) != 0) {
            // Bit 0x100 means fromDistance < 1, so 0.35 is scaled to 350.0 and later formatted
            // with distance_format_m, while 2.5 stays 2.5 with distance_format_km.
            fromDistanceMeter = 1000.0 * bidOrderFromDistance;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // Same rule for the 'to' distance via bit 0x10000; exactly 1 counts as km and is not
            // scaled.
            toDistanceMeter = 1000.0 * bidOrderToDistance;
        }

        String rateTimeText = null;
        String fromDistanceText = null;
        String toDistanceText = null;
        if ((dirtyFlags & 0xcL) != 0) {
            // read bidOrder.rateTime > 0 ? String.format(...) : mboundView2.getResources().getString(R.string.rate_time_0)
            rateTimeText = rateTimeIsPositive ? rateTimeFormatted : mboundView2.getResources().getString(R.string.rate_time_0);
            // Each distance uses the scaled value only when it is below 1, so the format string
            // and the number always come from the same branch.
            double toDistanceValue = toDistanceIsKm ? bidOrderToDistance : toDistanceMeter;
            fromDistanceText = String.format(fromDistanceFormat, fromDistanceIsKm ? bidOrderFromDistance : fromDistanceMeter);
            toDistanceText = String.format(toDistanceFormat, toDistanceValue);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // All order views are written in one block under the same 0xc test, so texts, remark
            // visibility and icon always come from the same order.
            TextViewBindingAdapter.setText(this.tvToDetails, bidOrderToDetails);
            TextViewBindingAdapter.setText(this.tvRemark, bidOrderRemark);
            this.layoutRemark.setVisibility(bidOrderRemarkIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvFromDetails, bidOrderFromDetails);
            TextViewBindingAdapter.setText(this.mboundView2, rateTimeText);
            TextViewBindingAdapter.setText(this.mboundView4, fromDistanceText);
            TextViewBindingAdapter.setText(this.mboundView6, toDistanceText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, typeDrawable);
        }
        // 0x9 is labelData or invalidate-all; the nested binding receives the label even when it
        // is null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.labelLayout.setLabel(labelData);
        }
        // Runs the nested binding's pending work now, so label changes appear in the same pass as
        // the order fields.
        executeBindingsOn(labelLayout);
    }

    public static BidItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/bid_item_layout_0 is accepted; any other tag, including null,
        // throws before a binding is built.
        if (!"layout/bid_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BidItemBinding(bindingComponent, view);
    }
}
