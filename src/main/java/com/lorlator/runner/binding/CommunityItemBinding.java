/*
 * Binds a project list item layout to a ProjectBean, writing its project name and status text into
 * two text views, while the two icons and the third text are only exposed as fields. The bean is a
 * plain variable, not an observable: only setProject or invalidateAll mark it dirty, so changes
 * inside a bean already set show only after setProject is called again.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorlator.runner.R;

public class CommunityItemBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are found by id; slot 0 is the root and slots 1 and 2 are tagged texts.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_project, 3);
        sViewsWithIds.put(R.id.iv_tips_click, 4);
        sViewsWithIds.put(R.id.filter_unable, 5);
    }
    // views
    public final android.widget.TextView titleText;
    public final android.widget.ImageView projectIcon;
    public final android.widget.ImageView tipsIcon;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView projectNameText;
    public final android.widget.TextView statusText;
    // variables
    private com.lorlator.runner.bean.ProjectBean project;

    public CommunityItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Returns 6 views; only the root and the two tagged texts have their binding tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (android.widget.TextView) bindings[5];
        this.projectIcon = (android.widget.ImageView) bindings[3];
        this.tipsIcon = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectNameText = (android.widget.TextView) bindings[1];
        this.projectNameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommunityItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise binding fails at once.
        if (!"layout/community_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommunityItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The all bit is 0x2, which the 0x3 mask in executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 71 is handled; any other id returns false, and a value of the wrong
        // type throws from the cast.
        if (71 == variableId) {
            setProject((com.lorlator.runner.bean.ProjectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProject(com.lorlator.runner.bean.ProjectBean project) {
        this.project = project;
        synchronized(this) {
            // Bit 0x1 marks the bean as replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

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
        com.lorlator.runner.bean.ProjectBean project = this.project;
        java.lang.String projectGetStatusText = null;
        java.lang.String projectGetProjectName = null;

        // 0x3 covers both the bean bit and the all bit, so either one re-reads both getters and
        // rewrites both views.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null project both strings stay null and both views receive null text.
                if (project != null) {
                    // read project.projectName
                    projectGetProjectName = project.getProjectName();
                    // read project.statusText
                    projectGetStatusText = project.getStatusText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectNameText, projectGetProjectName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, projectGetStatusText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): project
        flag 1 (0x2L): all
    flag mapping end*/
}
