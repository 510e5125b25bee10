/*
 * Unlike the other holders, it has no BaseViewHolder parent, so it keeps no root and does no
 * annotation injection. Its four views are found by id once in the constructor and held in final
 * fields.
 */
package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Views of one timeline row of StatusAdapter (layout item_status_list_layout).
 */
class StatusViewHolder {
    final TextView titleText;
    final TextView timeText;
    final TextView contentText;
    final ImageView statusIcon;

    StatusViewHolder(StatusAdapter adapter, View root) {
        titleText = (TextView) root.findViewById(R.id.status_title);
        timeText = (TextView) root.findViewById(R.id.status_time);
        contentText = (TextView) root.findViewById(R.id.status_content);
        statusIcon = (ImageView) root.findViewById(R.id.status_icon);
    }
}
