/*
 * Binds one reserved-order list row to an OrderBean, a LabelData and a click listener, using the
 * Android data binding library. Each setter stores its value, sets one bit in dirtyFlags under the
 * object lock and requests a rebind. executeBindings later snapshots and clears those bits and
 * writes only the views whose inputs changed. Order fields drive the texts, distance formats,
 * visibilities and the type icon, and the listener goes on the whole row unless the goods type is
 * 11. The label goes to an included LabelLayoutBinding, whose own bindings run at the end of each
 * pass; bit 1 is the label, 2 the listener, 4 the order and 8 a full refresh.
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
import com.lorlator.runner.bean.GodoorLocation;
import com.lorlator.runner.bean.LabelData;
import com.lorlator.runner.bean.OrderBean;

public class ReservedOrderItemBinding extends ViewDataBinding {
    /**
     * The one included layout, label_layout, sits inside view slot 1 and is mapped to binding slot
     * 16.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Only the tip image is mapped by id alone, at slot 17.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView gmAddTipImg;
    public final TextView toAddressText;
    public final TextView remarkText;
    public final LinearLayout remarkContainer;
    public final TextView fromAddressText;
    public final Button actionButton;
    public final ImageView typeIcon;
    public final LinearLayout itemLayout;
    private OnClickListenerImpl clickListenerImpl;
    /**
     * Pending-change bits, touched only inside synchronized (this). The setters and invalidateAll
     * set the low four bits; higher bits exist only on the local copy inside executeBindings.
     */
    private long dirtyFlags;
    private LabelData labelData;
    private View.OnClickListener onClickListener;
    private OrderBean orderBean;
    private final FrameLayout frameLayout;
    private final TextView fromDistanceText;
    private final LabelLayoutBinding labelLayout;
    private final TextView rateTimeText;
    private final LinearLayout reservedLayout;
    private final TextView orderNoText;
    private final LinearLayout fromLayout;
    private final TextView distanceText;
    private final ImageView arrowIcon;
    private final LinearLayout toLayout;

    static {
        sIncludes.setIncludes(1, new String[]{"label_layout"}, new int[]{16}, new int[]{R.layout.label_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gm_add_tip_img, 17);
    }

    public ReservedOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, which setLabelData fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Walks the root's view tree once and returns the views by slot; each cast below relies on
        // the slot order matching the layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.gmAddTipImg = (ImageView) bindings[17];
        this.toAddressText = (TextView) bindings[10];
        // Tags of bound views are cleared once they are mapped; gmAddTipImg, mapped by id only, is
        // not cleared.
        this.toAddressText.setTag(null);
        this.remarkText = (TextView) bindings[13];
        this.remarkText.setTag(null);
        this.remarkContainer = (LinearLayout) bindings[12];
        this.remarkContainer.setTag(null);
        this.fromAddressText = (TextView) bindings[6];
        this.fromAddressText.setTag(null);
        this.actionButton = (Button) bindings[14];
        this.actionButton.setTag(null);
        this.typeIcon = (ImageView) bindings[15];
        this.typeIcon.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.fromDistanceText = (TextView) bindings[11];
        this.fromDistanceText.setTag(null);
        this.labelLayout = (LabelLayoutBinding) bindings[16];
        // Links the included label binding to this one; its pending bindings are run from
        // executeBindings.
        this.setContainedBinding(this.labelLayout);
        this.rateTimeText = (TextView) bindings[2];
        this.rateTimeText.setTag(null);
        this.reservedLayout = (LinearLayout) bindings[3];
        this.reservedLayout.setTag(null);
        this.orderNoText = (TextView) bindings[4];
        this.orderNoText.setTag(null);
        this.fromLayout = (LinearLayout) bindings[5];
        this.fromLayout.setTag(null);
        this.distanceText = (TextView) bindings[7];
        this.distanceText.setTag(null);
        this.arrowIcon = (ImageView) bindings[8];
        this.arrowIcon.setTag(null);
        this.toLayout = (LinearLayout) bindings[9];
        this.toLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with the full-refresh bit 8 and schedules a first pass that
        // covers every view.
        this.invalidateAll();
    }

    public static ReservedOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // shows the tag it found.
        if (!"layout/reserved_order_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReservedOrderItemBinding(bindingComponent, view);
    }

    /**
     * Reached through onFieldChange when the observed LabelData reports a change. Only field id 0
     * sets bit 1 and returns true; any other id returns false and leaves the flags alone.
     */
    private boolean onLabelChange(LabelData labelData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    public OrderBean getOrderBean() {
        return this.orderBean;
    }

    /**
     * Bit 2 recomputes only the row click listener (mask 0xe), not the order-driven texts.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setLabelData(LabelData labelData) {
        // Moves observation slot 0 from the previous LabelData to this one before the field is
        // assigned, so later changes in the new label reach onLabelChange.
        this.updateRegistration(0, labelData);
        this.labelData = labelData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * No observer is registered on the OrderBean, so changes made inside it appear only after
     * setOrderBean or invalidateAll sets bit 4 or 8 again.
     */
    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String toAddress = null;
        String fromDetails = null;
        LabelData labelData = this.labelData;
        String fromAddress = null;
        String remark = null;
        OnClickListenerImpl clickListenerValue = null;
        String toDetails = null;
        double fromDistanceMeters = 0.0;
        double distance = 0.0;
        String orderNo = null;
        double fromDistance = 0.0;
        View.OnClickListener onClickListener = this.onClickListener;
        int rateTime = 0;
        OrderBean orderBean = this.orderBean;
        String fromFullAddress = null;
        boolean clickable = false;
        Drawable typeDrawable = null;
        boolean fromDistanceInMeters = false;
        boolean rateTimePositive = false;
        int fromLayoutVisibility = 0;
        String fromDistanceFormat = null;
        int notReservedVisibility = 0;
        String distanceFormat = null;
        int remarkVisibility = 0;
        int reservedVisibility = 0;
        int toLayoutVisibility = 0;
        String toFullAddress = null;
        boolean distanceInMeters = false;
        // Mask 0xe is listener, order or full refresh; 0xc below is order or full refresh. The
        // bits 0x10 and up are added only to this local copy and record which branch each
        // condition took, so later steps compute only the values that branch needs.
        if ((0xeL & dirtyFlags) != 0L) {
            if ((0xcL & dirtyFlags) != 0L) {
                GodoorLocation to;
                GodoorLocation from;
                // A null order leaves strings null and numbers 0. Both distances then use the
                // meter format with value 0, the rate text is rate_time_0, the realtime icon
                // shows, and both address rows and the remark are hidden.
                if (orderBean != null) {
                    from = orderBean.getFrom();
                    remark = orderBean.getRemark();
                    to = orderBean.getTo();
                    distance = orderBean.getDistance();
                    orderNo = orderBean.getOrderNo();
                    fromDistance = orderBean.getFromDistance();
                    rateTime = orderBean.getRateTime();
                } else {
                    to = null;
                    from = null;
                }
                if (from != null) {
                    fromDetails = from.getDetails();
                    fromAddress = from.getAddress();
                }
                boolean remarkIsEmpty = TextUtils.isEmpty(remark);
                // distances below 1 km are shown in meters
                distanceInMeters = distance < 1.0;
                fromDistanceInMeters = fromDistance < 1.0;
                // A negative rate time picks the reserved icon and a positive one shows the
                // formatted time; zero gives rate_time_0 with the realtime icon.
                boolean rateTimeNegative = rateTime < 0;
                rateTimePositive = rateTime > 0;
                if ((0xcL & dirtyFlags) != 0L) {
                    if (remarkIsEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((0xcL & dirtyFlags) != 0L) {
                    if (distanceInMeters) {
                        dirtyFlags |= 0x8000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x1000000L;
                    }
                }
                if ((0xcL & dirtyFlags) != 0L) {
                    if (fromDistanceInMeters) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                if ((0xcL & dirtyFlags) != 0L) {
                    if (rateTimeNegative) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((0xcL & dirtyFlags) != 0L) {
                    if (rateTimePositive) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (to != null) {
                    toAddress = to.getAddress();
                    toDetails = to.getDetails();
                }
                // Address and details are joined, a missing part counting as empty. The from row
                // is hidden only when the joined string is empty.
                fromFullAddress = (fromAddress == null ? "" : fromAddress) + (fromDetails == null ? "" : fromDetails);
                // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty remark removes the
                // remark container from the layout.
                remarkVisibility = remarkIsEmpty ? 8 : 0;
                // Example: distance 0.5 takes the meter format and is later shown with 500.0 (0.5
                // × 1000); distance 2.5 takes the km format and is shown with 2.5. The
                // from-distance below follows the same rule.
                if (distanceInMeters) {
                    distanceFormat = this.fromDistanceText.getResources().getString(R.string.distance_format_m);
                } else {
                    distanceFormat = this.fromDistanceText.getResources().getString(R.string.distance_format_km);
                }
                if (fromDistanceInMeters) {
                    fromDistanceFormat = this.distanceText.getResources().getString(R.string.distance_format_m);
                } else {
                    fromDistanceFormat = this.distanceText.getResources().getString(R.string.distance_format_km);
                }
                typeDrawable = rateTimeNegative ? getDrawableFromResource(this.typeIcon, R.drawable.label_list_reserved)
                        : getDrawableFromResource(this.typeIcon, R.drawable.label_list_realtime);
                // Example: address "A" with details null gives "A", while both null give "", which
                // hides the to row below.
                toFullAddress = (toAddress == null ? "" : toAddress) + (toDetails == null ? "" : toDetails);
                boolean fromFullAddressIsEmpty = TextUtils.isEmpty(fromFullAddress);
                boolean toFullAddressIsEmpty = TextUtils.isEmpty(toFullAddress);
                if ((0xcL & dirtyFlags) != 0L) {
                    if (fromFullAddressIsEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((0xcL & dirtyFlags) != 0L) {
                    if (toFullAddressIsEmpty) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                fromLayoutVisibility = fromFullAddressIsEmpty ? 8 : 0;
                toLayoutVisibility = toFullAddressIsEmpty ? 8 : 0;
            }
            // Read whenever bit 2, 4 or 8 is set, because a listener-only change still needs the
            // goods type to decide clickability. A null order counts as type 0 and stays
            // clickable.
            int goodsType = orderBean != null ? orderBean.getGoodsType() : 0;
            clickable = goodsType != 11;
            if ((0xeL & dirtyFlags) != 0L) {
                if (clickable) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((0xcL & dirtyFlags) != 0L) {
                boolean reservedGoods = goodsType == 11;
                if ((0xcL & dirtyFlags) != 0L) {
                    if (reservedGoods) {
                        dirtyFlags |= 0x20000L | 0x8000000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x4000000L;
                    }
                }
                // Type 11 shows reservedLayout and hides the action button, type icon, rate text
                // and arrow; any other type does the reverse.
                reservedVisibility = reservedGoods ? 0 : 8;
                notReservedVisibility = reservedGoods ? 8 : 0;
            }
        }
        double distanceMeters = (0x2000000L & dirtyFlags) != 0L ? 1000.0 * distance : 0.0;
        // Formatted only for a positive rate time; for example, rateTime 5 is passed as Integer 5
        // into rate_time_format. Otherwise it is null and replaced below.
        String rateTimeFormatted = (0x200L & dirtyFlags) != 0L
                ? String.format(this.rateTimeText.getResources().getString(R.string.rate_time_format), Integer.valueOf(rateTime)) : null;
        if ((0x800L & dirtyFlags) != 0L) {
            fromDistanceMeters = 1000.0 * fromDistance;
        }
        // One OnClickListenerImpl is kept and pointed at each new listener, so the row always
        // receives the same wrapper object. A null listener leaves clickListenerValue null.
        if ((0x200000L & dirtyFlags) != 0L && onClickListener != null) {
            OnClickListenerImpl listenerImpl;
            if (this.clickListenerImpl == null) {
                listenerImpl = new OnClickListenerImpl();
                this.clickListenerImpl = listenerImpl;
            } else {
                listenerImpl = this.clickListenerImpl;
            }
            clickListenerValue = listenerImpl.setListener(onClickListener);
        }
        String fromDistanceDisplay = null;
        String distanceDisplay = null;
        String rateTimeDisplay = null;
        if ((0xcL & dirtyFlags) != 0L) {
            rateTimeDisplay = rateTimePositive ? rateTimeFormatted : this.rateTimeText.getResources().getString(R.string.rate_time_0);
            double distanceValue = distanceInMeters ? distanceMeters : distance;
            fromDistanceDisplay = String.format(fromDistanceFormat, Double.valueOf(fromDistanceInMeters ? fromDistanceMeters : fromDistance));
            distanceDisplay = String.format(distanceFormat, Double.valueOf(distanceValue));
        }
        // The row gets the wrapper only when it is clickable and a listener is set; otherwise it
        // gets null, which drops any listener from an earlier pass.
        OnClickListenerImpl itemClickListener = (0xeL & dirtyFlags) != 0L ? (clickable ? clickListenerValue : null) : null;
        // These writes run only for bit 4 or 8, so a label-only or listener-only change leaves
        // these views untouched.
        if ((0xcL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.toAddressText, toFullAddress);
            TextViewBindingAdapter.setText(this.remarkText, remark);
            this.remarkContainer.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.fromAddressText, fromFullAddress);
            this.actionButton.setVisibility(notReservedVisibility);
            this.typeIcon.setVisibility(notReservedVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.typeIcon, typeDrawable);
            // fromDistanceText receives the order distance, and distanceText, further down, the
            // from-distance.
            TextViewBindingAdapter.setText(this.fromDistanceText, distanceDisplay);
            TextViewBindingAdapter.setText(this.rateTimeText, rateTimeDisplay);
            this.rateTimeText.setVisibility(notReservedVisibility);
            this.reservedLayout.setVisibility(reservedVisibility);
            TextViewBindingAdapter.setText(this.orderNoText, orderNo);
            this.fromLayout.setVisibility(fromLayoutVisibility);
            TextViewBindingAdapter.setText(this.distanceText, fromDistanceDisplay);
            this.arrowIcon.setVisibility(notReservedVisibility);
            this.toLayout.setVisibility(toLayoutVisibility);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.itemLayout.setOnClickListener(itemClickListener);
        }
        // Mask 9 is the label bit or a full refresh.
        if ((9L & dirtyFlags) != 0L) {
            this.labelLayout.setLabel(labelData);
        }
        // Runs the included label binding's pending work in this same pass, after its label was
        // set.
        executeBindingsOn(this.labelLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.labelLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.labelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLabelChange((LabelData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 47:
                this.setOrderBean((OrderBean) variable);
                break;
            case 37:
                this.setLabelData((LabelData) variable);
                break;
            case 10:
                this.setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Gives the view one stable listener object that forwards each click to the current delegate.
     * setListener returns null for a null delegate, so nothing gets attached in that case.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setListener(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
