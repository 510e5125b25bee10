/*
 * Base fragment for a pull-to-refresh list that fetches one page from the server and shows a
 * loading, empty or filled list. initView gets the adapter from the subclass and then wires the
 * list, the status views and the reload button. initData calls getListData, which builds the
 * request from the subclass's initUrl and initRequestParams and hands it to requestListData. Both
 * network callbacks end in refreshList(List), which clears the isloading guard and fills the
 * adapter or shows the no-data view. Subclasses supply the type token, adapter, URL, params and
 * parsing.
 */
package com.lorlator.runner.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.AFBaseAdapter;
import com.lorlator.runner.bean.MyOrderListBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.utils.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.lidroid.xutils.http.RequestParams;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 基于BaseFragment的下拉刷新列表展示基类
 */
public abstract class PullStartFreshBaseListFragment<T> extends BaseFragment {
  
  protected int pageindex = 1;// 下一次请求页码数
  protected View v_nodata;
  protected PullToRefreshAdapterViewBase<ListView> mPullToRefreshListView;
  protected String url;
  /**
   * Set in getListData and cleared only in refreshList(List), which both the success and the
   * failure callback reach.
   */
  protected boolean isloading = false;// 加载标识，防止多次请求
  protected boolean isPullToRefresh = false;
  /**
   * Static, so a value changed by refreshList() is shared by every instance of every subclass, not
   * just this fragment.
   */
  protected static int PAGESIZE = 5; // 每页的数据次数
  protected AFBaseAdapter<T> adapter;
  protected ImageView imgNodata;
  protected TextView txtNodata;
  protected RequestParams paramMap = null;
  protected ArrayList<View> views;
  protected Button btnReLoad;
  protected View v_loading;
  protected View v_loadfailed;
  
  public PullStartFreshBaseListFragment() {
    super();
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.common_list_layout;
  }
  
  protected void getListData() {
    // A request made while one is in flight is dropped with a toast, but onRefreshComplete still
    // ends the pull gesture.
    if (isloading) {
      toShowToast("正在加载中,请稍候");
      mPullToRefreshListView.onRefreshComplete();
      // 取消刷新状态
    } else {
      isloading = true;
      url = initUrl();
      paramMap = initRequestParams();
      // A subclass may return null when it has no extra parameters of its own.
      if (paramMap == null)
        paramMap = new RequestParams();
      paramMap.addQueryStringParameter("page.size", PAGESIZE + "");
      // The page number is always 1; refreshList() grows page.size instead, so one request covers
      // all rows loaded so far.
      paramMap.addQueryStringParameter("page.cur", 1 + "");
      // The loading view becomes the list's empty view and is shown until the response replaces
      // it.
      showOnlyView(v_loading);
      requestListData();
    }
  }
  
  public abstract Type getType();
  
  public abstract AFBaseAdapter<T> initAdaper();
  
  @Override
  protected void initData() {
    getListData();
  }
  
  public void initList(View view) {
    
    v_nodata = view.findViewById(R.id.v_nodata);
    v_loading = view.findViewById(R.id.v_loading);
    v_loadfailed = view.findViewById(R.id.v_load_failed);
    // Holds only the status views this layout actually has; showOnlyView hides all of them before
    // choosing one.
    views = new ArrayList<View>();
    if (null != v_nodata) {
      views.add(v_nodata);
      imgNodata = (ImageView) view.findViewById(R.id.img_nodata);
      txtNodata = (TextView) view.findViewById(R.id.txt_nodata);
    }
    if (null != v_loading) {
      views.add(v_loading);
    }
    if (null != v_loadfailed) {
      views.add(v_loadfailed);
      // The reload button is looked up only when the load-failed view exists, and it refreshes the
      // list the same way a pull does.
      btnReLoad = (Button) view.findViewById(R.id.btnReLoad);
      btnReLoad.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          refreshList();
        }
      });
    }
    
    // 设置 list数据
    // 设置列表
    mPullToRefreshListView = (PullToRefreshAdapterViewBase<ListView>) view.findViewById(R.id.list);
    // The adapter field must already be set here, which is why initView calls initAdaper before
    // initList.
    mPullToRefreshListView.setAdapter(adapter);
    mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
    
    // 设置下拉刷新监听
    mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshList();
        LogUtils.log("cunt item: " + adapter.getCount());
      }
      
    });
  }
  
  public abstract RequestParams initRequestParams();
  
  public abstract String initUrl();
  
  @Override
  protected void initView(View view) {
    adapter = initAdaper();
    initList(view);
  }
  
  public abstract List<T> parseStringToList(JsonBean<MyOrderListBean> bean);
  
  public void refreshList() {
    LogUtils.log("BaseListFragment--刷新列表");
    // Folds the pages already loaded into one larger page, e.g. pageindex 3 with PAGESIZE 5 gives
    // PAGESIZE 10, then restarts at page 1.
    if (pageindex > 1) {
      PAGESIZE = (pageindex - 1) * PAGESIZE;
    }
    pageindex = 1;
    isPullToRefresh = true;
    // Items are cleared before the fetch, so the list is empty and the loading empty view shows
    // while the request runs.
    adapter.clearItems();
    getListData();
  }
  
  protected void refreshList(List<T> data) {
    isloading = false;
    mPullToRefreshListView.onRefreshComplete();
    // A null or empty list gives the same result: the adapter is refreshed with null and the
    // no-data view is shown.
    if (data != null && data.size() > 0) {// 判断数据是否为空
      adapter.refreshItems(data);

    } else {// 清除数据，并显示没数据提醒
      adapter.refreshItems(null);
      showOnlyView(v_nodata);
    }
  }
  
  public void requestListData() {
    NetRequest request = new NetRequest(mContext, paramMap);
    request.request(url, new ResponseCallback<JsonBean<MyOrderListBean>>(mContext, getType(), false) {
      
      /** 请求数据失败处理回调 */
      @Override
      public void failure(JsonBean<MyOrderListBean> t) {
        LogUtils.log("debug:---:" + t.getMsg() + "--" + t.getCode());
        // A failed request also ends in the no-data view; the load-failed view is not chosen here.
        refreshList(null);
        toShowToast(t.getMsg());
        // Only this exact server message triggers login, and the cast requires the host context to
        // be a BaseActivity.
        if (TextUtils.equals(t.getMsg(), "会话超时请重新登录")) {
          ((BaseActivity) PullStartFreshBaseListFragment.this.mContext).toLoginPage();
        }
      }
      
      @Override
      public void success(JsonBean<MyOrderListBean> t) {
        List<T> data = parseStringToList(t);
        // A null parse result is handled like an empty one: loading ends and no-data is shown.
        if (data != null) {
          if (data.size() > 0) {
            LogUtils.log("requestListData长度为:" + data.size());
            refreshList(data);
          } else {
            LogUtils.log("requestListData长度为0");
            refreshList(data);
          }
          LogUtils.log("cunt item: " + adapter.getCount());
        } else {
          LogUtils.log("requestListData为空");
          refreshList(null);
        }
      }
    });
  }
  
  /**
   * A null view changes nothing. AdapterView shows the empty view only while the adapter has no
   * items, so a filled list stays visible.
   */
  protected void showOnlyView(View view) {
    if (view != null) {
      Iterator<View> iterator = views.iterator();
      while (iterator.hasNext()) {
        iterator.next().setVisibility(View.GONE);
      }
      mPullToRefreshListView.setEmptyView(null);
      mPullToRefreshListView.setEmptyView(view);
    }
  }
}
