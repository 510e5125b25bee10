/*
 * Base for paged lists that load from a URL into a pull-to-refresh ListView bound through
 * BidOrderFragmentBinding. initView builds the title and state models and the adapter, initList
 * wires pull-down to a full refresh and pull-up to the next page, and initData loads page 1 after
 * 200 ms. getListData adds the "page" query parameter and requestListData fetches it. Page 1
 * results replace the rows through initDataSet; later pages go through refreshList(list,
 * showToast), which switches to pull-down only when a page is shorter than PAGESIZE. isloading
 * blocks overlapping requests, and pageindex is rolled back on error.
 */
package com.lorlator.runner.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.binding.BidOrderFragmentBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.state.FrgViewModel;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单列表的基类
 */
public abstract class BindListFragment<T> extends BaseFragment<BidOrderFragmentBinding> {
    private final String TAG = BindListFragment.class.getSimpleName();
    /**
     * Static, so every instance of every subclass shares it. It starts at 10, pull-up sets it to 5
     * and refreshList rescales it; it only decides whether a page was the last one.
     */
    private static int PAGESIZE = 10;
    protected ArrayList<View> views;
    protected DataBindAdapter adapter;
    protected TitleBean titleBean;
    protected FrgViewModel ingNoFailBean;
    protected DataFrom dataFrom = DataFrom.NET;
    protected String url;
    /**
     * 1-based page number, sent as the "page" query parameter.
     */
    private int pageindex = 1;    //页面内部index
    /**
     * Set in onStart and cleared in every completion callback; while it is true, getListData only
     * ends the refresh animation.
     */
    protected boolean isloading = false;
    /**
     * Tells refreshList whether to replace the rows with refreshItems or add to them with
     * appendItem.
     */
    private boolean isPullToRefresh = false;    //是否是下拉刷新
    protected RequestParams paramMap = null;

    /**
     * Optional; when unset, requestListData keeps JSON parsing on.
     */
    private ParseJson parseJson;

    private LocalBroadcastManager localBroadcastManager;

    public interface ParseJson {
        boolean needParse();
    }

    protected enum DataFrom {
        NET, LOCAL
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_list_layout;
    }

