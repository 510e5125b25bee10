/*
 * Shows a pull-to-refresh list that loads items page by page over HTTP, or from a local source,
 * into a data-binding adapter. Subclasses supply the adapter, the response type, the URL, the
 * request parameters and the conversion from response to items. initData builds the adapter, sets
 * up the list and loads the first page. Each result goes through requestListData into
 * refreshList(items), which fills the adapter, switches the pull modes and advances pageindex.
 * Pulling down reloads everything shown so far in one larger request; pulling up goes back to
 * fetching pages of five.
 */
package com.lorlator.runner.ui;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T, DB extends ViewDataBinding> extends DataBindActivity<DB> {

    protected DataBindAdapter adapter;
    protected PullToRefreshAdapterViewBase<ListView> mPullToRefreshListView;
    protected View v_nodata;
    protected View v_loadfailed;
    protected ArrayList<View> views;

    protected TextView txtNodata;
    protected ImageView imgNodata;
    private Button btnReLoad;
    /**
     * Sent as page.size: normally 5, but refreshList() raises it to the number of rows already
     * loaded so that one request brings them all back.
     */
    private static int PAGESIZE = 5;
    private String url;
    /**
     * Next page to request, starting at 1; refreshList(items) increments it after every result,
     * including an empty one.
     */
    private int pageindex = 1;
    protected boolean isloading = false;
    /**
     * True replaces the adapter's items with the next result; false appends the result.
     */
    private boolean isPullToRefresh = false;
    private RequestParams paramMap = null;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    public abstract DataBindAdapter initAdatper();

    public abstract Type getType();

    public abstract String initUrl();

    public abstract RequestParams initRequestParams();

    /**
     * Receives null when dataFrom is LOCAL, so implementations must cope with a null response.
     */
    public abstract List<T> parseStringToList(JsonListBean<T> response);

    protected enum DataFrom {NET, LOCAL;}

    protected DataFrom dataFrom = DataFrom.NET;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The adapter must exist before initList, which hands it to the list view, and the list
        // must be set up before getListData delivers results into it.
        adapter = initAdatper();
        initList();
        getListData();
        Logger.logInfo("BaseListActivity.initData...");

    }

    public void initList() {
        v_nodata = findViewById(R.id.v_nodata);
        v_loadfailed = findViewById(R.id.v_load_failed);
        views = new ArrayList<>();
        if (v_nodata != null) {
            views.add(v_nodata);
            imgNodata = (ImageView) findViewById(R.id.img_nodata);
            txtNodata = (TextView) findViewById(R.id.txt_nodata);
        }
        if (v_loadfailed != null) {
            views.add(v_loadfailed);
            btnReLoad = (Button) findViewById(R.id.btnReLoad);
            btnReLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshList();
                }
            });
        }
        mPullToRefreshListView = (PullToRefreshAdapterViewBase<ListView>) findViewById(R.id.list);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Converts the position reached with a larger refresh page back to 5-item pages.
                // For example, after three pages of 5, a refresh loads 15 rows and leaves
                // pageindex at 2, so (2-1)*15/5+1 = 4 continues with page 4.
                pageindex = (pageindex - 1) * PAGESIZE / 5 + 1;
                PAGESIZE = 5;
                isPullToRefresh = false;
                getListData();
            }
        });
    }

    public void refreshList() {
        // When pageindex is 4 with PAGESIZE 5, 15 rows have been loaded, so the reload asks for
        // page 1 with size 15.
        if (pageindex > 1) {
            int currentNum = (pageindex - 1) * PAGESIZE;
            PAGESIZE = currentNum;
        }
        pageindex = 1;
        isPullToRefresh = true;
        if (adapter == null) {
            adapter = initAdatper();
            initList();
        } else {
            // Empties the visible list before the reload; the new items then replace it because
            // isPullToRefresh is true.
            adapter.refreshItems(null);
        }
        getListData();
    }

    protected void getListData() {
        if (dataFrom.equals(DataFrom.LOCAL)) {
            refreshList(parseStringToList(null));
        } else if (toCheckNetWorkValid()) {
            url = initUrl();
            paramMap = initRequestParams();
            if (paramMap == null) {
                paramMap = new RequestParams();
            }
            // Appended on every call, so the values reflect the current PAGESIZE and pageindex at
            // request time.
            paramMap.addQueryStringParameter("page.size", "" + PAGESIZE);
            paramMap.addQueryStringParameter("page.cur", "" + pageindex);
            requestListData();
        } else {
            showOnlyView(v_loadfailed);
        }
    }

    protected void showOnlyView(View v) {
        if (v != null) {
            for (View view : views) {
                view.setVisibility(View.GONE);
            }
            // Clearing first detaches the previously attached placeholder before the new one is
            // set.
            mPullToRefreshListView.setEmptyView(null);
            mPullToRefreshListView.setEmptyView(v);

        }
    }

    public void requestListData() {

        HttpUtil httpget = new HttpUtil(mContext, paramMap);
        httpget.get(url, new StringRequestCallBackImpl<JsonListBean<T>>(mContext, getType()) {
            @Override
            public void success(JsonListBean<T> response) {
                stopLoading();
                List<T> items = parseStringToList(response);
                refreshList(items);
            }

            @Override
            public void failure(JsonListBean<T> response) {
                stopLoading();
                // With rows already shown, a failure only ends the refresh animation and keeps
                // them; with none, refreshList(null) shows the no-data view.
                if (adapter.getCount() > 0) {
                    isloading = false;
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    refreshList(null);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
    }

    protected void refreshList(List<T> items) {
        isloading = false;
        mPullToRefreshListView.onRefreshComplete();
        if (items != null && items.size() > 0) {
            if (isPullToRefresh) {
                adapter.refreshItems(items);
            } else {
                adapter.appendItem(items);
            }
            // A result shorter than the requested page means the end has been reached, so only
            // pull-down stays enabled.
            if (items.size() < PAGESIZE) {
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // No toast on the first page, where a short list is simply the whole list.
                if (pageindex != 1) {
                    toShowToast("数据已全部加载");
                }
            } else {
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (adapter.getCount() > 0) {  //当前没有更多数据显示，但本地缓存有的话就还是显示本地缓存
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            toShowToast("数据已全部加载");
        } else {   //否则就是真的没有数据
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            adapter.refreshItems(null);
            showOnlyView(v_nodata);
        }
        // Runs on every path, so after a refresh pageindex is 2 and the conversion in
        // onPullUpToRefresh finds the next page.
        pageindex++;
    }
}
