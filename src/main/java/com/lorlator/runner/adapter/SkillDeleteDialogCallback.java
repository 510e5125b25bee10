package com.lorlator.runner.adapter;

import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.DialogAction;

/**
 * Confirm of SkillStackdAdapter's delete dialog: sends the delete request.
 */
class SkillDeleteDialogCallback implements DialogAction {

    final SkillStackdAdapter adapter;
    final int position;

    SkillDeleteDialogCallback(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void doAction(DialogBean result) {
        adapter.requestDeleteOneSkill(position);
    }
}
