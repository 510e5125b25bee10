/*
 * Collects the certification form's views so the activity can use them directly: the text inputs,
 * the photo images with their separate tap areas, the protocol text and the submit button. Nothing
 * is data-bound, so no variable is accepted and no observable is watched. The binding maps the
 * views once and clears a single dirty bit on its first pass.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * View references for cert_no_auth_layout (CertNoAuthActivity, real-name certification): the
 * prompt, the avatar, name and ID number inputs, the upper-body / ID front / ID back photos with
 * their tap areas, the protocol text and the submit button. No variables are bound.
 */
public class CertNoAuthLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the twelve id lookups gives the slot its view takes in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cn_prompt_view, 1);
        sViewsWithIds.put(R.id.pu_header, 2);
        sViewsWithIds.put(R.id.cn_name, 3);
        sViewsWithIds.put(R.id.cn_id_card_no, 4);
        // Each tap area is listed just before its image, so they sit in neighbouring slots: 5 and
        // 6, 7 and 8, 9 and 10.
        sViewsWithIds.put(R.id.cn_breast_click, 5);
        sViewsWithIds.put(R.id.cn_breast_photo, 6);
        sViewsWithIds.put(R.id.cn_positive_click, 7);
        sViewsWithIds.put(R.id.cn_positive_photo, 8);
        sViewsWithIds.put(R.id.cn_fan_click, 9);
        sViewsWithIds.put(R.id.cn_fan_photo, 10);
        sViewsWithIds.put(R.id.cn_protocal, 11);
        sViewsWithIds.put(R.id.cn_submit, 12);
    }

    private final ScrollView rootScroll;
    public final LinearLayout cnPrompt;
    public final ImageView puHeader;
    public final EditText cnName;
    public final EditText cnIdCardNo;
    public final LinearLayout cnBreastClick;
    public final ImageView cnBreastImg;
    public final LinearLayout cnPositiveClick;
    public final ImageView cnPositiveImg;
    public final LinearLayout cnFanClick;
    public final ImageView cnFanImg;
    public final TextView cnProtocol;
    public final Button cnSubmit;
    private long mDirtyFlags = -1;

    public CertNoAuthLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root, found by binding tag, at 0, then the twelve id-found views at
        // 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootScroll = (ScrollView) bindings[0];
        // Only the root's tag is cleared; the id-found views keep theirs.
        this.rootScroll.setTag(null);
        this.cnPrompt = (LinearLayout) bindings[1];
        this.puHeader = (ImageView) bindings[2];
        this.cnName = (EditText) bindings[3];
        this.cnIdCardNo = (EditText) bindings[4];
        this.cnBreastClick = (LinearLayout) bindings[5];
        // The slot number, not the field name, decides which view each field holds: cnBreastImg
        // takes slot 6, the cn_breast_photo view.
        this.cnBreastImg = (ImageView) bindings[6];
        this.cnPositiveClick = (LinearLayout) bindings[7];
        this.cnPositiveImg = (ImageView) bindings[8];
        this.cnFanClick = (LinearLayout) bindings[9];
        this.cnFanImg = (ImageView) bindings[10];
        this.cnProtocol = (TextView) bindings[11];
        this.cnSubmit = (Button) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit for the first pass; nothing else ever sets a flag.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to accept.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bit so that hasPendingBindings returns false; there are no view updates to
        // make.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static CertNoAuthLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged as this layout is rejected before any of the thirteen casts is tried.
        if (!"layout/cert_no_auth_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CertNoAuthLayoutBinding(bindingComponent, view);
    }
}
