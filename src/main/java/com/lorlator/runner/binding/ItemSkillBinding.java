/*
 * Binds one skill bean to a row with an icon and a name. setSkill, or setVariable with id 60,
 * stores the bean, marks bit 0x1 and schedules a rebind. executeBindings then hands the skill's
 * icon value to ItemBinder.bindItemSkillIcon, together with the No_Circle_Clip boolean resource,
 * and writes the name into the text view. The dirtyFlags word, swapped and cleared under
 * synchronized(this), is what connects the setter, invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.SkillBean;
import com.lorlator.runner.utils.ItemBinder;

public class ItemSkillBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * No view is looked up by id, so all three views come from binding tags, in slots 0 to 2.
     */
    private static final SparseIntArray viewsWithIds = null;

    private SkillBean skill;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView nameText;

    /**
     * Bit 0x1 marks a new skill and bit 0x2 a full invalidation. Either one passes the 0x3 test in
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ItemSkillBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemSkillBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, a null tag included, by throwing.
        if (!"layout/item_skill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSkillBinding(bindingComponent, view);
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the skill property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setSkill made during the pass sets
        // new bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SkillBean skill = this.skill;
        java.lang.String skillName = null;
        java.lang.String skillIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null skill passes null for both the name and the icon value.
                if (skill != null) {
                    // read skill.name
                    skillName = skill.getName();
                    // read skill.icon
                    skillIcon = skill.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The clip flag is read from resources on every pass, so the value for the current
            // configuration is used at bind time.
            ItemBinder.bindItemSkillIcon(this.icon, skillIcon, this.icon.getResources().getBoolean(R.bool.No_Circle_Clip));
            TextViewBindingAdapter.setText(this.nameText, skillName);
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
                // Replaces the flags with 0x2, which on its own rebinds both views.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 60 is accepted; every other id returns false without touching state.
        switch(variableId) {
            case 60:
                setSkill((SkillBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
