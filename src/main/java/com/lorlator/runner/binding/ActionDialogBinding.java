/*
 * Connects the action dialog layout's card, title, content and button views to a DialogData
 * object, copying its three observable string fields into the title, content and button text.
 * Setting the object, or a change to one of its fields, only sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. Listeners on the fields are attached during executeBindings, so field changes are
 * seen only after a first binding pass, which the constructor schedules through invalidateAll.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorlator.runner.R;

public class ActionDialogBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag; btn_cancel goes to slot 4, which becomes cancelImage.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }
    // views
    public final android.widget.ImageView cancelImage;
    public final android.widget.Button actionButton;
    private final android.widget.TextView contentView;
    private final android.widget.TextView titleView;
    private final android.support.v7.widget.CardView cardView;
    // variables
    private com.lorlator.runner.bean.DialogData dialogData;

    public ActionDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable local fields this binding tracks, matching registration
        // ids 0 to 2 used for content, title and btnText.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns 5 views by slot: slot 0 is the root card, slots 1
        // to 3 are the tagged title, content and button, and slot 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[3];
        // Each tagged view has its binding tag cleared once captured; cancelImage is found by id,
        // so its tag is left as it is.
        this.actionButton.setTag(null);
        this.cancelImage = (android.widget.ImageView) bindings[4];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Comes last so every view field is assigned before a binding pass is scheduled.
        invalidateAll();
    }

    public static ActionDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here instead of having its
        // children cast to the wrong types.
        if (!"layout/comon_dlg_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs in the all bit 0x10, which every mask in
                // executeBindings includes, so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is handled; any other id returns false so the caller can tell the
        // variable was not taken here, and a value of the wrong type throws from the cast.
        if (18 == variableId) {
            setDialogData((com.lorlator.runner.bean.DialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogData(com.lorlator.runner.bean.DialogData dialogData) {
        // The field is written before the flag so the next pass reads the new object; null is
        // accepted and leads to null texts.
        this.dialogData = dialogData;
        synchronized(this) {
            // Bit 0x8 marks the whole object as replaced; every per-field mask includes it, so all
            // three fields are re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 content, 1 title, 2 btnText;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBtnText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(android.databinding.ObservableField<String> object, int fieldId) {
        // Only field id 0 sets the content bit 0x1; any other id returns false and no rebind
        // follows.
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
    private boolean onChangeTitle(android.databinding.ObservableField<String> object, int fieldId) {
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
    private boolean onChangeBtnText(android.databinding.ObservableField<String> object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the bits under the lock means a change that arrives while views
            // are being written sets fresh bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> dialogDataContent = null;
        java.lang.String dialogDataTitleButTitle = null;
        android.databinding.ObservableField<java.lang.String> dialogDataBtnText = null;
        android.databinding.ObservableField<java.lang.String> dialogDataTitle = null;
        com.lorlator.runner.bean.DialogData dialogData = this.dialogData;
        java.lang.String dialogDataBtnTextButTitle = null;
        java.lang.String dialogDataContentButTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is all, dialogData and content; for example a content change alone gives 0x1,
            // which matches here but not 0x1a or 0x1c, so only the content view is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                if (dialogData != null) {
                    // read dialogData.content
                    dialogDataContent = dialogData.content;
                }
                // Moves listener slot 0 onto the current content field, dropping any listener on a
                // previous one; with a null object or field the slot is simply cleared.
                updateRegistration(0, dialogDataContent);


                if (dialogDataContent != null) {
                    // read dialogData.content.get()
                    dialogDataContentButTitle = dialogDataContent.get();
                }
            }
        }
        // 0x1a is all, dialogData and title.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (dialogData != null) {
                    // read dialogData.title
                    dialogDataTitle = dialogData.title;
                }
                // Moves listener slot 1 onto the current title field.
                updateRegistration(1, dialogDataTitle);


                if (dialogDataTitle != null) {
                    // read dialogData.title.get()
                    dialogDataTitleButTitle = dialogDataTitle.get();
                }
        }
        // 0x1c is all, dialogData and btnText.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (dialogData != null) {
                    // read dialogData.btnText
                    dialogDataBtnText = dialogData.btnText;
                }
                // Moves listener slot 2 onto the current btnText field.
                updateRegistration(2, dialogDataBtnText);


                if (dialogDataBtnText != null) {
                    // read dialogData.btnText.get()
                    dialogDataBtnTextButTitle = dialogDataBtnText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null object or field leaves the text null, and that null is passed on to the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, dialogDataBtnTextButTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dialogDataTitleButTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, dialogDataContentButTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogData.content
        flag 1 (0x2L): dialogData.title
        flag 2 (0x4L): dialogData.btnText
        flag 3 (0x8L): dialogData
        flag 4 (0x10L): all
    flag mapping end*/
}
