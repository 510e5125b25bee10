package com.lorlator.runner.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.ui.main.OrderDetailActivity;
import com.lorlator.runner.ui.main.OrderReceiveFragment;

/**
 * Row tap of LorlatorMainAdapter: opens the order's details (Bundle "data" with orderNo and from=0,
 * as the grab list sends it); the receive screen refreshes when they come back with RESULT_OK.
 */
class LorlatorMainDetailClickListener implements View.OnClickListener {

    final LorlatorMainAdapter adapter;
    final int position;

    LorlatorMainDetailClickListener(LorlatorMainAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OrderBean bean = adapter.getItem(position);
        Bundle data = new Bundle();
        data.putString("orderNo", bean.getOrderNo());
        data.putInt("from", 0);
        Intent intent = new Intent(adapter.mContext, OrderDetailActivity.class);
        intent.putExtra("data", data);
        if (adapter.receiveFragment != null) {
            adapter.receiveFragment.startActivityForResult(intent, OrderReceiveFragment.ORDER_DETAIL_REQUEST);
        } else {
            adapter.mContext.startActivity(intent);
        }
    }
}
