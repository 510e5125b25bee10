/*
 * Binds a linear layout with a button found by id and an included list layout, whose binding is a
 * FragmentCommunityItemsBinding. Bit 1 of mDirtyFlags marks a change reported by that child and
 * bit 2 marks full invalidation. executeBindings clears both and then runs the child's pending
 * bindings. invalidateAll and hasPendingBindings also cover the child, so one call on this binding
 * reaches both.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlator.runner.R;

public class FrgCommunityMySkillBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public final Button btnAddOneSkill;

    private final LinearLayout rootLayout;

    public final FragmentCommunityItemsBinding fragmentCommunityItems;

    public FrgCommunityMySkillBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, which holds the included child binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills three slots. Slot 0 is the root linear layout, slot 1 is the included binding and
        // slot 2 is the button.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnAddOneSkill = (Button)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag mapBindings used on the root layout. The button was found by id and keeps
        // its tag.
        this.rootLayout.setTag(null);
        this.fragmentCommunityItems = (FragmentCommunityItemsBinding)bindings[1];
        // Routes the child's rebind requests through this binding.
        this.setContainedBinding(this.fragmentCommunityItems);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field id 0 from the child sets bit 1 and returns true. Other ids return false.
     */
    private boolean onChangeFragmentCommunityItems(FragmentCommunityItemsBinding variable, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }

                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only the child has bindings to run. The dirty snapshot is taken just to reset the flags.
        executeBindingsOn(this.fragmentCommunityItems);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags 0 with a dirty child still gives true.
        if(this.fragmentCommunityItems.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 replaces any pending bit 1.
            this.mDirtyFlags = 2;
        }

        // Invalidates the child first so the scheduled pass also rebinds it.
        this.fragmentCommunityItems.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched. Any other slot returns false without touching the flags.
        return localFieldId != 0?false:this.onChangeFragmentCommunityItems((FragmentCommunityItemsBinding)object, fieldId);
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    public static FrgCommunityMySkillBinding bind(View view, DataBindingComponent component) {
        if("layout/frg_community_my_skill_0".equals(view.getTag())) {
            return new FrgCommunityMySkillBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = new IncludedLayouts(3);
        // The fragment_community_items include sits inside slot 0 and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"fragment_community_items"}, new int[]{1}, new int[]{R.layout.fragment_community_items});
        sViewsWithIds = new SparseIntArray();
        // The button is looked up by id into slot 2.
        sViewsWithIds.put(R.id.btn_add_one_skill, 2);
    }

}
