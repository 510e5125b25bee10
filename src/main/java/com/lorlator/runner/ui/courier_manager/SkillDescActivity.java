/*
 * Hosts a SkillDescFragment inside the generic fragment container layout, setting the
 * skill-description title when initData runs.
 */
package com.lorlator.runner.ui.courier_manager;

import android.support.v4.app.FragmentTransaction;

import com.lorlator.runner.R;
import com.lorlator.runner.ui.DataBindActivity;

public class SkillDescActivity extends DataBindActivity {

    private SkillDescFragment skillDesFrg;

    /** 更换标题 */
    private void replaceTitle() {
        actBinding.getTitleBar().titleText.set(getString(R.string.title_act_skill_desc));
    }

    private void showFragment() {
        skillDesFrg = new SkillDescFragment();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fragment_content, so each call leaves exactly
        // one new SkillDescFragment there.
        t.replace(R.id.fragment_content, skillDesFrg);
        t.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_fragment;
    }

    @Override
    protected void initData() {
        replaceTitle();
        showFragment();
    }
}
