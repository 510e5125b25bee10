/*
 * Shows one tab of the order list: orders are fetched from the server for the day offset held in
 * index and shown through a MyOrderAdapter inside a pull-to-refresh list. Pull-to-refresh,
 * login-success local broadcasts, returning activity results and the retry handler all lead to
 * requestOrderListData. Its success callback stores the result in orderDataList, rebinds the
 * adapter through loadDataToFragment and broadcasts the three tab counts. setIngNoFailVisible
 * switches among the loading, empty and failed states as each request moves on. Builder sets index
 * and the list refresher before the adapter is first built, because the refresher is passed to the
 * adapter only when it is constructed.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyOrderAdapter;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.applib.callback.LoadingView;
import com.lorlator.runner.applib.callback.Marker;
import com.lorlator.runner.binding.FrgOrderManagerBinding;
import com.lorlator.runner.bean.MyOrderListBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.receiver.LoginSuccessReceiver;
import com.lorlator.runner.receiver.ReceiverListener;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的Fragment
 */
public class MyOrderFragment extends BaseFragment<FrgOrderManagerBinding> implements ActivityNavigator, Marker,
        ReceiverListener {

    public final static String ACTION_MY_ORDER_LIST_CHANGE = "com.lorlator.runner.orderListChanged";
    /**
     * Key under which toActivityByIntent stores its bundle extra and under which
     * OrderListChangedReciever reads the incoming bundle.
     */
    public final static String KEY_BUNDLE = "data";
    public final static int REQUEST_SIGN_RC_CODE = 21;

    private LoginSuccessReceiver loginSuccessReceiver;

    /**
     * Latest order list from the server; it stays null until the first successful request and is
     * handed to the adapter unchanged.
     */
    private List<OrderBean> orderDataList;

    /**
     * Day offset sent as the q.day query parameter; OrderListChangedReciever also compares it
     * against an incoming tabIndex.
     */
    private int index;

    private MyOrderAdapter adapter;

    /**
     * Read only when the adapter is first built in loadDataToFragment, so setting it after that
     * has no effect on the adapter.
     */
    private MyOrderAdapter.ListRefresher refresher;

    /**
     * 初始化Fragment数据
     */
    private void initFragmentData() {
        requestOrderListData();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_order_manager;
    }

    @Override
    protected void initData() {
        initFragmentData();
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_tips_fail)).setText("服务器开小差了");
        ((ImageView) rootView.findViewById(R.id.img_nodata)).setImageResource(R.drawable.no_order);
        // PULL_FROM_START allows only a pull-down refresh from the top of the list, so there is no
        // load-more gesture at the end.
        contentBind.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        contentBind.pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> arg0) {

                requestOrderListData();

            }
        });
    }

    @Override
    protected void loadData() {

        loadDataToFragment();
    }

    public void loadDataToFragment() {

        // The adapter is built once and reused; later calls only replace its loading view and its
        // items.
        if (adapter == null) {
            adapter = new MyOrderAdapter.Builder(getActivity()).withActivityNavInterface(this)
                    .withFragmentManager(getChildFragmentManager()).withListRefresher(refresher).build();
        }
        // Replaced on every call; startLoading shows only the loading indicator and stopLoading
        // hides all three state views.
        adapter.setLoadingView(new LoadingView() {

            @Override
            public void startLoading() {

                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void stopLoading() {

                setIngNoFailVisible(false, false, false);

            }
        });

        // Items are replaced before setAdapter, which then picks the empty or normal state from
        // adapter.getCount().
        adapter.refreshItems(orderDataList);
        setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        debug("orderManager : " + requestCode + ", result : " + resultCode);

        // Branches on request and result code together. An OK result for 16, or an OK or 257
        // result for 17, reloads the list, and OK under 17 toasts first. A 256 result under 17 and
        // an OK result under REQUEST_SIGN_RC_CODE ask the adapter to start its lading request
        // instead. Those two paths do nothing if the adapter was never built.
        if (requestCode == 16 && Activity.RESULT_OK == resultCode) {
            refreshList();
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            toShowToast("开始配送吧");
            refreshList();
        } else if (requestCode == 17 && resultCode == 256) {
            Logger.logDebug("-------------------使用PAY_LATE----------------");
            if (adapter != null) {
                adapter.initLadingRequest("开始配送吧");
            }
        } else if (requestCode == 17 && resultCode == 257) {
            refreshList();
        } else if(REQUEST_SIGN_RC_CODE == requestCode && Activity.RESULT_OK == resultCode){
            if (adapter != null) {
                adapter.initLadingRequest("开始配送吧");
            }
        }

        // Checked apart from the chain above, so result 291 reloads the list under any request
        // code, including codes the chain ignores.
        if (resultCode == 291) {
            refreshList();
        }
    }

    @Override
    public void onListenReceiver(Serializable data) {

        // Any broadcast from the login-success receiver reloads the list; the payload is ignored.
        refreshList();
    }

    @Override
    public void onResume() {

        super.onResume();

        // A receiver is built and registered only when none is active; onStop unregisters it and
        // clears the field so the next resume registers a new one.
        if (loginSuccessReceiver == null) {
            loginSuccessReceiver = new LoginSuccessReceiver(this);
            IntentFilter loginSuccessFilter = new IntentFilter(loginSuccessReceiver.getAction());
            registerLocalBroadcastReceiver(loginSuccessReceiver, loginSuccessFilter);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        if (loginSuccessReceiver != null) {
            // Registration spans onResume to onStop, so the receiver still fires while the
            // fragment is paused but not yet stopped.
            unRegisterLocalBroadcastReceiver(loginSuccessReceiver);
            loginSuccessReceiver = null;
        }
    }

    public void refreshList() {

        Logger.logDebug("刷新列表, index: " + index);
        requestOrderListData();
    }

    public void requestOrderListData() {

        // When logged out no request is sent and no callback will run, so any pull-refresh
        // animation already running is ended here.
        if (!HorseApplication.getInstance().isLogin()) {
            toShowToast("请先登录");
            contentBind.pullToRefreshList.onRefreshComplete();
            return;
        }
        Logger.logInfo("requestOrderListData");
        // An empty runner id is still sent when runner info is missing.
        String runingId = HorseApplication.getInstance().getRunnerInfo() == null ? "" : HorseApplication.getInstance().getRunnerInfo().getId();
        RequestParams params = new RequestParams();
        // Query values are turned into strings by concatenation, e.g. index 2 becomes "2".
        params.addQueryStringParameter("q.day", "" + getIndex());
        params.addQueryStringParameter("lon", "" + HorseApplication.getInstance().getLongitude());
        params.addQueryStringParameter("lat", "" + HorseApplication.getInstance().getLatitude());
        params.addQueryStringParameter("runingId", runingId);
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        httpUtil.get("http://tasks.example/api/runner/order/query",
                new StringRequestCallBackImpl<JsonBean<MyOrderListBean>>(mContext, new TypeReference<JsonBean<MyOrderListBean>>() {
                }.getType()) {

                    @Override
                    public void error(String error) {

                        // On a transport error only the failed view is shown; the click handler
                        // installed in onStart retries from that view.
                        super.error(error);
                        contentBind.pullToRefreshList.onRefreshComplete();
                        setIngNoFailVisible(false, false, true);
                    }

                    @Override
                    public void failure(JsonBean<MyOrderListBean> missBean) {

                        // Runs when the server answers with a non-success reply: all state views
                        // are cleared and the server message is toasted. Code "401" or the
                        // session-timeout message also logs the user out.
                        contentBind.pullToRefreshList.onRefreshComplete();
                        setIngNoFailVisible(false, false, false);
                        MyOrderFragment.this.toShowToast(missBean.getMsg());
                        //注销登录
                        if ("401".equals(missBean.getCode()) || TextUtils.equals(missBean.getMsg(), "会话超时请重新登录")) {
                            AppUtils.logout(MyOrderFragment.this.mContext);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading state and the retry handler are set up before the response
                        // arrives, so a later failure view already retries on click.
                        super.onStart();
                        setIngNoFailVisible(true, false, false);
                        setLoadFailHandler(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestOrderListData();
                            }
                        });
                    }

                    @Override
                    public void success(JsonBean<MyOrderListBean> logingBean) {

                        setIngNoFailVisible(false, false, false);
                        // The cached list is replaced and the adapter rebound before the tab
                        // counts are broadcast.
                        orderDataList = logingBean.getData().getResult();
                        loadDataToFragment();
                        Intent intent = new Intent("com.lorlator.runner.changeTabData");
                        Bundle tabBundle = new Bundle();
                        // Counts default to 0. A RuntimeException while reading them, such as
                        // getExtra() returning null, is caught, so the broadcast still goes out
                        // with every count not yet read left at 0.
                        final int[] tabNumbers = new int[3];
                        try {
                            tabNumbers[0] = logingBean.getData().getExtra().getReceiving();
                            tabNumbers[1] = logingBean.getData().getExtra().getWaitSign();
                            tabNumbers[2] = logingBean.getData().getExtra().getDayOrAfter();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        // Receivers read the counts as the int array "tabNumberArray" inside the
                        // "tabData" bundle, ordered receiving, waitSign, dayOrAfter.
                        tabBundle.putIntArray("tabNumberArray", tabNumbers);
                        intent.putExtra("tabData", tabBundle);
                        BroadcastUtil.sendBroadcast(MyOrderFragment.this.mContext, intent);
                    }
                });
    }

    /**
     * 给页面添加Adapter
     */
    public void setAdapter(MyOrderAdapter adapter) {

        // The refresh animation is ended even when the adapter is null.
        contentBind.pullToRefreshList.onRefreshComplete();
        if (adapter != null) {
            contentBind.pullToRefreshList.setAdapter(adapter);
            contentBind.pullToRefreshList.setVisibility(View.VISIBLE);
            // An adapter with no items shows the no-data view; otherwise all state views are
            // hidden.
            if (adapter.getCount() <= 0) {
                setIngNoFailVisible(false, true, false);
            } else {
                setIngNoFailVisible(false, false, false);
            }
        }
    }

    /** The base frame's loading view (OrderManagerActivity shows it while it loads this tab); null before the view exists. */
    public View getLoading() {
        return getView() == null ? null : getView().findViewById(R.id.v_loading);
    }

    /** The base frame's load-failed view; null before the view exists. */
    public View getLoadFail() {
        return getView() == null ? null : getView().findViewById(R.id.v_load_failed);
    }

    /** Shows only the given one of the loading and load-failed views. */
    public void showOnlyView(View v) {
        if (v != null) {
            // A view that matches neither the loading nor the failed view hides all states, and
            // the no-data view is always cleared.
            setIngNoFailVisible(v == getLoading(), false, v == getLoadFail());
        }
    }

    public void setIndex(int index) {

        this.index = index;
    }

    /**
     * Reloads only for broadcasts aimed at this tab; an intent without a KEY_BUNDLE bundle is
     * ignored. getInt returns 0 when tabIndex is missing, so such a bundle matches only the tab
     * with index 0.
     */
    private class OrderListChangedReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {

            Bundle data = intent.getBundleExtra(KEY_BUNDLE);
            if (data != null) {
                int tabIndex = data.getInt("tabIndex");
                if (tabIndex != index) {
                    Logger.logError("index error, expected: " + getIndex() + " & current: " + tabIndex);
                    return;
                }

                requestOrderListData();
            }
        }
    }

    /**
     * The fragment is created in the constructor and its private fields are written directly;
     * build returns that same instance every time it is called.
     */
    public static class Builder {

        private final MyOrderFragment fragment;

        public Builder() {

            this.fragment = new MyOrderFragment();
        }

        public MyOrderFragment build() {

            return fragment;
        }

        public Builder setIndex(int index) {

            fragment.index = index;
            return this;
        }

        public Builder setListRefresher(MyOrderAdapter.ListRefresher listRefresher) {

            fragment.refresher = listRefresher;
            return this;
        }
    }

    @Override
    public void toActivityByIntent(Class<? extends Activity> targetCls, Bundle bundle, int requestCode) {

        // The bundle travels under KEY_BUNDLE. A positive requestCode starts the activity for a
        // result that comes back to onActivityResult, and zero or a negative code starts it
        // without one.
        Intent intent = new Intent(mContext, targetCls);
        if (bundle != null) {
            intent.putExtra(KEY_BUNDLE, bundle);
        }
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

}
