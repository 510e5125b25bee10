/*
 * Binds the receive-record screen's express value text, store text, count text, record ListView
 * and submit button. Each setter stores its value, sets a dirty bit and requests a rebind. The
 * count is an ObservableInt registered as observed object 0, so a change inside it also sets bit 1
 * through onFieldChange and onCountChanged. executeBindings formats the three texts from string
 * resources, installs the list adapter and wraps the click listener in a ClickHandler for the
 * submit button.
 */
package com.lorlator.zxing.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlator.runner.R;

public class ReceiveRecordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView expValueText;
    private final TextView storeText;
    private final TextView countText;
    private final ListView recordList;
    private final Button submitButton;
    private String expValue;
    private BaseAdapter listAdapter;
    private ObservableInt count;
    private OnClickListener clickListener;
    private String storeName;
    private ClickHandler clickHandler;
    /**
     * Bits: 1 count, 2 express value, 4 list adapter, 8 click listener, 16 store name; 32 is a
     * full refresh. The initial -1 is replaced by invalidateAll.
     */
    private long dirtyFlags = -1;

    public ReceiveRecordBinding(android.databinding.DataBindingComponent component, View root) {
        // The third argument reserves one observed-object slot, which setCount uses at index 0.
        super(component, root, 1);
        Object[] arr = ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) arr[0];
        rootLayout.setTag(null);
        expValueText = (TextView) arr[1];
        expValueText.setTag(null);
        storeText = (TextView) arr[2];
        storeText.setTag(null);
        countText = (TextView) arr[3];
        countText.setTag(null);
        recordList = (ListView) arr[4];
        recordList.setTag(null);
        submitButton = (Button) arr[5];
        submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ReceiveRecordBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/scan_record_receive_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        return new ReceiveRecordBinding(component, view);
    }

    /**
     * Only field id 0 sets count bit 1 and returns true; any other id returns false and leaves the
     * flags unchanged.
     */
    private boolean onCountChanged(ObservableInt count, int _internal_fieldId) {
        boolean b;
        switch (_internal_fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                b = true;
                break;
            default:
                b = false;
        }
        return b;
    }

    public BaseAdapter getListAdapter() {
        return listAdapter;
    }

    public void setCount(ObservableInt count) {
        // Registering first makes the binding stop observing the previous ObservableInt and start
        // observing the new one in slot 0.
        updateRegistration(0, count);
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setListAdapter(BaseAdapter adapter) {
        this.listAdapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setExpValue(String expValue) {
        this.expValue = expValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public ObservableInt getCount() {
        return count;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public String getStoreName() {
        return storeName;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The count defaults to 0, so a null ObservableInt is formatted as 0.
        int countInt = 0;
        String expValue = this.expValue;
        BaseAdapter listAdapter = this.listAdapter;
        ClickHandler clickHandler = null;
        String formatExpValue = null;
        String formatCount = null;
        ObservableInt count = this.count;
        OnClickListener clickListener = this.clickListener;
        String formatStoreName = null;
        String storeName = this.storeName;
        // Mask 34 is 2 | 32. After only setExpValue the flags are 2, so only the express text is
        // reformatted and the count and store texts keep their content.
        if ((dirtyFlags & 34L) != 0)
            formatExpValue = String.format(this.expValueText.getResources().getString(R.string.zxing_format_exp_value), expValue);
        // Mask 33 is 1 | 32. When the observed count changes, onCountChanged sets bit 1, and 1 &
        // 33 = 1, so the count text is rebuilt from count.get().
        if ((dirtyFlags & 33L) != 0) {
            if (count != null)
                countInt = count.get();
            formatCount = String.format(this.countText.getResources().getString(R.string.zxing_format_scan_record_count), countInt);
        }
        // Mask 40 is 8 | 32; the single handler instance is created once and then re-pointed at
        // each new listener.
        if ((dirtyFlags & 40L) != 0 && clickListener != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickHandler();
            }
            clickHandler = this.clickHandler.setListener(clickListener);
        }
        // Mask 48 is 16 | 32, so the store text is reformatted only for a new store name or a full
        // refresh.
        if ((dirtyFlags & 48L) != 0)
            formatStoreName = String.format(this.storeText.getResources().getString(R.string.zxing_format_exp_store_value), storeName);
        // Each view update uses the same mask as the value it shows, so views whose source did not
        // change are left as they are.
        if ((dirtyFlags & 34L) != 0)
            TextViewBindingAdapter.setText(this.expValueText, formatExpValue);
        if ((dirtyFlags & 48L) != 0)
            TextViewBindingAdapter.setText(this.storeText, formatStoreName);
        if ((dirtyFlags & 33L) != 0)
            TextViewBindingAdapter.setText(this.countText, formatCount);
        // Mask 36 is 4 | 32 for the list adapter.
        if ((dirtyFlags & 36L) != 0)
            this.recordList.setAdapter(listAdapter);
        // If clickListener is null, clickHandler is still null here, and the button's listener is
        // cleared.
        if ((dirtyFlags & 40L) != 0)
            this.submitButton.setOnClickListener(clickHandler);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask, so a full refresh reformats all texts and reinstalls the
            // adapter and the click handler.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internal_index, Object object, int _internal_fieldId) {
        boolean b;
        // Index 0 is the only registered observable, the count; any other index returns false.
        switch (_internal_index) {
            case 0:
                b = onCountChanged((ObservableInt) object, _internal_fieldId);
                break;
            default:
                b = false;
        }
        return b;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b = true;
        // Ids 2, 16, 17, 65 and 10 map to the list adapter, count, express value, store name and
        // click listener; any other id returns false.
        switch (variableId) {
            case 2:
                setListAdapter((BaseAdapter) variable);
                break;
            case 16:
                setCount((ObservableInt) variable);
                break;
            case 17:
                setExpValue((String) variable);
                break;
            case 65:
                setStoreName((String) variable);
                break;
            case 10:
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
            l.onClick(v);
        }
    }
}
