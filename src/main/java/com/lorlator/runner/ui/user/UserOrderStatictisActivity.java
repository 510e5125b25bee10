/*
 * Shows a screen of accumulated totals: a list of statistics rows under a header that shows the
 * total handed over by the launching intent. initData sets the title, then initHeader creates
 * mAdapter and the header, and only then requestData posts the request. The request's callbacks
 * feed refreshStatisticsData, which relies on mAdapter already existing.
 */
package com.lorlator.runner.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.StatisticsAdapter;
import com.lorlator.runner.bean.StatisticsBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.PageData;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.NumberUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserOrderStatictisActivity extends BaseActivity {

    @ViewInject(R.id.list)
    private PullToRefreshListView prList;

    private StatisticsAdapter mAdapter;

    //header
    private TextView headerTitle;
    private TextView headerMoney;

    private void initHeader() {

        // Inflated without a parent because it is attached later as a ListView header, so it
        // scrolls with the rows.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.user_order_statictic_layout, null);
        headerTitle = (TextView) headerView.findViewById(R.id.os_header_title);
        headerMoney = (TextView) headerView.findViewById(R.id.os_header_money);

        // The total comes only from the intent extra "total"; when it is absent, the money text
        // keeps what the layout defines. orderMoney is divided by 100, so 12345 becomes 123.45
        // before it is formatted with 2 as the digit argument.
        StatisticsBean bean = (StatisticsBean) this.getIntent().getSerializableExtra("total");
        if (bean != null) {
            headerMoney.setText(NumberUtils.format(bean.getOrderMoney() / 100D, 2));
        }

        mAdapter = new StatisticsAdapter(mContext);
        prList.setAdapter(mAdapter);
        ((ListView) prList.getRefreshableView()).addHeaderView(headerView);
        // Pull-to-refresh is turned off, so the list loads only once, during initData.
        prList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    final void refreshStatisticsData(List<StatisticsBean> statistics) {
        // Null or empty input leaves the current rows untouched rather than clearing them; the
        // failure callback relies on this by passing null.
        if (statistics == null || statistics.size() == 0) {
            return;
        }

        mAdapter.refreshItems(statistics);
    }


    private void requestData() {
        RequestParams params = new RequestParams();
        NetRequest netRequest = new NetRequest(mContext,params);
        // The anonymous TypeReference subclass keeps the generic PageData<StatisticsBean> type at
        // runtime so the response can be parsed into it; the request sends no parameters.
        netRequest.post("http://api.example/order/rewardHistory",new ResponseCallback<PageData<StatisticsBean>>(mContext,new TypeReference<PageData<StatisticsBean>>(){}.getType(),false) {
            @Override
            public void failure(PageData<StatisticsBean> data) {
                refreshStatisticsData(null);
            }

            @Override
            public void success(PageData<StatisticsBean> data) {
                refreshStatisticsData(data.getData());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_statistics_layout;
    }

    @Override
    protected void initData() {
        setTitle("累计");
        initHeader();
        requestData();
    }

}
