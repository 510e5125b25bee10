/*
 * Binds a title bean and a click handler into the included title bar at the top of a list screen,
 * and exposes the content frame and pull-to-refresh list for direct use. Setters record a dirty
 * bit under the object lock and request a rebind. executeBindings copies and clears the bits,
 * forwards only the values whose bits are set to the nested title binding, then runs that
 * binding's pending work.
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
import com.lorlator.runner.state.FrgViewModel;
import com.lorlator.runner.state.TabObserver;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BidOrderFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flContent;
    public final CommLayoutTitleBinding includedTitle;
    public final PullToRefreshListView listView;
    private TitleBean mTitleBean;
    private FrgViewModel vm;
    private TabObserver mClickHandler;
    // 0x1: includedTitle, 0x2: presenter, 0x4: titleBean, 0x8: clickHandler, 0x10: invalidate all
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        // The root at index 0 contains the comm_layout_title include, whose binding takes index 1;
        // flContent and list have ids only and sit at 2 and 3.
        sIncludes.setIncludes(0, new String[]{"comm_layout_title"}, new int[]{1}, new int[]{R.layout.comm_layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public BidOrderFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 is the title binding and 1 the view model, as routed in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[2];
        this.includedTitle = (CommLayoutTitleBinding) bindings[1];
        setContainedBinding(this.includedTitle);
        this.listView = (PullToRefreshListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; flContent and listView keep theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding also makes this binding report true.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the invalidate-all bit, covered by both masks in executeBindings, 0x18 and
            // 0x14.
            mDirtyFlags = 16;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedTitleChange((CommLayoutTitleBinding) object, fieldId);
            case 1:
                return onPresenterChange((FrgViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 33, 72 and 73 return false and leave every field unchanged.
        switch (variableId) {
            case 33:
                setPresenter((FrgViewModel) variable);
                return true;
            case 72:
                setClickHandler((TabObserver) variable);
                return true;
            case 73:
                setTitleBean((TitleBean) variable);
                return true;
        }
        return false;
    }

    private boolean onIncludedTitleChange(CommLayoutTitleBinding object, int fieldId) {
        // Only a whole-object change (field 0) marks bit 0x1; other field ids return false.
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPresenterChange(FrgViewModel object, int fieldId) {
        switch (fieldId) {
            // 0: the whole object changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setTitleBean(TitleBean TitleBean) {
        this.mTitleBean = TitleBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setPresenter(FrgViewModel Presenter) {
        this.vm = Presenter;
    }

    public void setClickHandler(TabObserver ClickHandler) {
        // Bit 0x8 makes the next pass hand this handler to the title binding as its presenter.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters that run during this pass queue a new
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBean titleBean = mTitleBean;
        TabObserver clickHandler = mClickHandler;

        // 0x18 is clickHandler or invalidate-all; the handler is forwarded as the title binding's
        // presenter, a null value included.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includedTitle.setPresenter(clickHandler);
        }
        // 0x14 is titleBean or invalidate-all; the bean is passed on as-is, null included.
        if ((dirtyFlags & 0x14L) != 0) {
            this.includedTitle.setTitle(titleBean);
        }
        // Runs the nested binding's own pending bindings so the title updates in this pass.
        executeBindingsOn(includedTitle);
    }

    public static BidOrderFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/bind_list_layout_0; any other or missing tag throws
        // RuntimeException.
        if (!"layout/bind_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BidOrderFragmentBinding(bindingComponent, view);
    }
}
