package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_status_list_layout row (StatusAdapter).
 */
class StatusViewHolder extends BaseViewHolder {

    @ViewInject(R.id.status_title)
    TextView titleText;
    @ViewInject(R.id.status_time)
    TextView timeText;
    @ViewInject(R.id.status_content)
    TextView contentText;
    @ViewInject(R.id.status_icon)
    ImageView statusIcon;

    StatusViewHolder(StatusAdapter adapter, View root) {
        super(root);
    }
}
