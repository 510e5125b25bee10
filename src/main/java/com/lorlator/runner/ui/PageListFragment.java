/*
 * A pull-to-refresh list that loads its rows a page at a time from a URL the subclass supplies,
 * with the subclass also giving the adapter, the query parameters, the JSON type and the parsing.
 * initData and a pull down call getListData with page 1, and a pull up calls it with the next
 * page. The callback's success goes to refreshList(List), which replaces or appends rows, moves
 * pageindex forward and turns pull-up off after a short page. isloading allows one request at a
 * time and is cleared on success, failure or error.
 */
package com.lorlator.runner.ui;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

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
import java.util.List;

/**
 * Paged pull-to-refresh list on BaseFragment with a DataBindAdapter (the twin of BaseListFragment):
 * pages are asked with page.size / page.cur, pulling down reloads from page 1, pulling up appends
 * the next page. Loading, no-data and failed states use BaseFragment's views.
 */
public abstract class PageListFragment<T> extends BaseFragment<ViewDataBinding> {
    private static final String TAG = "PageListFragment";
    /**
     * Rows per page, and the unit that pageindex counts in.
     */
    private static final int PAGESIZE = 5;
    protected DataBindAdapter adapter;
    protected PullToRefreshAdapterViewBase<ListView> mPullToRefreshListView;
    protected boolean isloading = false;
    /**
     * The next page to ask for when appending, starting at 1; refreshList(List) moves it forward
     * by the pages each answer covered.
     */
    private int pageindex = 1;
    /**
     * Rows asked for by the next request; only refreshList() makes it larger than PAGESIZE, and
     * refreshList(List) or a pull up sets it back.
     */
    private int pageSize = PAGESIZE;
    /**
     * True when the next answer replaces the list from page 1, false when it is appended as page
     * pageindex.
     */
    private boolean isPullToRefresh = false;

    public abstract String initUrl();

    public abstract RequestParams initRequestParams();

    public abstract DataBindAdapter initAdapter();

    public abstract Type getType();

    public abstract List<T> parseStringToList(JsonListBean<T> bean);

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initView(View view) {
        adapter = initAdapter();
        mPullToRefreshListView = (PullToRefreshAdapterViewBase<ListView>) view.findViewById(R.id.list);
        // BOTH turns on pull down and pull up; refreshList(List) turns pull up off after a short
        // page and back on after a full one.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // refreshList() can make pageSize larger and then be dropped by getListData while
                // a request runs, so an append sets it back to one page first.
                pageSize = PAGESIZE;
                isPullToRefresh = false;
                getListData();
            }
        });
        setLoadFailHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load always starts at page 1 and replaces whatever the adapter holds.
        pageindex = 1;
        isPullToRefresh = true;
        getListData();
    }

    /**
     * Reloads from page 1, asking for as many rows as were shown.
     */
    public void refreshList() {
        // Example: after two full pages pageindex is 3, so pageSize becomes (3 - 1) * 5 = 10 and
        // page 1 with 10 rows brings back everything shown. With only page 1 loaded, pageSize
        // stays at 5.
        if (pageindex > 1) {
            pageSize = (pageindex - 1) * PAGESIZE;
        }
        isPullToRefresh = true;
        getListData();
    }

    protected void getListData() {
        // A second pull while a request runs is not queued; only the spinner is stopped.
        if (isloading) {
            mPullToRefreshListView.onRefreshComplete();
            return;
        }
        RequestParams params = initRequestParams();
        // Subclasses may return null when they have no parameters of their own.
        if (params == null) {
            params = new RequestParams();
        }
        params.addQueryStringParameter("page.size", "" + pageSize);
        // A reload always asks for page 1, whatever pageindex is; an append asks for pageindex.
        params.addQueryStringParameter("page.cur", "" + (isPullToRefresh ? 1 : pageindex));
        // Set before the request goes out and cleared only in refreshList(List) or loadFailed, so
        // each callback path must reach one of them.
        isloading = true;
        new HttpUtil(mContext, params).get(initUrl(), new StringRequestCallBackImpl<JsonListBean<T>>(mContext, getType()) {
            @Override
            public void onStart() {
                super.onStart();
                // The full-screen loading state is shown only when no rows exist yet, so a later
                // pull keeps the rows in view.
                if (adapter.getCount() == 0) {
                    setIngNoFailVisible(true, false, false);
                }
            }

            @Override
            public void success(JsonListBean<T> bean) {
                refreshList(parseStringToList(bean));
            }

            @Override
            public void failure(JsonListBean<T> bean) {
                // A failure answer carries a message from the server, and it is shown before the
                // failed state; a transport error only shows the failed state.
                toShowToast(bean.getMsg());
                loadFailed();
            }

            @Override
            public void error(String s) {
                loadFailed();
            }
        });
    }

    private void loadFailed() {
        isloading = false;
        mPullToRefreshListView.onRefreshComplete();
        // The failed view appears only when nothing is listed, so a failed append leaves the rows
        // in place.
        setIngNoFailVisible(false, false, adapter.getCount() == 0);
    }

    /**
     * Applies one answer. Example of a reload after two pages: pageSize is 10 and pageindex is
     * reset to 1; 10 rows come back, so pull up stays on and pageindex becomes 1 + 10 / 5 = 3,
     * ready for page 3.
     */
    protected void refreshList(List<T> list) {
        if (isPullToRefresh) {
            pageindex = 1;
        }
        Logger.logDebug(TAG, "refreshList page " + pageindex);
        isloading = false;
        mPullToRefreshListView.onRefreshComplete();
        if (isPullToRefresh) {
            // A reload replaces the rows even when the list is null; an append with a null list
            // adds nothing.
            adapter.refreshItems(list);
        } else if (list != null) {
            adapter.appendItem(list);
        }
        // Fewer rows than asked means the last page was reached. Example: 3 of 5 turns off pull
        // up, and the "all loaded" toast shows only for an append.
        if (list == null || list.size() < pageSize) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (!isPullToRefresh) {
                toShowToast("数据已全部加载");
            }
        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        setIngNoFailVisible(false, adapter.getCount() == 0, false);
        // A reload of several pages counts as all of them, so the next pull asks the page after.
        pageindex += pageSize / PAGESIZE;
        // The next request asks for a single page again.
        pageSize = PAGESIZE;
    }
}
