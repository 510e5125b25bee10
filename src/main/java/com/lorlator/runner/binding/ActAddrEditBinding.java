/*
 * Ties the address-edit layout's views to one AddressBean through the Android data binding
 * library. The constructor maps seven views into slots and marks everything dirty. setAddressBean
 * records the bean and raises a dirty bit. executeBindings reads and clears the bits, then copies
 * the bean's name, mobile, area text and detail address into the four text views. Slots 5 and 6
 * are only looked up, never written.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.BR;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.AddressBean;

/**
 * Binding of act_addr_edit (AddressEditActivity): name and phone of an AddressBean, the picked
 * area text (tap to pick) and the detail address input; contentLayout and viewStub anchor the
 * area picker popup.
 */
public class ActAddrEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id instead of by
     * binding tag. Here content_layout goes to slot 5 and view_stub to slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.view_stub, 6);
    }

    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView mobileText;
    public final TextView pickAddrCode;
    public final EditText etAddrDetail;
    public final LinearLayout contentLayout;
    public final View viewStub;
    private AddressBean mAddressBean;
    /**
     * Dirty bits: 0x1 means the bean changed and 0x2 means rebind everything. Starting at -1
     * leaves every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActAddrEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared only on slots 0 to 4. Slots 5 and 6 come by id, and their tags are left
        // as they are.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.mobileText = (TextView) bindings[2];
        this.mobileText.setTag(null);
        this.pickAddrCode = (TextView) bindings[3];
        this.pickAddrCode.setTag(null);
        this.etAddrDetail = (EditText) bindings[4];
        this.etAddrDetail.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.viewStub = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit alone. executeBindings tests the
            // mask 0x3, so it acts on this the same way as on a bean change.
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
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.addressBean) {
            setAddressBean((AddressBean) variable);
            return true;
        }
        return false;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.mAddressBean = addressBean;
        synchronized (this) {
            // The bit is raised under the same lock that executeBindings uses to read and clear
            // the bits. A change made during a pass therefore survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addressBean);
        super.requestRebind();
    }

    public AddressBean getAddressBean() {
        return mAddressBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the bean bit and the full-rebind bit. With a null bean, all four views
        // get null text.
        if ((dirtyFlags & 0x3L) != 0) {
            AddressBean bean = mAddressBean;
            android.databinding.adapters.TextViewBindingAdapter.setText(nameText, bean != null ? bean.getName() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(mobileText, bean != null ? bean.getMobile() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(pickAddrCode, bean != null ? bean.getAddrPrefixText() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(etAddrDetail, bean != null ? bean.getAddrTextDetail() : null);
        }
    }

    public static ActAddrEditBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/act_addr_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActAddrEditBinding(bindingComponent, view);
    }
}
