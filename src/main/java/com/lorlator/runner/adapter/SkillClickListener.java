package com.lorlator.runner.adapter;

import android.view.View;

/**
 * A tap on a skill row of {@link SkillStackdAdapter}: opens the skill's description.
 */
class SkillClickListener implements View.OnClickListener {

    private final SkillStackdAdapter adapter;
    private final int position;

    SkillClickListener(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the position fixed at bind time; the row must still sit there when tapped.
        adapter.toSkillDescPage(position);
    }
}
