package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row view of {@link ProjectSpinnerAdapter}: the project's name.
 */
class ProjectSpinnerViewHolder extends BaseViewHolder {

    final TextView textView;

    /**
     * Unlike the sibling holders it takes no adapter, only the row view.
     */
    ProjectSpinnerViewHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.tv_project_spinner);
    }
}
