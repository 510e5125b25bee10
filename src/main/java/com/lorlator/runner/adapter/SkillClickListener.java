package com.lorlator.runner.adapter;

import android.view.View;

/**
 * Row tap of SkillStackdAdapter: opens the skill's description page.
 */
class SkillClickListener implements View.OnClickListener {

    final SkillStackdAdapter adapter;
    final int position;

    SkillClickListener(SkillStackdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toSkillDescPage(position);
    }
}
