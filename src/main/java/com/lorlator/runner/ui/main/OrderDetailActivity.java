package com.lorlator.runner.ui.main;

import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.OrderDetailLayoutBinding;
import com.lorlator.runner.ui.DataBindActivity;

/**
 * An order's detail: the order's H5 detail page (OrderDetailWebFragment) in the screen's frame;
 * the title's right button switches to the order's status timeline (OrderStatusFragment) and
 * back. Launched with a "data" bundle holding "orderNo" and optionally "from" (0 grab list, 1
 * push), "isPush" and "isReservedOrder".
 */
public class OrderDetailActivity extends DataBindActivity<OrderDetailLayoutBinding> {
    private String orderNo;
    private int from;
    private boolean statusShown;

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    protected void initData() {
        Bundle data = getIntent().getBundleExtra("data");
        // Without the bundle, orderNo stays null and from stays 0.
        if (data != null) {
            orderNo = data.getString("orderNo");
            from = data.getInt("from", 0);
        }
        actBinding.getTitleBar().titleText.set(getString(R.string.title_order_detail));
        actBinding.getTitleBar().rightText.set(getString(R.string.title_order_status));
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
        // The frame gets a fixed id so the transactions can name it as their container.
        contentBind.frameLayout.setId(R.id.order_detail_content);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_detail_content, new OrderDetailWebFragment()).commit();
    }

    /** Between the detail page and the status timeline. */
    @Override
    protected void rightClick() {
        statusShown = !statusShown;
        // Each switch builds a new fragment, so the detail page loads again when shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_content,
                statusShown ? new OrderStatusFragment() : new OrderDetailWebFragment()).commit();
        // The button names the page it would switch to.
        actBinding.getTitleBar().rightText.set(getString(statusShown ? R.string.title_order_detail : R.string.title_order_status));
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** 0 from the grab list, 1 from a push. */
    public int getFrom() {
        return from;
    }
}
