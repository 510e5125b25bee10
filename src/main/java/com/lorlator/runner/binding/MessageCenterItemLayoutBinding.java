/*
 * Fills one message row: the message text goes into tvMessage, and the message's creation time,
 * formatted with a pattern from string resources, goes into tvTime. setMessage, also reached
 * through setVariable with id 42, stores the bean, marks it dirty and asks for a rebind.
 * executeBindings then reads the bean once and writes both views together. The bean is not
 * observed, so edits inside the same bean object show only after setMessage is called again.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.d.DateUtils;
import com.lorlator.runner.bean.MessageCenterBean;

public class MessageCenterItemLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: both text views are located by their binding tags in slots 1 and 2,
        // and the setTag(null) calls below then clear those tags.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView tvTime;
    // variables
    private MessageCenterBean mMessage;
    /**
     * Bit 0x1 marks a new message and 0x2 a full invalidation; executeBindings tests both with
     * mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public MessageCenterItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[1];
        this.tvMessage.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still matches mask 0x3, so the first pass writes both views even
                // before any message is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 42 is the only id accepted; a non-null object of another type makes the cast throw a
        // ClassCastException.
        if (42 == variableId) {
            setMessage((MessageCenterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(MessageCenterBean Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Always false, since nothing was registered for observation.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgMsg = null;
        com.lorlator.runner.bean.MessageCenterBean message = mMessage;
        java.lang.String msgMtStringFormatMessageMt = null;
        long msgCt = 0;
        java.lang.String tvTimeResourcesGetStringR_StringTimeFormatHHMM = null;

        // A null message gives null text and a creation time of 0.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read message.msg
                        msgMsg = ((message != null) ? message.getMsg() : null);
                    // read message.ct
                        msgCt = ((message != null) ? message.getCt() : 0);

                    // read the time format string
                        tvTimeResourcesGetStringR_StringTimeFormatHHMM = tvTime.getResources().getString(R.string.time_format_hh_mm);

                        // The creation time is taken as milliseconds and formatted with the
                        // pattern just read; for a null message, 0 is formatted.
                        msgMtStringFormatMessageMt = DateUtils.formatMillis(msgCt, tvTimeResourcesGetStringR_StringTimeFormatHHMM);
        }
        // Both texts are set in the same pass, so the time and the text always come from the same
        // bean.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, msgMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, msgMtStringFormatMessageMt);
        }
    }

    /**
     * Throws unless the view's tag names this row layout.
     */
    public static MessageCenterItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/message_center_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterItemLayoutBinding(bindingComponent, view);
    }

}
