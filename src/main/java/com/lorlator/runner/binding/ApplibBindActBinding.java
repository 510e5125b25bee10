/*
 * Binds the data-bind activity frame. The frame holds a title bar, brought in as an included
 * comm_layout_title binding, plus a content frame and a loading view reached by id. This layout
 * does not show its one variable, a TitleBean, itself. executeBindings hands it to the include
 * through setTitle, then executeBindingsOn runs the include's own pending work. invalidateAll and
 * hasPendingBindings both reach into the include, so the outer and inner bindings stay in step.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.TitleBean;

/**
 * Binding of applib_bind_act, DataBindActivity's frame: the titleBar variable is forwarded to the
 * comm_layout_title include; the content frame and the loading view are reached by id.
 */
public class ApplibBindActBinding extends ViewDataBinding {
    /**
     * Four slots: root at 0, title include at 1, content frame at 2, loading view at 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    public final CommLayoutTitleBinding titleBar;
    public final FrameLayout contentFrame;
    public final View loadingView;
    private final LinearLayout rootLayout;
    private TitleBean mTitleBar;
    // 0x1: titleBar include, 0x2: titleBar variable, 0x4: invalidate all
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root, includes comm_layout_title, and that include's binding object lands in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"comm_layout_title"}, new int[]{1}, new int[]{R.layout.comm_layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public ApplibBindActBinding(DataBindingComponent bindingComponent, View root) {
        // Local field 0 is the title include, matching onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommLayoutTitleBinding) bindings[1];
        // Marks the include as contained in this binding, so it is driven through this outer
        // binding's rebinds.
        setContainedBinding(this.titleBar);
        this.contentFrame = (FrameLayout) bindings[2];
        this.loadingView = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or, failing that, if the included title
            // binding still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the include, so a full refresh redraws the title bar as well.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change from the include (field id 0) counts. It sets 0x1, which
        // executeBindings does not test, so it only triggers a pass that runs the include's
        // bindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 73 is the TitleBean id the title bindings use.
        if (73 == variableId) {
            setTitleBar((TitleBean) variable);
            return true;
        }
        return false;
    }

    /**
     * The title model shown in the title bar.
     */
    public TitleBean getTitleBar() {
        return mTitleBar;
    }

    public void setTitleBar(TitleBean titleBar) {
        // Stored without being observed, so edits made inside the TitleBean reach the view only
        // when this setter or invalidateAll runs again.
        this.mTitleBar = titleBar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 covers a new TitleBean (0x2) and a full invalidate (0x4); a pass flagged 0x1 alone
        // skips setTitle.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setTitle(mTitleBar);
        }
        // Runs on every pass, so the include applies the title just set, or its own pending
        // changes, in the same frame.
        executeBindingsOn(titleBar);
    }

    public static ApplibBindActBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails before any cast when the root is not tagged as this layout.
        if (!"layout/applib_bind_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplibBindActBinding(bindingComponent, view);
    }
}
