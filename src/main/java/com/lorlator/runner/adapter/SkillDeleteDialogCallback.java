package com.lorlator.runner.adapter;

import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.CommonDialog;

/**
 * Confirm of the delete dialog of {@link SkillStackdAdapter}: asks the server to delete the skill.
 */
class SkillDeleteDialogCallback implements CommonDialog.DialogActionListener {

    private final SkillStackdAdapter adapter;
    private final int position;

    SkillDeleteDialogCallback(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void doAction(DialogBean dialogBean) {
        // The dialog bean is not read; the skill is chosen by the position captured when the
        // dialog was built.
        adapter.requestDeleteOneSkill(position);
    }
}
