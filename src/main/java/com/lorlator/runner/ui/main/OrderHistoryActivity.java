/*
 * Hosts the order-history tabs. A tab host gets one tab per fragment class, in the order finished,
 * cancelled and error, and each tab is labelled from a string-array resource by the same index.
 * initData must set up the inflater and tags before the loop, because getTabItemView reads both.
 */
package com.lorlator.runner.ui.main;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.HistoryActLayoutBinding;
import com.lorlator.runner.ui.DataBindActivity;

public class OrderHistoryActivity extends DataBindActivity<HistoryActLayoutBinding> {
    private FragmentManager fm;
    private LayoutInflater layoutInflater;
    String[] tags;
    /**
     * The order here fixes the tab order; tags[i] labels fragments[i], so the string array needs
     * at least as many entries as this array.
     */
    Class<? extends OrderHistoryFragment>[] fragments;

    public OrderHistoryActivity() {
        fragments = new Class[]{
                FinishedOrderFragment.class,
                CancelledOrderFragment.class,
                ErrorOrderFragment.class
        };

    }

    /**
     * Builds the custom indicator view for tab i: the label comes from tags[i], and the underline
     * uses the single-line drawable.
     */
    private View getTabItemView(int i) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        TextView title = (TextView) view.findViewById(R.id.tag_item_text);
        TextView indicator = (TextView) view.findViewById(R.id.tab_indicator);
        // 修改tab下标样式
        if (Build.VERSION.SDK_INT < 16) {
            indicator.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.tab_bg_single_line));
        } else {
            indicator.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.tab_bg_single_line));
        }
        title.setText(tags[i]);
        return view;
    }

    private void replaceTitle() {
        actBinding.getTitleBar().leftVisible.set(View.VISIBLE);
        actBinding.getTitleBar().titleText.set("历史订单");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.history_act_layout;
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        layoutInflater = LayoutInflater.from(this);
        tags = getResources().getStringArray(R.array.tab_order_history);
        replaceTitle();
        // The tab host must be set up with the fragment manager and the content container before
        // any addTab call.
        contentBind.tabHost.setup(this, fm, android.R.id.tabcontent);
        contentBind.tabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < fragments.length; i++) {
            contentBind.tabHost.addTab(contentBind.tabHost.newTabSpec(tags[i]).
                    setIndicator(getTabItemView(i)), fragments[i], null);
        }
        // Opens on the first tab, the finished orders.
        contentBind.tabHost.setCurrentTab(0);
    }
}
