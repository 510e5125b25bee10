package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * View of one item_pop row (PopProjectAdapter).
 */
class PopProjectViewHolder extends BaseViewHolder {

    @ViewInject(R.id.pop_text)
    TextView textView;

    PopProjectViewHolder(PopProjectAdapter adapter, View root) {
        super(root);
    }
}
