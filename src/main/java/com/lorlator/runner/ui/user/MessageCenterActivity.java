/*
 * Message center screen with two tabs, "通知" and "活动", in a ViewPager driven by a tab strip. The
 * two fragments are created once in initData and handed to the pager adapter. The starting tab
 * comes from the "currnetItem" extra. A result code of 291 returned to this activity switches to
 * the event tab.
 */
package com.lorlator.runner.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.MessageCenterLayoutBinding;
import com.lorlator.runner.ui.DataBindActivity;

public class MessageCenterActivity extends DataBindActivity<MessageCenterLayoutBinding> {
    private MessageCenterPagerAdapter pageAdapter;
    public NoticeFragment noticeFragment;
    public EventFragment eventFragment;
    /**
     * Index of the shown page: 0 is the notice tab and 1 is the event tab. It matches the order of
     * the titles array.
     */
    private int curItem = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.message_center_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("消息中心");
        // Both fragments are created up front, because getItem returns these instances and does
        // not build new ones.
        noticeFragment = new NoticeFragment();
        eventFragment = new EventFragment();
        pageAdapter = new MessageCenterPagerAdapter(getSupportFragmentManager());
        contentBind.pagerC.setAdapter(pageAdapter);
        // The strip reads its tabs from the pager, so the adapter must be set before this call.
        contentBind.tabsC.setViewPager(contentBind.pagerC);

        //根据传入的currnetItem切换到对应的页面
        curItem = getIntent().getIntExtra("currnetItem", 0);
        // The extra name is spelled "currnetItem", and callers must use the same spelling. When it
        // is absent, the first tab is shown.
        contentBind.pagerC.setCurrentItem(curItem);

        setTabsValue();


    }

    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        contentBind.tabsC.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        contentBind.tabsC.setDividerColor(Color.TRANSPARENT);
        // 设置Tab标题文字的大小
        contentBind.tabsC.setTextSize((int) getResources().getDimension(R.dimen.common_text_size_15));
        // 设置Tab底部下划线的颜色
        contentBind.tabsC.setUnderlineColorResource(R.color.line_color);
        // 设置Tab底部下划线的高度
        contentBind.tabsC.setUnderlineHeight((int) getResources().getDimension(R.dimen.tab_underline_height));
        // 设置Tab Indicator的高度
        contentBind.tabsC.setIndicatorHeight((int) getResources().getDimension(R.dimen.tab_line_height));
        contentBind.tabsC.setIndicatorColorResource(R.color.lorlator_theme_color);
        //设置Indicator的内边距
        contentBind.tabsC.setIndicatorPadding((int) getResources().getDimension(R.dimen.tab_height));
        // 设置Tab标题文字被选中的颜色
        contentBind.tabsC.setSelectedTextColorResource(R.color.lorlator_theme_color);
        // 设置Tab标题文字的颜色
        contentBind.tabsC.setTextColorResource(R.color.tab_text_color);
        // 设置Tab Item的背景
        contentBind.tabsC.setTabBackground(0);

    }

    public class MessageCenterPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = {"通知", "活动"};

        public MessageCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Position 0 maps to noticeFragment and 1 to eventFragment, which are both MessageFragment
         * subtypes. getCount() is 2, so the default null branch is not reached by the adapter.
         */
        @Override
        public Fragment getItem(int position) {
            MessageFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = noticeFragment;
                    break;
                case 1:
                    fragment = eventFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        debug("orderManager : " + requestCode + ", result : " + resultCode);
        // 结果码为291时切换到活动页
        if (resultCode == 291) {
            // Any request code with result code 291 switches to index 1, the event tab. Other
            // results leave the current tab as it is.
            curItem = 1;
            contentBind.pagerC.setCurrentItem(curItem);
        }
    }
}
