package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row views of {@link DistrictStaticAdapter}: the district's name and the tappable row.
 */
class DistrictViewHolder extends BaseViewHolder {

    final TextView nameView;
    final View clickView;

    DistrictViewHolder(DistrictStaticAdapter adapter, View view) {
        super(view);
        // Plain findViewById rather than injection. A missing id leaves the field null, and
        // nothing fails until it is used.
        nameView = (TextView) view.findViewById(R.id.tv_district_name);
        clickView = view.findViewById(R.id.district_item_layout);
    }
}
