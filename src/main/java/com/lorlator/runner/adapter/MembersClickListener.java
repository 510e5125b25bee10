package com.lorlator.runner.adapter;

import android.view.View;

import com.lorlator.runner.HorseApplication;

/**
 * Row tap of MembersAdapter: when rows are clickable, opens the member's info page. The
 * "courierBehalf" flag (may remove or modify the member) is the signed-in courier's manager flag,
 * which MembersActivity keeps up to date in the application.
 */
class MembersClickListener implements View.OnClickListener {

    final MembersAdapter adapter;
    final int position;

    MembersClickListener(MembersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickable) {
            boolean manager = ((HorseApplication) adapter.mContext.getApplicationContext()).isCourierManager();
            adapter.toMemberInfoPage(adapter.getItem(position).getId(), manager);
        }
    }
}
