/*
 * Holds the "my orders" tab pager with three tabs: two MyOrderFragment lists built with index 4
 * and 5, and a ReservedOrderFragment. The tabs are titled to-pick-up, to-sign and reserved. The
 * title bar's right text opens the order history and its left icon starts a scanner. A successful
 * scan, or a call through the shared ListRefresher that each list fragment receives, reloads one
 * list by its status through refreshListByIndex, where status 4 maps to the first tab and status 5
 * to the second.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyOrderAdapter;
import com.lorlator.runner.binding.LayoutTabViewPagerBinding;
import com.lorlator.runner.ui.TabViewPagerFragment;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.zxing.scan.Scan2DeliveryActivity;

import java.util.ArrayList;

public class OrderManagerFragment extends TabViewPagerFragment {
    private final int REQUEST_CODE_SCAN = 120;
    /**
     * Handed to each MyOrderFragment so that a list can ask this pager to reload a list by status;
     * the call is routed to refreshListByIndex.
     */
    private MyOrderAdapter.ListRefresher listRefresher = new MyOrderAdapter.ListRefresher() {
        @Override
        public void refresh(int index) {
            refreshListByIndex(index);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        titleBean.rightVisb.set(View.VISIBLE);
        titleBean.leftVisible.set(View.VISIBLE);
        titleBean.titleText.set("我的订单");
        titleBean.rightText.set("历史订单");
    }

    @Override
    protected ArrayList<Fragment> initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Status values 4 and 5 become the first two tabs in that order, which refreshListByIndex
        // relies on.
        for (int i = 4; i <= 5; i++) {
            fragments.add(new MyOrderFragment.Builder().setIndex(i).setListRefresher(listRefresher).build());
        }
        // Added after the loop so that it is the third tab, matching the third title.
        fragments.add(new ReservedOrderFragment());
        return fragments;
    }

    @Override
    protected ArrayList<String> initTitles() {
        // Titles must stay in the same order as the fragments built in initFragments.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待提货");
        titles.add("待签收");
        titles.add("预约单");
        return titles;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((LayoutTabViewPagerBinding) contentBind).includedTitle.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调到历史订单
                OrderHistoryActivity.launch(OrderManagerFragment.this, OrderHistoryActivity.class, null, 0, false);
            }
        });
        ((LayoutTabViewPagerBinding) contentBind).includedTitle.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_to_scan, 0, 0, 0);
        ((LayoutTabViewPagerBinding) contentBind).includedTitle.leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, Scan2DeliveryActivity.class);
                startActivityForResult(i, REQUEST_CODE_SCAN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed scan triggers a reload, and it reloads status 5, the second tab.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            refreshListByIndex(5);
        }
    }

    /**
     * 刷新指定位置的列表数据
     */
    public void refreshListByIndex(int status) {
        // Statuses outside 4 and 5 have no list here, so the reserved tab is never refreshed by
        // this method.
        if (status < 4 || status > 5)
            return;
        if (status == 4) {
            if (!DateUtils2.isEmpty(mFragments)) {
                // A detached fragment is skipped; any exception from the cast or the refresh is
                // caught and dropped.
                boolean isDetached = mFragments.get(0).isDetached();
                if (!isDetached)
                    try {
                        ((MyOrderFragment) mFragments.get(0)).refreshList();
                    } catch (Exception e) {
                    }
            }
        } else if (status == 5) {
            boolean isDetached = mFragments.get(1).isDetached();
            if (!isDetached)
                try {
                    ((MyOrderFragment) mFragments.get(1)).refreshList();
                } catch (Exception e) {
                }
        }
    }

    public void setCurrentIndex(int index) {
        // Ignores indices outside the pager adapter's page count.
        if (index >= 0 && index < ((LayoutTabViewPagerBinding) contentBind).vpFragment.getAdapter().getCount())
            ((LayoutTabViewPagerBinding) contentBind).vpFragment.setCurrentItem(index);
    }

    private class ChangeCurrentIndexReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

}
