package com.lorlator.runner.adapter;

import android.view.View;

/**
 * Long press on a SkillStackdAdapter row: asks whether to delete the skill.
 */
class SkillLongClickListener implements View.OnLongClickListener {

    final SkillStackdAdapter adapter;
    final int position;

    SkillLongClickListener(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showDialog4DeleteOneSkill(position);
        return true;
    }
}
