/*
 * Shows reserved orders for today, tomorrow and the day after through one child MyOrderFragment
 * under a three-tab bar. Switching tabs changes the list's day index and reloads it rather than
 * swapping fragments. getTabIndex turns a tab into the index 1 to 3, and initView builds the tabs,
 * wires selection and places the child in the content container.
 */
package com.lorlator.runner.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyOrderAdapter;
import com.lorlator.runner.binding.LayoutTabFragmentBinding;
import com.lorlator.runner.ui.BaseFragment;

public class ReservedOrderFragment extends BaseFragment<LayoutTabFragmentBinding> {

    private MyOrderFragment reservedFragment;
    private TabLayout.Tab[] tabs;
    private final int INDEX_DAY_1 = 1;
    private final int INDEX_DAY_2 = 2;
    private final int INDEX_DAY_3 = 3;

    /**
     * Returns the 1-based position of tab in tabs, so the third tab gives 3; null or an unknown
     * tab falls back to INDEX_DAY_1. Needs tabs filled by initView first.
     */
    private int getTabIndex(TabLayout.Tab tab) {
        int index = INDEX_DAY_1;
        if (tab != null) {
            for (int i = 1; i <= tabs.length; i++) {
                if (tab != tabs[i - INDEX_DAY_1]) continue;
                index = i;
                break;

            }
        }
        return index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tab_frg;
    }

    @Override
    protected void initData() {
        setIngNoFailVisible(false, false, false);
    }

    @Override
    protected void initView(View rootView) {
        // The list reloads itself after a pickup or signing done in it.
        reservedFragment = new MyOrderFragment.Builder().setListRefresher(new MyOrderAdapter.ListRefresher() {
            @Override
            public void refresh(int type) {
                reservedFragment.refreshList();
            }
        }).build();
        // Starts on day 1 to match the first tab, which TabLayout selects when it is the first one
        // added.
        reservedFragment.setIndex(INDEX_DAY_1);

        String[] tabTextArray = new String[]{"今天", "明天", "后天"};
        tabs = new TabLayout.Tab[tabTextArray.length];
        // Runs i from 1 to 3 and subtracts INDEX_DAY_1 to reach slots 0 to 2, keeping tab order
        // equal to day index order.
        for (int i = 1; i <= tabTextArray.length; i++) {
            tabs[i - INDEX_DAY_1] = contentBind.tabLayout.newTab().setText(tabTextArray[i - INDEX_DAY_1]);
            contentBind.tabLayout.addTab(tabs[i - INDEX_DAY_1]);
        }

        contentBind.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    int tabIndex = getTabIndex(tab);
                    // Skips the reload when the tab's day is already the list's day, for example
                    // when the first tab is selected while the index is still 1.
                    if (tabIndex != reservedFragment.getIndex()) {
                        reservedFragment.setIndex(tabIndex);
                        reservedFragment.refreshList();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(this.contentBind.content.getId(), this.reservedFragment);
        // Lets the transaction go through even after state has been saved, accepting that it may
        // be lost when the screen is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }
}
