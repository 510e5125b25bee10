/*
 * Tab pager for the insurance screen that supplies two pages: the description fragment and the
 * policy-record list.
 */
package com.lorlator.runner.ui.insurance;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlator.runner.ui.TabViewPagerFragment;

import java.util.ArrayList;

public class InsuranceTPFragment extends TabViewPagerFragment {
    @Override
    protected void initData() {
        super.initData();
        // The hosting activity already shows a title bar, so this hides the pager's own one.
        titleBean.titleViewVisible.set(View.GONE);//隐藏标题栏
    }

    @Override
    protected ArrayList<Fragment> initFragments() {
        // Page order must match initTitles index by index: position 0 is the description page and
        // position 1 is the record list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new InsuranceDescFragment());
        fragments.add(new RecordInsuranceFragment());
        return fragments;
    }

    @Override
    protected ArrayList<String> initTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("理赔说明");
        titles.add("保单号");
        return titles;
    }
}
