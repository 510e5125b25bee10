package com.lorlator.runner.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyFragmentPagerAdapter;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.binding.LayoutTabViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar over tabs and a pager of child fragments; subclasses give the fragments and the tab
 * titles, and set the title through titleBean.
 */
public abstract class TabViewPagerFragment extends BaseFragment<LayoutTabViewPagerBinding> {
    protected TitleBean titleBean;
    protected List<Fragment> mFragments;

    protected abstract ArrayList<Fragment> initFragments();

    protected abstract ArrayList<String> initTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_view_pager;
    }

    @Override
    protected void initView(View view) {
        titleBean = new TitleBean();
        contentBind.setTitle(titleBean);
        mFragments = initFragments();
        contentBind.vpFragment.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, initTitles()));
        contentBind.tabFragment.setupWithViewPager(contentBind.vpFragment);
    }

    @Override
    protected void initData() {
    }
}