    @Override
    protected void initData() {
        pageindex = 1;

        // Handler() binds to the calling thread's looper, so the first load runs there 200 ms
        // later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getListData(false);
            }
        }, 200);
    }

    public void initList(View view) {
        /** 重要代码，对下拉事件的处理 */
        ((BidOrderFragmentBinding) contentBind).listView.setMode(PullToRefreshBase.Mode.BOTH);
        /** 给ListView设置adatper */
        ((BidOrderFragmentBinding) contentBind).listView.setAdapter(adapter);
        ((BidOrderFragmentBinding) contentBind).listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // From the first pull-up on, a page with fewer than 5 items counts as the last.
                PAGESIZE = 5;       //上拉加载锁定单页上限为5
                isPullToRefresh = false;
                // Advanced before the request; the error callback decrements it again so a retry
                // asks for the same page.
                pageindex++;
                getListData(true);
            }
        });
    }

    protected void getListData(boolean showToast) {
        Logger.logDebug(TAG, "getListData");
        if (isloading) {
            ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
        } else if (dataFrom.equals(DataFrom.LOCAL)) {
            // LOCAL mode makes no request and gives the subclass an empty BaseListBean to fill the
            // list from.
            BaseListBean<T> listBean = new BaseListBean<>();
            refreshList(parseStringToList(listBean), showToast);
        } else {
            url = initUrl();
            paramMap = initRequestParams();
            if (paramMap == null) {
                paramMap = new RequestParams();
            }
            // E.g. after two pull-ups the query carries page=3.
            paramMap.addQueryStringParameter("page", "" + pageindex);
            // The second flag, which also marks an empty result in initDataSet, is set only while
            // no rows are shown.
            if (adapter == null
                    || adapter.getCount() == 0) {
                setIngNoFailVisible(false, true, false);
            }
            requestListData(showToast);
        }
    }

    protected View.OnClickListener getOrderListRefreshListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        };
    }

    public void setParseJson(ParseJson parseJson){
        this.parseJson = parseJson;
    }

    /**
     * 处理列表json数据
     */
    public abstract List<T> parseStringToList(BaseListBean<T> s);

    /**
     * Returns null unless overridden; success(String) calls it for the raw response text.
     */
    public List<T> parseStringToList(String s){
        return null;
    }

    /**
     * 初始化adapter
     */
    public abstract DataBindAdapter initAdapter();

    /**
     * 列表获取数据的约定
     */
    public abstract String initUrl();

    /**
     * 列表请求的param
     */
    public abstract RequestParams initRequestParams();

    /**
     * 列表获取数据后解析json的约定
     */
    public abstract Type getType();

    public void refreshData() {
        refreshList();
    }

    public void refreshList() {
        Logger.logDebug(TAG, "--刷新列表");
        // Example: after two pull-ups pageindex is 3 and PAGESIZE is 5, so PAGESIZE becomes (3 -
        // 1) * 5 = 10 before the reload from page 1.
        if (pageindex > 1) {
            //刷新界面，加载的内容后边的页保持一致
            PAGESIZE = (pageindex - 1) * PAGESIZE;
        }
        pageindex = 1;
        isPullToRefresh = true;
        // Clears the rows at once, before the new first page arrives.
        adapter.refreshItems(null);
        getListData(false);
    }

    protected void refreshList(List<T> list, boolean showToast) {
        Logger.logDebug(TAG, "refreshList(list)");
        ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
        // An empty page turns off pull-up; the "all loaded" toast appears only when rows already
        // exist and showToast is true, otherwise the no-data state is shown.
        if (DateUtils2.isEmpty(list)) {
            ((BidOrderFragmentBinding) contentBind).listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (adapter.getCount() > 0) {
                if (showToast) {
                    toShowToast("数据已全部加载");
                }
            } else {
                adapter.refreshItems(null);
                setIngNoFailVisible(false, true, false);
            }
        } else {
            if (isPullToRefresh) {
                adapter.refreshItems(list);
            } else {
                adapter.appendItem(list);
            }
            // Example: PAGESIZE 5 and a 3-item page make it the last page and turn off pull-up; a
            // 5-item page keeps both directions on.
            if (list.size() < PAGESIZE) {
                ((BidOrderFragmentBinding) contentBind).listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // No "all loaded" toast for a short first page.
                if (pageindex != 1) {
                    if(showToast){
                        toShowToast("数据已全部加载");
                    }
                }
            } else {
                ((BidOrderFragmentBinding) contentBind).listView.setMode(PullToRefreshBase.Mode.BOTH);
            }

        }
    }

    public void requestListData(final boolean showToast) {
        Logger.logDebug(TAG, "requestListData");
        HttpUtil httpUtil = new HttpUtil(mContext, paramMap);
        StringRequestCallBackImpl<BaseListBean<T>> stringRequest = new StringRequestCallBackImpl<BaseListBean<T>>(mContext, getType()) {
            @Override
            public void error(String errorMsg) {
                super.error(errorMsg);
                ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
                isloading = false;
                // Page 1 is never rolled back below 1.
                if (pageindex > 1) {
                    pageindex--;
                }

                setIngNoFailVisible(false, false, true);
            }

            @Override
            public void failure(BaseListBean<T> data) {
                isloading = false;
                ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
                Logger.logDebug("debug:---:" + data.getMsg() + "--" + data.getCode());
                toShowToast(data.getMsg());
                // Only this exact server message sends the user to login; mContext must be a
                // DataBindActivity.
                if (TextUtils.equals(data.getMsg(), "会话超时请重新登录")) {
                    ((DataBindActivity) mContext).toLoginPage();
                }
                // The fail state is shown only when nothing is listed; otherwise the existing rows
                // stay visible.
                if (adapter.getCount() <= 0) {
                    setIngNoFailVisible(false, false, true);
                } else {
                    setIngNoFailVisible(false, false, false);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                isloading = true;
                // Tapping the fail view calls refreshData, which reloads from page 1.
                setLoadFailHandler(getOrderListRefreshListener());

                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void success(BaseListBean<T> data) {
                setIngNoFailVisible(false, false, false);
                ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
                isloading = false;
                List<T> cardList = parseStringToList(data);
                // Page 1, either the first load or a pull-down refresh, replaces everything
                // through initDataSet; later pages append through refreshList.
                if (pageindex == 1) {
                    initDataSet(cardList);
                } else {
                    refreshList(cardList, showToast);
                }
            }

            @Override
            public void success(String data) {
                super.success(data);
                ((BidOrderFragmentBinding) contentBind).listView.onRefreshComplete();
                isloading = false;
                List<T> cardList = parseStringToList(data);
                if (pageindex == 1) {
                    initDataSet(cardList);
                } else {
                    refreshList(cardList, showToast);
                }
            }
        };
        // Parsing stays on unless a ParseJson was set and returns false.
        stringRequest.setNeedParseJson(parseJson != null ? parseJson.needParse() : true);
        httpUtil.get(url, stringRequest);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(getClass().getSimpleName() + ".onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logInfo(getClass().getSimpleName() + ".onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {

        titleBean = new TitleBean();
        titleBean.leftVisible.set(View.GONE);

        ingNoFailBean = new FrgViewModel();

        ((BidOrderFragmentBinding) contentBind).setTitleBean(titleBean);
        ((BidOrderFragmentBinding) contentBind).setPresenter(ingNoFailBean);
        adapter = initAdapter();

        // All three state views start hidden until a load begins.
        setIngNoFailVisible(false, false, false);

        initList(view);
    }

    /**
     * 初始化数据集
     *
     * @param list
     */
    private void initDataSet(List<T> list) {
        Logger.logDebug(TAG, "initDataSet");
        // An empty first page shows the no-data state; otherwise the rows are replaced and both
        // pull directions are turned on.
        if (DateUtils2.isEmpty(list)) {
            setIngNoFailVisible(false, true, false);
        } else {
            setIngNoFailVisible(false, false, false);
            adapter.refreshItems(list);
            ((BidOrderFragmentBinding) contentBind).listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
