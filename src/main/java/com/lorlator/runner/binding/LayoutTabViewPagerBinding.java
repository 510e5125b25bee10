/*
 * Binds the tab-and-pager layout to three TabDataBean items and a TitleBean. Each item's numText
 * goes into its own TextView, and that TextView is hidden when the item's number is not above
 * zero. Setters store a value, set a bit in mDirtyFlags and request a rebind, while changes
 * reported by an observed item arrive through onFieldChange and set finer bits. executeBindings
 * later takes and clears the bits under the lock and touches only the views whose bits are set.
 * The title is handed to the included title binding, whose own pending work is run at the end of
 * each pass.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.state.TabDataBean;

public class LayoutTabViewPagerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes one layout, the title layout, whose binding lands at index 4
        // of the seven-slot bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"comm_layout_title"},
            new int[] {4},
            new int[] {com.lorlator.runner.R.layout.comm_layout_title});
        // Views that have an id but no bound expression: the tab strip takes slot 5 and the pager
        // slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_fragment, 5);
        sViewsWithIds.put(R.id.vpFragment, 6);
    }
    // views
    public final com.lorlator.runner.binding.CommLayoutTitleBinding includedTitle;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout tabFragment;
    public final android.widget.TextView secondText;
    public final android.widget.TextView firstText;
    public final android.widget.TextView thirdText;
    public final android.support.v4.view.ViewPager vpFragment;
    // variables
    private TabDataBean mFirstItem;
    private TabDataBean mSecondItem;
    private TitleBean mTitle;
    private TabDataBean mThirdItem;
    private java.util.ArrayList mItems;
    /**
     * One bit per dirty source: 0x1 included title, 0x2/0x4/0x8 first/second/third item replaced,
     * 0x20 title, 0x40/0x100/0x400 numText and 0x80/0x200/0x800 number changes of the
     * first/second/third item, 0x1000 everything. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public LayoutTabViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots: 0 for the included title binding and 1 to 3 for the three items,
        // matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includedTitle = (com.lorlator.runner.binding.CommLayoutTitleBinding) bindings[4];
        // Makes this binding the container of the title binding, so the title binding's rebind
        // requests are routed through this one.
        setContainedBinding(this.includedTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the view; setRootTag then stores
        // this binding on the root instead.
        this.rootLayout.setTag(null);
        this.tabFragment = (android.support.design.widget.TabLayout) bindings[5];
        this.secondText = (android.widget.TextView) bindings[1];
        this.secondText.setTag(null);
        this.firstText = (android.widget.TextView) bindings[2];
        this.firstText.setTag(null);
        this.thirdText = (android.widget.TextView) bindings[3];
        this.thirdText.setTag(null);
        this.vpFragment = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Only accepts a view whose tag names this layout; any other tag, including null, throws.
     */
    public static LayoutTabViewPagerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_tab_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTabViewPagerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is part of every mask tested in executeBindings, so the next pass
                // recomputes every value, and the included binding is invalidated as well.
                mDirtyFlags = 0x1000L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here too.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than the five handled here leaves every field unchanged and returns false.
        boolean variableSet = true;
        if (67 == variableId) {
            setFirstItem((TabDataBean) variable);
        }
        else if (66 == variableId) {
            setSecondItem((TabDataBean) variable);
        }
        else if (73 == variableId) {
            setTitle((TitleBean) variable);
        }
        else if (68 == variableId) {
            setThirdItem((TabDataBean) variable);
        }
        else if (69 == variableId) {
            setItems((java.util.ArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFirstItem(TabDataBean FirstItem) {
        // Stops observing the previous item in slot 1 and observes the new one, so later property
        // changes inside it reach onChangeFirstItem.
        updateRegistration(1, FirstItem);
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setSecondItem(TabDataBean SecondItem) {
        updateRegistration(2, SecondItem);
        this.mSecondItem = SecondItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * The title gets no observer slot here; its bit 0x20 only controls the hand-off to
     * includedTitle.
     */
    public void setTitle(TitleBean Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setThirdItem(TabDataBean ThirdItem) {
        updateRegistration(3, ThirdItem);
        this.mThirdItem = ThirdItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setItems(java.util.ArrayList Items) {
        this.mItems = Items;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration (0 for the title binding, 1 to 3 for the
        // items); returning true tells the base class to schedule a rebind, while false ignores
        // the change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedTitle((com.lorlator.runner.binding.CommLayoutTitleBinding) object, fieldId);
            case 1:
                return onChangeFirstItem((TabDataBean) object, fieldId);
            case 2:
                return onChangeSecondItem((TabDataBean) object, fieldId);
            case 3:
                return onChangeThirdItem((TabDataBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedTitle(com.lorlator.runner.binding.CommLayoutTitleBinding includedTitle, int fieldId) {
        switch (fieldId) {
            // Any whole-object change of the included binding sets 0x1; other field ids are
            // ignored.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    // fieldId 0: whole object changed, 45: numText changed, 46: number changed
    private boolean onChangeFirstItem(TabDataBean firstItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 45:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 46:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same field ids as the first item, recorded in the second item's bits: 0x4 replaced, 0x100
     * numText, 0x200 number.
     */
    private boolean onChangeSecondItem(TabDataBean secondItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 45:
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 46:
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same field ids again, in the third item's bits: 0x8 replaced, 0x400 numText, 0x800 number.
     */
    private boolean onChangeThirdItem(TabDataBean thirdItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 45:
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 46:
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands during this pass sets fresh
        // bits and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNumText = null;
        com.lorlator.runner.state.TabDataBean firstItem = mFirstItem;
        java.lang.String itemNumText1 = null;
        com.lorlator.runner.state.TabDataBean secondItem = mSecondItem;
        int firstItemVisibility = 0;
        com.lorlator.runner.state.TabDataBean thirdItem = mThirdItem;
        com.lorlator.runner.applib.bean.TitleBean title = mTitle;
        java.lang.String itemNumText2 = null;
        int secondItemVisibility = 0;
        int thirdItemVisibility = 0;

        // 0x10c2 combines 0x1000 full, 0x80 number, 0x40 numText and 0x2 item replaced; each inner
        // mask keeps only the bits that affect one value.
        if ((dirtyFlags & 0x10c2L) != 0) {
            // Example: fieldId 46 on the first item sets 0x80, so 0x1082 matches and a number of 3
            // gives VISIBLE (0 or a null item gives GONE), while 0x1042 does not match, so the
            // text is neither reread nor reset.
            if ((dirtyFlags & 0x1082L) != 0) {
                    // read firstItem.number
                    int firstItemNumber = 0;
                firstItemNumber = ((firstItem != null) ? firstItem.getNumber() : 0);
                boolean firstItemNumberInt_ItemNumberGt0 = firstItemNumber > 0 ;

                if((dirtyFlags & 0x1082L) != 0) {
                    if(firstItemNumberInt_ItemNumberGt0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                firstItemVisibility = ((firstItemNumberInt_ItemNumberGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1042L) != 0) {
                    // read firstItem.numText
                        itemNumText = ((firstItem != null) ? firstItem.getNumText() : null);
            }
        }
        // Second item follows the same pattern with bits 0x4, 0x100 (numText) and 0x200 (number).
        if ((dirtyFlags & 0x1304L) != 0) {
            if ((dirtyFlags & 0x1104L) != 0) {
                    // read secondItem.numText
                        itemNumText1 = ((secondItem != null) ? secondItem.getNumText() : null);
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                    // read secondItem.number
                    int secondItemNumber = 0;
                secondItemNumber = ((secondItem != null) ? secondItem.getNumber() : 0);
                boolean secondItemNumberInt_ItemNumberGt0 = secondItemNumber > 0 ;

                if((dirtyFlags & 0x1204L) != 0) {
                    if(secondItemNumberInt_ItemNumberGt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                secondItemVisibility = ((secondItemNumberInt_ItemNumberGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Third item follows the same pattern with bits 0x8, 0x400 (numText) and 0x800 (number).
        if ((dirtyFlags & 0x1c08L) != 0) {
            if ((dirtyFlags & 0x1808L) != 0) {
                    // read thirdItem.number
                    int thirdItemNumber = 0;
                thirdItemNumber = ((thirdItem != null) ? thirdItem.getNumber() : 0);
                boolean thirdItemNumberInt_ItemNumberGt0 = thirdItemNumber > 0 ;

                if((dirtyFlags & 0x1808L) != 0) {
                    if(thirdItemNumberInt_ItemNumberGt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                thirdItemVisibility = ((thirdItemNumberInt_ItemNumberGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    // read thirdItem.numText
                        itemNumText2 = ((thirdItem != null) ? thirdItem.getNumText() : null);
            }
        }
        // Only a new title or a full invalidation pushes the title into the included binding.
        if ((dirtyFlags & 0x1020L) != 0) {
            this.includedTitle.setTitle(title);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            // Each view is written only under the same mask that computed its value, so a value
            // left at its default null or 0 is never written to a view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemNumText1);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            this.secondText.setVisibility(secondItemVisibility);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemNumText);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            this.firstText.setVisibility(firstItemVisibility);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemNumText2);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.thirdText.setVisibility(thirdItemVisibility);
        }
        // Runs the included binding's pending work after the new title was set, so the title view
        // updates in this same pass.
        executeBindingsOn(includedTitle);
    }
}
