/*
 * Binds the health authorization layout, exposing its prompt area with close icon, two photo areas
 * each with a clickable container, a date text, a protocol text and a submit button. The id table
 * assigns slots 1 to 9, and mapBindings returns a ten-slot array whose slot 0 is the ScrollView
 * root. The constructor casts every slot into a field, clears the root's layout tag and schedules
 * a first rebind. No variables or observed fields exist, so the methods below only keep one dirty
 * bit. bind refuses any view whose tag is not this layout's.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class HealthAuthBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each number is the array index the constructor reads for that view; slot order follows
        // the listed ids, not the field order.
        sViewsWithIds.put(R.id.cn_prompt_view, 1);
        sViewsWithIds.put(R.id.cn_close_prompt, 2);
        sViewsWithIds.put(R.id.ha_health_card_date, 3);
        sViewsWithIds.put(R.id.cn_breast_photo, 4);
        sViewsWithIds.put(R.id.cn_breast_click, 5);
        sViewsWithIds.put(R.id.cn_positive_photo, 6);
        sViewsWithIds.put(R.id.cn_positive_click, 7);
        sViewsWithIds.put(R.id.cn_submit, 8);
        sViewsWithIds.put(R.id.cn_protocal, 9);
    }
    public final android.widget.LinearLayout breastClickLayout;
    public final android.widget.ImageView breastPhoto;
    public final android.widget.ImageView closePrompt;
    public final android.widget.LinearLayout positiveClickLayout;
    public final android.widget.ImageView positivePhoto;
    public final android.widget.LinearLayout promptView;
    public final android.widget.TextView protocolText;
    public final android.widget.Button submitButton;
    public final android.widget.TextView healthCardDateText;
    private final android.widget.ScrollView rootScroll;

    public HealthAuthBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 entries: the root at slot 0 plus the nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The clickable containers and their photos sit in neighbouring slots, 5 with 4 and 7 with
        // 6.
        this.breastClickLayout = (android.widget.LinearLayout) bindings[5];
        this.breastPhoto = (android.widget.ImageView) bindings[4];
        this.closePrompt = (android.widget.ImageView) bindings[2];
        this.positiveClickLayout = (android.widget.LinearLayout) bindings[7];
        this.positivePhoto = (android.widget.ImageView) bindings[6];
        this.promptView = (android.widget.LinearLayout) bindings[1];
        this.protocolText = (android.widget.TextView) bindings[9];
        this.submitButton = (android.widget.Button) bindings[8];
        this.healthCardDateText = (android.widget.TextView) bindings[3];
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Only the root had a binding tag to clear, because every other view is located by id.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Ends construction with the invalidate bit set and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces any earlier value; it is the single flag hasPendingBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consumes the pending flag; with no variables there are no view values to recompute.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static HealthAuthBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The comparison is against a fixed tag string, so a null tag also throws.
        if (!"layout/health_auth_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HealthAuthBinding(bindingComponent, view);
    }
}
