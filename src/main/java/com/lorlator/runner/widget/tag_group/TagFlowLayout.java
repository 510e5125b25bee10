package com.lorlator.runner.widget.tag_group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A {@link FlowLayout} of tags made by a {@link TagAdapter}. While an {@link OnSelectListener} is
 * set, a tap toggles the tag's selection (several may be selected) and the listener gets the
 * selected positions; a selected tag view is in the selected state (for its background).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Attached so later setSelectedPositions calls redraw this layout.
        adapter.attach(this);
        // Child index equals adapter position, which refreshSelection and getChildAt rely on.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.createTagView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
        refreshSelection();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The selected positions, in order. */
    public Set<Integer> getSelectedList() {
        // A sorted copy: ascending order, and changing it leaves the selection untouched.
        return adapter == null ? new HashSet<Integer>() : new TreeSet<Integer>(adapter.getSelectedPositions());
    }

    private void toggle(int position) {
        // Without a listener taps select nothing.
        if (onSelectListener == null) {
            return;
        }
        Set<Integer> selected = adapter.getSelectedPositions();
        // remove is false when the position was not selected, so it is added; otherwise it is
        // dropped.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        refreshSelection();
        onSelectListener.onSelected(getSelectedList());
    }

    void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows position i.
            getChildAt(i).setSelected(adapter.getSelectedPositions().contains(i));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
