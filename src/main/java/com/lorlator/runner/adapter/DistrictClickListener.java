package com.lorlator.runner.adapter;

import android.view.View;

/**
 * A tap on a row of {@link DistrictStaticAdapter}: that district becomes the highlighted one.
 */
class DistrictClickListener implements View.OnClickListener {

    private final DistrictStaticAdapter adapter;
    private final int position;

    DistrictClickListener(DistrictStaticAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sets the adapter's field directly, then redraws every row so the old highlight clears
        // and the new one shows.
        adapter.currentSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
