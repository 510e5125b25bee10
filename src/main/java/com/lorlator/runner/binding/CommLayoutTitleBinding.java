/*
 * Binds a title bar layout, a container holding left, centre and right text views, to a TitleBean:
 * three observable strings become the texts and three observable ints become visibilities. Changes
 * are kept as bits in mDirtyFlags, with one bit per observable field, one for replacing the bean
 * and one for a full refresh. executeBindings takes and clears the bits, then re-reads and
 * re-registers only the fields whose bits are set and applies those values to the views. Field
 * listeners exist only after a binding pass has registered them, so the pass scheduled by the
 * constructor's invalidateAll must run before field changes are observed.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.state.TabObserver;

public class CommLayoutTitleBinding extends android.databinding.ViewDataBinding {

    private TabObserver presenter;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag, none by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final TextView leftText;
    public final TextView rightText;
    public final TextView titleText;
    public final FrameLayout titleContainer;
    // variables
    private TitleBean title;

    public CommLayoutTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 observable local fields, matching registration ids 0 to 5 used in executeBindings and
        // routed in onFieldChange.
        super(bindingComponent, root, 6);
        // Returns 4 views: slot 0 the container, slots 1 to 3 the left, centre and right texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.leftText = (TextView) bindings[1];
        // Each view's binding tag is cleared once it has been captured.
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[3];
        this.rightText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.titleContainer = (FrameLayout) bindings[0];
        this.titleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommLayoutTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise binding fails at once rather than
        // casting the wrong views.
        if (!"layout/comm_layout_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommLayoutTitleBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The all bit is 0x100; bit 7 is unused by the mapping, and every mask in
                // executeBindings includes 0x100, so every view is refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 73 goes to setTitle and 72 to setPresenter; any other id returns false, and
        // a value of the wrong type throws from the cast.
        if (73 == variableId) {
            setTitle((TitleBean) variable);
        }
        else if (72 == variableId) {
            setPresenter((TabObserver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(TitleBean title) {
        // Null is accepted; the next pass then clears all six listener slots, blanks the texts and
        // leaves the views visible.
        this.title = title;
        synchronized(this) {
            // Bit 0x40 marks the bean as replaced; every per-field mask includes it, so all six
            // fields are re-read and re-registered against the new bean.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setPresenter(TabObserver presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registration id sets the flag bit of the same number: 0 titleViewVisible 0x1, 1
        // rightVisb 0x2, 2 titleText 0x4, 3 leftText 0x8, 4 rightText 0x10, 5 leftVisible 0x20;
        // returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleViewVisible((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeRightVisb((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLeftText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLeftVisible((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleViewVisible(android.databinding.ObservableInt object, int fieldId) {
        // Only field id 0 sets the container visibility bit; any other id returns false and causes
        // no rebind.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftVisible(android.databinding.ObservableInt object, int fieldId) {
        // Only field id 0 sets the left visibility bit 0x20.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightVisb(android.databinding.ObservableInt object, int fieldId) {
        // Only field id 0 sets the right visibility bit 0x2.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only field id 0 sets the centre text bit 0x4.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only field id 0 sets the right text bit 0x10.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only field id 0 sets the left text bit 0x8.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting under the lock lets a change made during this pass set new bits
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt titleTitleViewVisible = null;
        android.databinding.ObservableInt titleRightVisb = null;
        // The visibility locals start at 0, which is View.VISIBLE, so a null bean or null field
        // leaves the matching view visible.
        int titleTitleViewVisibleVisbility = 0;
        int titleRightVisbVisbility = 0;
        java.lang.String titleTitleTextButTitle = null;
        android.databinding.ObservableInt titleLeftVisible = null;
        java.lang.String titleLeftTextButTitle = null;
        TitleBean title = this.title;
        java.lang.String titleRightTextButTitle = null;
        android.databinding.ObservableField<java.lang.String> titleTitleText = null;
        int titleLeftVisibleVisbility = 0;
        android.databinding.ObservableField<java.lang.String> titleRightText = null;
        android.databinding.ObservableField<java.lang.String> titleLeftText = null;

        // 0x17f covers the all bit, the bean bit and the six field bits; a pass with none of them
        // skips every read.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 is all, bean and titleViewVisible; for example a leftText change alone gives
            // 0x8, which matches only 0x148, so just the left text is re-read and written.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (title != null) {
                        // read title.titleViewVisible
                        titleTitleViewVisible = title.titleViewVisible;
                    }
                    // Moves listener slot 0 onto the current field, dropping the listener on any
                    // previous one; a null field just clears the slot.
                    updateRegistration(0, titleTitleViewVisible);


                    if (titleTitleViewVisible != null) {
                        // read title.titleViewVisible.get()
                        titleTitleViewVisibleVisbility = titleTitleViewVisible.get();
                    }
            }
            // 0x142 is all, bean and rightVisb.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (title != null) {
                        // read title.rightVisb
                        titleRightVisb = title.rightVisb;
                    }
                    updateRegistration(1, titleRightVisb);


                    if (titleRightVisb != null) {
                        // read title.rightVisb.get()
                        titleRightVisbVisbility = titleRightVisb.get();
                    }
            }
            // 0x144 is all, bean and titleText.
            if ((dirtyFlags & 0x144L) != 0) {


                    if (title != null) {
                        // read title.titleText
                        titleTitleText = title.titleText;
                    }
                    updateRegistration(2, titleTitleText);


                    if (titleTitleText != null) {
                        // read title.titleText.get()
                        titleTitleTextButTitle = titleTitleText.get();
                    }
            }
            // 0x148 is all, bean and leftText.
            if ((dirtyFlags & 0x148L) != 0) {


                    if (title != null) {
                        // read title.leftText
                        titleLeftText = title.leftText;
                    }
                    updateRegistration(3, titleLeftText);


                    if (titleLeftText != null) {
                        // read title.leftText.get()
                        titleLeftTextButTitle = titleLeftText.get();
                    }
            }
            // 0x150 is all, bean and rightText.
            if ((dirtyFlags & 0x150L) != 0) {


                    if (title != null) {
                        // read title.rightText
                        titleRightText = title.rightText;
                    }
                    updateRegistration(4, titleRightText);


                    if (titleRightText != null) {
                        // read title.rightText.get()
                        titleRightTextButTitle = titleRightText.get();
                    }
            }
            // 0x160 is all, bean and leftVisible.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (title != null) {
                        // read title.leftVisible
                        titleLeftVisible = title.leftVisible;
                    }
                    updateRegistration(5, titleLeftVisible);


                    if (titleLeftVisible != null) {
                        // read title.leftVisible.get()
                        titleLeftVisibleVisbility = titleLeftVisible.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x144L) != 0) {
            // A null bean or field passes a null text to the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTitleTextButTitle);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, titleLeftTextButTitle);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // The int from the bean is passed to setVisibility as it is, with no range check.
            this.leftText.setVisibility(titleLeftVisibleVisbility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, titleRightTextButTitle);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            this.rightText.setVisibility(titleRightVisbVisbility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // The container is the root, so its visibility also governs the three texts inside it,
            // whatever their own visibility.
            this.titleContainer.setVisibility(titleTitleViewVisibleVisbility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title.titleViewVisible
        flag 1 (0x2L): title.rightVisb
        flag 2 (0x4L): title.titleText
        flag 3 (0x8L): title.leftText
        flag 4 (0x10L): title.rightText
        flag 5 (0x20L): title.leftVisible
        flag 6 (0x40L): title
        flag 8 (0x100L): all
    flag mapping end*/
}
