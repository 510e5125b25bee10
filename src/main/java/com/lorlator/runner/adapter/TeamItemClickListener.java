package com.lorlator.runner.adapter;

import android.view.View;

/**
 * A tap on a region row of {@link TeamProjectsAdapter}: opens the region's members.
 */
class TeamItemClickListener implements View.OnClickListener {

    private final TeamProjectsAdapter adapter;
    /**
     * Fixed when the listener is made, so a row view bound to another position needs a new
     * listener.
     */
    private final int position;

    TeamItemClickListener(TeamProjectsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toAllMemberPage(position);
    }
}
