package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_district_list_layout row (DistrictStaticAdapter); the whole row is the click
 * target.
 */
class DistrictViewHolder extends BaseViewHolder {

    @ViewInject(R.id.district_name)
    TextView nameView;
    final View clickView;

    DistrictViewHolder(DistrictStaticAdapter adapter, View root) {
        super(root);
        clickView = root;
    }
}
