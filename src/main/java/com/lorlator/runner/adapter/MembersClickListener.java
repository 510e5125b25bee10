package com.lorlator.runner.adapter;

import android.view.View;

/**
 * A tap on a member row of {@link MembersAdapter}: when rows are clickable (the viewer leads the
 * team) opens the member's page, with the right to edit or remove the member.
 */
class MembersClickListener implements View.OnClickListener {

    private final MembersAdapter adapter;
    private final int position;

    MembersClickListener(MembersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at tap time, so a row bound while rows were not clickable follows a
        // later change.
        if (adapter.itemClickable) {
            // The edit right passed on is itemClickable, which is always true at this point.
            adapter.toMemberInfoPage(adapter.getItem(position).getId(), adapter.itemClickable);
        }
    }
}
