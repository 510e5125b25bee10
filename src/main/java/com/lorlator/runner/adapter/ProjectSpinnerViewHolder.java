package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * View of one item_project_spinner_layout row (ProjectSpinnerAdapter).
 */
class ProjectSpinnerViewHolder extends BaseViewHolder {

    @ViewInject(R.id.project_spinner_text)
    TextView textView;

    ProjectSpinnerViewHolder(View root) {
        super(root);
    }
}
