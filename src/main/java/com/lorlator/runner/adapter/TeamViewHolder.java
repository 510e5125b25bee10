package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;

/**
 * Row views of {@link TeamProjectsAdapter}: the region's name and the tappable row.
 */
class TeamViewHolder extends BaseViewHolder {

    final TextView nameText;
    final View itemLayout;

    /**
     * The adapter is neither kept nor used; only the view's two children are looked up.
     */
    TeamViewHolder(TeamProjectsAdapter adapter, View view) {
        super(view);
        // Both lookups expect these ids in the row layout; a missing id leaves the field null.
        nameText = (TextView) view.findViewById(R.id.tv_team_region_name);
        itemLayout = view.findViewById(R.id.team_item_layout);
    }
}
