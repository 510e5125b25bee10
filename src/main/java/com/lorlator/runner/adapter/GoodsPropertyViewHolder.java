/*
 * Holds a property's name and number views, which ViewUtils.inject fills inside super(root) from
 * their @ViewInject ids, so both are ready once construction ends.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_order_properties row (GoodsPropertiesAdapter).
 */
class GoodsPropertyViewHolder extends BaseViewHolder {

    @ViewInject(R.id.property_name)
    TextView nameView;
    @ViewInject(R.id.property_num)
    TextView numView;

    GoodsPropertyViewHolder(GoodsPropertiesAdapter adapter, View root) {
        super(root);
    }
}
