package com.lorlator.runner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Views of one item_team_layout row (TeamProjectsAdapter); the whole row is the click target.
 */
class TeamViewHolder extends BaseViewHolder {

    @ViewInject(R.id.team_region_name)
    TextView nameText;
    final View itemLayout;

    TeamViewHolder(TeamProjectsAdapter adapter, View root) {
        super(root);
        itemLayout = root;
    }
}
