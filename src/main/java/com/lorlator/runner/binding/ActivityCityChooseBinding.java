/*
 * Links the city choose layout to one observable flag that shows or hides its empty note. The
 * note, label and city list views are found by id and only exposed for the host to fill; emptyText
 * is the only view this binding writes. Calling setEmptyVisible, changing the flag's value and
 * calling invalidateAll each set a dirty bit and request a rebind. executeBindings then turns the
 * flag into emptyText's visibility.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Binding for activity_city_choose (CityChooseActivity): the current-city note, the "choose"
 * label, the city list, and an empty note shown while emptyVisible is true. Dirty bits: 0x1
 * emptyVisible (object or value), 0x2 all.
 */
public class ActivityCityChooseBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a resource id to the slot its view gets in the bindings array.
        sViewsWithIds.put(R.id.tv_note, 2);
        sViewsWithIds.put(R.id.tv_label_choose, 3);
        sViewsWithIds.put(R.id.list_cities, 4);
    }

    private final LinearLayout rootLayout;
    public final TextView emptyText;
    public final TextView tvNote;
    public final TextView tvLabelChoose;
    public final ListView listCities;
    private ObservableBoolean emptyVisible;
    private long mDirtyFlags = -1L;

    public ActivityCityChooseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, emptyText at 1 (both found by binding tag), and the three
        // id-found views at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        // The id-found views keep their tags; only the tag-found root and emptyText have theirs
        // cleared.
        this.tvNote = (TextView) bindings[2];
        this.tvLabelChoose = (TextView) bindings[3];
        this.listCities = (ListView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCityChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_city_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityChooseBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone forces a full pass, since executeBindings tests both bits together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.lorlator.runner.BR.emptyVisible) {
            setEmptyVisible((ObservableBoolean) variable);
            return true;
        }
        return false;
    }

    public ObservableBoolean getEmptyVisible() {
        return emptyVisible;
    }

    public void setEmptyVisible(ObservableBoolean emptyVisible) {
        // observed, so a later set(true) on it shows the empty note
        updateRegistration(0, emptyVisible);
        this.emptyVisible = emptyVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lorlator.runner.BR.emptyVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported for every property (BR._all) counts. ObservableBoolean.set
        // reports its change that way, so toggling the flag leads to a rebind.
        if (localFieldId == 0 && fieldId == com.lorlator.runner.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and zeroed together under the lock, so a toggle during the update below is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either bit leads here; nothing else in the layout is bound, so a pass with no flags set
        // does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null flag counts as false: with no variable set, the empty note stays GONE.
            boolean visible = emptyVisible != null && emptyVisible.get();
            emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
