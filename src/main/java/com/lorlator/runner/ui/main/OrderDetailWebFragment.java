package com.lorlator.runner.ui.main;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.FrgOrderDetailWebBinding;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.ui.BaseWebFragment;

/**
 * The order's H5 detail page (ApiConfig.ORDER_DETAIL_H5 with the order number) in
 * OrderDetailActivity, with the web bridges of BaseWebFragment.
 */
public class OrderDetailWebFragment extends BaseWebFragment<Bean, FrgOrderDetailWebBinding> {

    @Override
    protected int getLayoutId() {
        return com.lorlator.runner.R.layout.frg_order_detail_web;
    }

    @Override
    protected String getCurUrl() {
        // Only works hosted in OrderDetailActivity and once attached: another host fails the cast,
        // and a detached fragment has no activity.
        return ApiConfig.ORDER_DETAIL_H5 + "?orderNo=" + ((OrderDetailActivity) getActivity()).getOrderNo();
    }
}
