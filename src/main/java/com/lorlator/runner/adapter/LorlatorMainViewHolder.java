/*
 * Looks up every row view once by id in the constructor, so the adapter can bind rows without
 * repeated findViewById calls. BaseViewHolder's constructor runs first and keeps the root.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Views of one row of LorlatorMainAdapter (layout lorlator_main_item_layout): addresses,
 * distances, fee, order type labels, pickup window and the accept and detail targets.
 */
class LorlatorMainViewHolder extends BaseViewHolder {
    /**
     * Each of these views is cast to TextView, so a layout id that names a different widget type
     * would throw ClassCastException while the holder is built.
     */
    TextView fromAddressView, toAddressView, currDistanceView, distanceView, remarkView;
    TextView priceIntView, priceDecimalView, typeLeftView, typeRightView, timeLabelView;
    TextView reservedFromView, reservedToView, realtimeView;
    /**
     * These are kept as plain View, so no cast is needed and any widget type works at these ids.
     */
    View tipView, remarkTitleView, remarkContentView, reservedContainer, reservedFromLabelView;
    View acceptButton, detailView;
    ImageView typeImageView;

    LorlatorMainViewHolder(LorlatorMainAdapter adapter, View root) {
        super(root);
        // findViewById returns null for an id missing from the row, so the field stays null and
        // the failure shows up only when the adapter first uses it.
        fromAddressView = (TextView) root.findViewById(R.id.lm_from_address);
        toAddressView = (TextView) root.findViewById(R.id.lm_to_address);
        currDistanceView = (TextView) root.findViewById(R.id.lm_curr_distance);
        distanceView = (TextView) root.findViewById(R.id.lm_distance);
        remarkView = (TextView) root.findViewById(R.id.lm_remark);
        priceIntView = (TextView) root.findViewById(R.id.lm_price_int);
        priceDecimalView = (TextView) root.findViewById(R.id.lm_price_decimal);
        typeLeftView = (TextView) root.findViewById(R.id.lm_type_left);
        typeRightView = (TextView) root.findViewById(R.id.lm_type_right);
        timeLabelView = (TextView) root.findViewById(R.id.lm_time_label);
        reservedFromView = (TextView) root.findViewById(R.id.lm_reserved_from);
        reservedToView = (TextView) root.findViewById(R.id.lm_reserved_to);
        realtimeView = (TextView) root.findViewById(R.id.lm_realtime);
        tipView = root.findViewById(R.id.lm_tip);
        remarkTitleView = root.findViewById(R.id.lm_remark_title);
        remarkContentView = root.findViewById(R.id.lm_remark_content);
        reservedContainer = root.findViewById(R.id.lm_reserved_container);
        reservedFromLabelView = root.findViewById(R.id.lm_reserved_from_label);
        acceptButton = root.findViewById(R.id.lm_accept);
        detailView = root.findViewById(R.id.lm_detail);
        typeImageView = (ImageView) root.findViewById(R.id.lm_type_image);
    }
}
