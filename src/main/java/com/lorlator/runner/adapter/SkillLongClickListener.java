package com.lorlator.runner.adapter;

import android.view.View;

/**
 * A long press on a skill row of {@link SkillStackdAdapter}: asks whether to delete the skill.
 */
class SkillLongClickListener implements View.OnLongClickListener {

    private final SkillStackdAdapter adapter;
    private final int position;

    SkillLongClickListener(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showDialog4DeleteOneSkill(position);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
