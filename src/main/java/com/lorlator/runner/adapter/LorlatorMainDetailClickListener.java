package com.lorlator.runner.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.ui.main.OrderDetailActivity;
import com.lorlator.runner.ui.main.OrderReceiveFragment;

/**
 * Tap on a LorlatorMainAdapter row: opens the order's detail (bundle "data": orderNo, from 0),
 * for a result to the receive list when the adapter has one, so a change there reloads it.
 */
class LorlatorMainDetailClickListener implements View.OnClickListener {
    private final LorlatorMainAdapter adapter;
    private final int position;

    LorlatorMainDetailClickListener(LorlatorMainAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The item is read by position at tap time, so the row must still hold that index when
        // tapped.
        bundle.putString("orderNo", adapter.getItem(position).getOrderNo());
        bundle.putInt("from", 0);
        Intent intent = new Intent(adapter.mContext, OrderDetailActivity.class);
        intent.putExtra("data", bundle);
        // Only a start from the fragment routes the result to its onActivityResult under
        // ORDER_DETAIL_REQUEST. A plain startActivity returns no result.
        if (adapter.receiveFragment != null) {
            adapter.receiveFragment.startActivityForResult(intent, OrderReceiveFragment.ORDER_DETAIL_REQUEST);
        } else {
            adapter.mContext.startActivity(intent);
        }
    }
}
