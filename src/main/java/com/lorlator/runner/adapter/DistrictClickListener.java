package com.lorlator.runner.adapter;

import android.view.View;

/**
 * Row tap of DistrictStaticAdapter: moves the highlight to the tapped row.
 */
class DistrictClickListener implements View.OnClickListener {

    final DistrictStaticAdapter adapter;
    final int position;

    DistrictClickListener(DistrictStaticAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.currentSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
