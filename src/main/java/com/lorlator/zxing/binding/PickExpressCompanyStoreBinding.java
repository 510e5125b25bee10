/*
 * Binds the company and store picking screen, mapping two AppCompatSpinners, a confirm button, a
 * hint text and a content layout from the view tree. Setters for the company adapter, store
 * adapter and click listener each store the value, set a dirty bit and request a rebind.
 * executeBindings then installs the adapters on the spinners and wraps the click listener in a
 * ClickHandler for the confirm button. invalidateAll sets bit 32, which every mask in
 * executeBindings includes, so a full refresh reapplies all current values.
 */
package com.lorlator.zxing.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.zxing.adapter.ExpressCompanyAdapter;
import com.lorlator.zxing.adapter.ExpressStoreAdapter;

public class PickExpressCompanyStoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 and 5 are found by view id; the views in slots 0 to 3 have their tags cleared
     * in the constructor, while these two keep theirs.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button confirmButton;
    public final AppCompatSpinner companySpinner;
    public final AppCompatSpinner storeSpinner;
    public final TextView hintText;
    public final LinearLayout contentLayout;
    private ExpressCompanyAdapter companyAdapter;
    private ExpressStoreAdapter storeAdapter;
    private OnItemClickListener storeItemClickListener;
    private OnClickListener clickListener;
    private OnItemClickListener itemClickListener;
    private ClickHandler clickHandler;
    /**
     * Bits set by the setters: 2 company adapter, 4 store adapter, 8 click listener; 32 is a full
     * refresh. The initial -1 is replaced by invalidateAll.
     */
    private long dirtyFlags = -1;
    private final FrameLayout outerLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_layout_content, 4);
        sViewsWithIds.put(R.id.textView2, 5);
    }

    public PickExpressCompanyStoreBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Six slots: root FrameLayout, two spinners, button, content layout and hint text.
        Object[] arr = ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        confirmButton = (Button) arr[3];
        confirmButton.setTag(null);
        outerLayout = (FrameLayout) arr[0];
        outerLayout.setTag(null);
        companySpinner = (AppCompatSpinner) arr[1];
        companySpinner.setTag(null);
        storeSpinner = (AppCompatSpinner) arr[2];
        storeSpinner.setTag(null);
        hintText = (TextView) arr[5];
        contentLayout = (LinearLayout) arr[4];
        setRootTag(root);
        invalidateAll();
    }

    public static PickExpressCompanyStoreBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/act_pick_exp_cmp_st_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        return new PickExpressCompanyStoreBinding(component, view);
    }

    public ExpressCompanyAdapter getCompanyAdapter() {
        return companyAdapter;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // This setter and setStoreItemClickListener only store the listener; they set no dirty bit
        // and request no rebind.
        this.itemClickListener = listener;
    }

    public void setCompanyAdapter(ExpressCompanyAdapter companyAdapter) {
        this.companyAdapter = companyAdapter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setStoreAdapter(ExpressStoreAdapter storeAdapter) {
        this.storeAdapter = storeAdapter;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public ExpressStoreAdapter getStoreAdapter() {
        return storeAdapter;
    }

    public void setStoreItemClickListener(OnItemClickListener storeItemClickListener) {
        this.storeItemClickListener = storeItemClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpressCompanyAdapter companyAdapter = this.companyAdapter;
        ExpressStoreAdapter storeAdapter = this.storeAdapter;
        // clickHandler starts as null, so when no listener is set the button receives null and
        // loses any earlier handler.
        ClickHandler clickHandler = null;
        OnClickListener clickListener = this.clickListener;
        // Mask 40 is 8 | 32. For example, after only setClickListener the flags are 8, and 8 & 40
        // = 8, so the handler (created once, then reused) is pointed at the new listener.
        if ((dirtyFlags & 40L) != 0 && clickListener != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickHandler();
            }
            clickHandler = this.clickHandler.setListener(clickListener);
        }
        // This runs on bit 8 or 32 even when clickListener is null; the null clickHandler is then
        // installed on the button.
        if ((dirtyFlags & 40L) != 0)
            this.confirmButton.setOnClickListener(clickHandler);
        // Mask 34 is 2 | 32, so the company adapter is reapplied when it changed or on a full
        // refresh.
        if ((dirtyFlags & 34L) != 0)
            this.companySpinner.setAdapter(companyAdapter);
        // Mask 36 is 4 | 32, the same pattern for the store adapter.
        if ((dirtyFlags & 36L) != 0)
            this.storeSpinner.setAdapter(storeAdapter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of all three masks, so each bound value is pushed again, nulls
            // included.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internal_index, Object object, int _internal_fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b = true;
        // Ids 15, 64, 11, 61 and 12 map to the company adapter, store adapter, item listener,
        // store item listener and click listener; any other id returns false.
        switch (variableId) {
            case 15:
                setCompanyAdapter((ExpressCompanyAdapter) variable);
                break;
            case 64:
                setStoreAdapter((ExpressStoreAdapter) variable);
                break;
            case 11:
                setItemClickListener((OnItemClickListener) variable);
                break;
            case 61:
                setStoreItemClickListener((OnItemClickListener) variable);
                break;
            case 12:
                setClickListener((OnClickListener) variable);
                break;
            default:
                b = false;
        }
        return b;
    }

    // Forwards clicks to the bound listener; setListener yields null when there is none.
    public static class ClickHandler implements OnClickListener {
        private OnClickListener l;

        public ClickHandler setListener(OnClickListener l) {
            this.l = l;
            if (l == null)
                return null;
            return this;
        }

        @Override
        public void onClick(View v) {
            // executeBindings installs a handler only after setListener has returned it non-null,
            // so l is set whenever the button can deliver a click here.
            l.onClick(v);
        }
    }
}
