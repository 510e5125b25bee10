package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one lorlator_main_item_layout row (LorlatorMainAdapter); the whole row opens the
 * order's details.
 */
class LorlatorMainViewHolder extends BaseViewHolder {

    @ViewInject(R.id.main_item_from_address)
    TextView fromAddressView;
    @ViewInject(R.id.main_item_to_address)
    TextView toAddressView;
    @ViewInject(R.id.main_item_curr_distance)
    TextView currDistanceView;
    @ViewInject(R.id.main_item_distance)
    TextView distanceView;
    @ViewInject(R.id.main_item_remark)
    TextView remarkView;
    @ViewInject(R.id.main_item_price_int)
    TextView priceIntView;
    @ViewInject(R.id.main_item_price_decimal)
    TextView priceDecimalView;
    @ViewInject(R.id.main_item_type_left)
    TextView typeLeftView;
    @ViewInject(R.id.main_item_type_right)
    TextView typeRightView;
    @ViewInject(R.id.main_item_time_label)
    TextView timeLabelView;
    @ViewInject(R.id.main_item_reserved_from)
    TextView reservedFromView;
    @ViewInject(R.id.main_item_reserved_to)
    TextView reservedToView;
    @ViewInject(R.id.main_item_realtime)
    TextView realtimeView;
    @ViewInject(R.id.main_item_tip)
    View tipView;
    @ViewInject(R.id.main_item_remark_title)
    View remarkTitleView;
    @ViewInject(R.id.main_item_remark_content)
    View remarkContentView;
    @ViewInject(R.id.main_item_reserved_container)
    View reservedContainer;
    @ViewInject(R.id.main_item_reserved_from_label)
    View reservedFromLabelView;
    @ViewInject(R.id.main_item_accept)
    View acceptButton;
    @ViewInject(R.id.main_item_type_image)
    ImageView typeImageView;
    final View detailView;

    LorlatorMainViewHolder(LorlatorMainAdapter adapter, View root) {
        super(root);
        detailView = root;
    }
}
