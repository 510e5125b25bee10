package com.lorlator.runner.adapter;

import android.view.View;

import com.lorlator.runner.ui.courier_manager.AddMemberActivity;

/**
 * A tap on the add button of a {@link Member2AddAdapter} row: AddMemberActivity asks to confirm,
 * then adds the courier to the team or region (the adapter's typeAppend).
 */
class Member2AddClickListener implements View.OnClickListener {

    private final Member2AddAdapter adapter;
    private final int position;

    Member2AddClickListener(Member2AddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * mContext must be an AddMemberActivity or the cast throws. The item is read by position when
     * tapped.
     */
    @Override
    public void onClick(View v) {
        ((AddMemberActivity) adapter.mContext).showAdd2TeamDialog(adapter.getItem(position), adapter.typeAppend);
    }
}
