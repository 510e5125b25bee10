package com.lorlator.runner.adapter;

import android.view.View;

/**
 * Row tap of TeamProjectsAdapter: opens the members of the tapped region.
 */
class TeamItemClickListener implements View.OnClickListener {

    final TeamProjectsAdapter adapter;
    final int position;

    TeamItemClickListener(TeamProjectsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toAllMemberPage(position);
    }
}
