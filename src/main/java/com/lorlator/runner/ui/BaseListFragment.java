/*
 * Shows a paged list fetched from the network (or produced locally by a subclass) inside a
 * pull-to-refresh ListView, switching among no-data, loading and load-failed views. initView
 * builds the adapter and wires the list, and initData requests page 1. Every fetch goes through
 * getListData, which sets isloading and adds page.size and page.cur to the request. The result
 * comes back through refreshList(List, boolean), which clears isloading, replaces or appends items
 * depending on isPullToRefresh, and advances pageindex. Pull-down reloads everything already
 * loaded in one request, and pull-up converts back to pages of 5 before asking for the next page.
 */
package com.lorlator.runner.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.adapter.AFBaseAdapter;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.utils.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment<ViewDataBinding> {
	/**
	 * Static, so one page size is shared by every instance of every subclass; refreshList enlarges
	 * it and pull-up resets it to 5.
	 */
	static int PAGESIZE = 5;
	protected DataFrom dataFrom = DataFrom.NET;
	protected PullToRefreshAdapterViewBase<ListView> mPullToRefreshListView;
	protected AFBaseAdapter<T> adapter;
	/**
	 * 1-based number of the next page to request, incremented after each result is handled,
	 * including an empty one.
	 */
	private int pageindex = 1;

	public abstract AFBaseAdapter<T> initAdaper();

	public abstract String initUrl();

	public abstract RequestParams initRequestParams();

	protected String url ;

	protected View v_nodata;
	protected View v_loading;
	protected View v_loadfailed;

	protected ImageView imgNodata;
	protected TextView txtNodata;

	protected ArrayList<View> views;
	private Button btnReLoad;

	/**
	 * True from the start of getListData until a result or failure is handled; while true, further
	 * fetches are refused with a toast.
	 */
	protected boolean  isloading=false; 
	/**
	 * Chooses how a successful page is applied: true replaces the adapter contents, false appends
	 * to them.
	 */
	boolean isPullToRefresh=false;
	protected RequestParams paramMap = null;


	/**用来接收并发出广播*/
	private LocalBroadcastManager lbm;


	public enum DataFrom {NET, LOCAL}

	protected LocalBroadcastManager createLocalBroadcastManager() {
		return LocalBroadcastManager.getInstance(mContext.getApplicationContext());
	}


	public void refreshData(){
		refreshList();
	}
	@Override
	protected void initData() {
		pageindex=1;
		getListData(false);

	}

	@Override
	protected void initView(View view) {
		adapter = initAdaper();

		initList(view);

	}

	public abstract List<T> parseStringToList(JsonListBean<T> t);

	public abstract Type getType();

	/**
	 * Each status view is optional in the layout, and only the ones found are collected into views
	 * for showOnlyView to hide. The reload button is looked up only when the load-failed view
	 * exists.
	 */
	public void initList(View v) {
		v_nodata = v.findViewById(R.id.v_nodata);
		v_loading = v.findViewById(R.id.v_loading);
		v_loadfailed = v.findViewById(R.id.v_load_failed);
		views = new ArrayList<View>();
		if(v_nodata!=null){
			views.add(v_nodata);
			imgNodata = (ImageView) v.findViewById(R.id.img_nodata);
			txtNodata = (TextView) v.findViewById(R.id.txt_nodata);
		}
		if(v_loading!=null){
			views.add(v_loading);
		}
		if(v_loadfailed!=null){
			views.add(v_loadfailed);
			btnReLoad = (Button) v.findViewById(R.id.btnReLoad);
			btnReLoad.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					refreshList();
				}
			});
		}


		mPullToRefreshListView = (PullToRefreshAdapterViewBase<ListView>) v
				.findViewById(R.id.list);
		// BOTH allows pull-down refresh and pull-up paging; refreshList narrows this to
		// PULL_FROM_START once a short or empty page shows there is no more data.
		mPullToRefreshListView.setMode(Mode.BOTH);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						refreshList();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Example: after a refresh from pageindex 4, PAGESIZE became 15 and the
						// result moved pageindex to 2, so pull-up computes (2-1)*15/5+1 = 4 and
						// asks for page 4 of size 5, the items after the 15 already shown. This is
						// skipped while a load is running, so a refused pull leaves the page state
						// untouched.
						if(!isloading){
							// 换回默认页大小时按已加载条数折算页码
							pageindex=(pageindex-1)*PAGESIZE/5+1;
							PAGESIZE=5;
						}

						isPullToRefresh = false;
						// Passing true lets refreshList toast when paging reaches the end.
						getListData(true);
					}
				});
	}

	/**
	 * Example: with pageindex 3 and PAGESIZE 5, the reload requests page 1 with size 10, covering
	 * the two pages already shown. The adapter is emptied first, so the loading view can appear.
	 */
	public void refreshList() {
		LogUtils.d("BaseListFragment--刷新列表");
		if(pageindex>1){
			// 一次重新加载已加载过的全部数据
			PAGESIZE=(pageindex-1)*PAGESIZE;
		}
		pageindex=1;
		isPullToRefresh = true;
		adapter.refreshItems(null);
		getListData(false);
	}

	/**
	 * A page shorter than PAGESIZE means the end has been reached, so pull-up is turned off. The
	 * end-of-data toast appears only when shouldAllow is set and this was not the first page. An
	 * empty result keeps existing items, and only a list that is still empty falls back to the
	 * no-data view.
	 */
	protected void refreshList(List<T> list,boolean shouldAllow) {

		isloading=false; 
		mPullToRefreshListView.onRefreshComplete();

		if (list != null && list.size() > 0) {
			if (isPullToRefresh)  {
				adapter.refreshItems(list);
			}else{
				adapter.appendItem(list);
			}

			if(list.size() < PAGESIZE) {
				mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
				if(pageindex!=1 && shouldAllow){
					toShowToast("数据已全部加载");
				}
			}else{
				mPullToRefreshListView.setMode(Mode.BOTH);
			}
		} else {
			if(adapter.getCount()>0){
				mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
				if(shouldAllow){
					toShowToast("数据已全部加载");
				}
			}else{
				mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
				adapter.refreshItems(null);				 
				showOnlyView(v_nodata);
			}
		}
		pageindex++;
	}

	/**
	 * Hides every collected status view, then gives v to the list as its empty view. Clearing it
	 * first replaces any view set before, and a null v changes nothing.
	 */
	protected void showOnlyView(View v) {
		if (v != null) {
			for (View iv : views) {
				iv.setVisibility(View.GONE);
			}
			mPullToRefreshListView.setEmptyView(null);
			mPullToRefreshListView.setEmptyView(v);
		}
	}

	public void requestListData(final boolean shouldAllow){
		// The success branches all call refreshList the same way; they differ only in the log
		// line.
		new NetRequest(mContext, paramMap).get(url, new ResponseCallback<JsonListBean>(mContext,getType(),false) {
			@Override
			public void success(JsonListBean t) {
				List<T> list = parseStringToList(t);
				if (list!=null) {
					if (list.size() > 0) {
						LogUtils.d("requestListData长度为:"+list.size());
						refreshList(list,shouldAllow);
					} else {
						LogUtils.d("requestListData长度为0");
						refreshList(list,shouldAllow);
					}
				} else {
					LogUtils.d("requestListData为空");
					refreshList(list,shouldAllow);
				}
			}
			@Override
			public void failure(JsonListBean bean) {
				LogUtils.d("debug:---:"+bean.getMsg()+"--"+bean.getCode());
				// When items are already shown they stay, and only the spinner and loading flag
				// are reset. With nothing shown, the failure is treated as an empty result, which
				// shows the no-data view and still increments pageindex.
				if(adapter.getCount()>0){
					isloading=false;
					mPullToRefreshListView.onRefreshComplete();
				}else{
					refreshList(null,shouldAllow);
				}
				toShowToast(bean.getMsg());
				// On this session-timeout message, the host is cast to BaseActivity and sent to
				// its login page.
				if(TextUtils.equals(bean.getMsg(), "会话超时请重新登录")){
					((BaseActivity)mContext).toLoginPage();
				}

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_list_layout;
	}

	protected void getListData(boolean shouldLoadingDialog) {
		LogUtils.i("BaseListFragment", "getListData");
		// Refusing while a load is running also ends the pull gesture, so the refresh indicator
		// does not stay spinning.
		if(isloading){
			toShowToast("正在加载中,请稍候");
			mPullToRefreshListView.onRefreshComplete();
		}else{
			isloading = true;
			if(dataFrom.equals(DataFrom.LOCAL)) {
				// 本地数据
				refreshList(parseStringToList(null),shouldLoadingDialog);
			} else {
				this.url = initUrl();
				paramMap = initRequestParams();
				if (paramMap==null) {
					paramMap = new RequestParams();
				}
				paramMap.addQueryStringParameter("page.size", ""+PAGESIZE);
				paramMap.addQueryStringParameter("page.cur", ""+pageindex);
				// The full-screen loading view is used only for an empty list; otherwise the pull
				// indicator shows the progress.
				if(adapter==null||adapter.getCount()==0){
					showOnlyView(v_loading);
				}
				requestListData(shouldLoadingDialog);
			}
		}
	}


	@Override
	protected <T extends Serializable> void sendLocalBroadcast(T sz,String broadactionname){
		// The manager is created on first use. A non-null payload is stored as an extra under the
		// action name itself, so receivers read it with that same key.
		if(!TextUtils.isEmpty(broadactionname)){
			if(lbm==null){
				lbm = createLocalBroadcastManager();
			}
			Intent intent = new Intent(broadactionname);
			if(null != sz){
				intent.putExtra(broadactionname, sz);
			}
			lbm.sendBroadcast(intent);
		}
	}
	@Override
	protected void registerLocalBroadcastReceiver(BroadcastReceiver boradcastReceiver,IntentFilter intentfilter){
		if(null!=boradcastReceiver && intentfilter!=null)
		{
			if(lbm==null){
				lbm = createLocalBroadcastManager();
			}
			lbm.registerReceiver(boradcastReceiver, intentfilter);
		}
	}
	@Override
	protected void unRegisterLocalBroadcastReceiver(BroadcastReceiver boradcastReceiver){
		// If nothing was ever registered or sent, lbm is still null and the call does nothing.
		if(null!=lbm && boradcastReceiver!=null)
		{
			lbm.unregisterReceiver(boradcastReceiver);
		}
	}
}
