/*
 * Builds a tab-and-pager screen inside BaseFragment's content binding. initView creates the title
 * bean and binds three tab counter beans. It then registers the count receiver, fills the pager
 * with the subclass's fragments and ties the tab strip to the pager. The receiver copies broadcast
 * counts into those beans, which the binding observes. initData does nothing here.
 */
package com.lorlator.runner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyFragmentPagerAdapter;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.binding.LayoutTabViewPagerBinding;
import com.lorlator.runner.state.TabDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar over tabs and a pager of child fragments; subclasses give the fragments and the tab
 * titles, and set the title through titleBean. The tab counters follow the counts a child list
 * broadcasts under "com.lorlator.runner.changeTabData" (a count of 0 hides its counter).
 */
public abstract class TabViewPagerFragment extends BaseFragment<LayoutTabViewPagerBinding> {
    protected TitleBean titleBean;
    protected List<Fragment> mFragments;
    /**
     * Exactly three counters; a screen with more tabs gets no counter past the third.
     */
    private final TabDataBean[] tabData = {new TabDataBean(), new TabDataBean(), new TabDataBean()};
    private final BroadcastReceiver tabDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("tabData");
            int[] numbers = bundle == null ? null : bundle.getIntArray("tabNumberArray");
            // Stops at the shorter of the array and the three counters, and a missing bundle or
            // array changes nothing. For example, counts [4, 0] set the first tab to 4 and the
            // second to 0 and leave the third unchanged.
            for (int i = 0; numbers != null && i < numbers.length && i < tabData.length; i++) {
                tabData[i].setNumber(numbers[i]);
            }
        }
    };

    protected abstract ArrayList<Fragment> initFragments();

    protected abstract ArrayList<String> initTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_view_pager;
    }

    @Override
    protected void initView(View view) {
        titleBean = new TitleBean();
        // The counter beans are bound before any broadcast can arrive, so a received count is
        // shown as soon as it is set.
        contentBind.setTitle(titleBean);
        contentBind.setFirstItem(tabData[0]);
        contentBind.setSecondItem(tabData[1]);
        contentBind.setThirdItem(tabData[2]);
        registerLocalBroadcastReceiver(tabDataReceiver, new IntentFilter("com.lorlator.runner.changeTabData"));
        mFragments = initFragments();
        contentBind.vpFragment.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, initTitles()));
        // setupWithViewPager takes the tab labels from the adapter's page titles, so the adapter
        // has to be set first.
        contentBind.tabFragment.setupWithViewPager(contentBind.vpFragment);
    }

    @Override
    protected void initData() {
    }
}
