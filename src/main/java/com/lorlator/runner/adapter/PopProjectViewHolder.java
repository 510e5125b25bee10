package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row view of {@link PopProjectAdapter}: the line's text.
 */
class PopProjectViewHolder extends BaseViewHolder {

    final TextView textView;

    PopProjectViewHolder(PopProjectAdapter adapter, View view) {
        super(view);
        // Gives null, not an exception, when the row layout lacks tv_pop_item.
        textView = (TextView) view.findViewById(R.id.tv_pop_item);
    }
}
