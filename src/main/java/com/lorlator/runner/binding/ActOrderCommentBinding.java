/*
 * Holds the comment screen's views for the activity to use directly, and binds no variables.
 * mapBindings fills five slots: the root at 0, then the rating bar, tag box, tag flow and comment
 * input at 1 to 4 through sViewsWithIds. The dirty flag only tells the library whether a rebind is
 * pending. executeBindings clears it without writing to any view.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.starbar.DrawableRatingBar;
import com.lorlator.runner.widget.tag_group.TagFlowLayout;

/**
 * Binding of act_order_comment (OrderCommentActivity): the star bar, the box of complaint tags
 * (shown for three stars or fewer) with its tag flow, and the comment text. No variables.
 */
public class ActOrderCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final DrawableRatingBar ratingBar;
    public final LinearLayout tagsBox;
    public final TagFlowLayout tagsDistrict;
    public final EditText etComment;
    private final LinearLayout rootLayout;
    /**
     * -1 leaves the binding pending from construction. invalidateAll then sets 1, and
     * executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor's casts; for example, et_comment maps to 4, so
        // bindings[4] is cast to EditText.
        sViewsWithIds.put(R.id.rating_bar, 1);
        sViewsWithIds.put(R.id.tags_box, 2);
        sViewsWithIds.put(R.id.tags_district, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
    }

    public ActOrderCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (DrawableRatingBar) bindings[1];
        this.tagsBox = (LinearLayout) bindings[2];
        this.tagsDistrict = (TagFlowLayout) bindings[3];
        this.etComment = (EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setting any variable on this binding returns false and
        // changes nothing.
        return false;
    }

    public static ActOrderCommentBinding bind(View view, DataBindingComponent component) {
        if (!"layout/act_order_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderCommentBinding(component, view);
    }
}
