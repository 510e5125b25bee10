package com.lorlator.runner.widget.tag_group;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items of a {@link TagFlowLayout}: one tag view per item, made by the subclass, and the positions
 * shown as selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        // A null list counts as empty; any other list is kept as given, not copied.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view of one tag; the layout adds it to itself. */
    public abstract View createTagView(FlowLayout parent, int position, T t);

    /** Shows these positions as selected (replacing the previous selection). */
    public void setSelectedPositions(Set<Integer> positions) {
        // The caller's set is copied, not kept.
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
        if (flowLayout != null) {
            flowLayout.refreshSelection();
        }
    }

    /** The positions selected now (a live set, kept by the layout). */
    Set<Integer> getSelectedPositions() {
        // TagFlowLayout toggles this set in place.
        return selectedPositions;
    }

    /**
     * Set by TagFlowLayout.setAdapter, so a later setSelectedPositions redraws that layout.
     */
    void attach(TagFlowLayout layout) {
        flowLayout = layout;
    }
}
