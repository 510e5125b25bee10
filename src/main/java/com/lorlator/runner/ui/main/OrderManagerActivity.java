/*
 * Shows the rider's orders on three swipeable tabs for today, tomorrow and the day after, with a
 * title button that opens order history. initData builds the three MyOrderFragment pages and one
 * MyOrderAdapter per page, then attaches OrderManagerPagerAdapter to the ViewPager and the tab
 * strip. initFragmentData takes a day index from 1 to 3 and subtracts one to reach the matching
 * slot in the parallel fragments, adapters and lists arrays. A day with no cached list is fetched
 * by requestOrderListData, and each successful fetch caches that day's list, fills its page and
 * updates all three count badges. Some child screen results and the QR code download fetch today's
 * orders again.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MyOrderAdapter;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.dialog.CustomerProgressDialog;
import com.lorlator.runner.dialog.QRCodeDialog;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.PageData;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.bean.MyOrderListBean;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.CacheDirUtils;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.NumberUtils;
import com.lorlator.runner.widget.PagerSlidingTabStrip;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.List;

/**
 * 我的订单
 */
public class OrderManagerActivity extends BaseActivity {
	/**
	 * Day indexes from 1 to 3. Each one is sent to the server as q.day, and the index minus one is
	 * its slot in fragments, adapters and lists.
	 */
	public static final int POSITION_TODAY = 1;
	public static final int POSITION_TOMORROW = 2;
	public static final int POSITION_AFTERTOMORROW = 3;
	
	/**
	 * Request code checked in onActivityResult. A RESULT_OK result for it makes the today adapter
	 * run initLadingRequest.
	 */
	public static final int REQUEST_SIGN_RC_CODE = 0x0015;
	
	private FragmentManager fragmentManager;
	/**
	 * These are the pages the pager adapter returns, and the same objects are stored in
	 * fragments[0..2].
	 */
	MyOrderFragment fragment_1, fragment_2, fragment_3;
	
	@ViewInject(R.id.tabs_c)
	private PagerSlidingTabStrip tabs;
	@ViewInject(R.id.pager_c)
	private ViewPager pager;
	@ViewInject(R.id.count_tomorrow)
	private TextView numTomorrow;
	@ViewInject(R.id.count_today)
	private TextView numToday;
	@ViewInject(R.id.count_aftertomorrow)
	private TextView numAfterTomorrow;
	private OrderManagerPagerAdapter pageAdapter;
	
	/**
	 * Counts from the last successful list response. setOrderCountValue renders them as badges.
	 */
	private int todayCount = 0;
	private int tomorrowCount = 0;
	private int afterTomorrowCount = 0;
	
	@SuppressWarnings("unused")
	private boolean isTodayShowed = false;

	@SuppressWarnings({ "unchecked" })
	MyOrderFragment[] fragments = new MyOrderFragment[3];
	
	/**
	 * One adapter per day, in the same slot order as fragments.
	 */
	private MyOrderAdapter[] adapters = new MyOrderAdapter[3];
	
	/**
	 * Cached order list per day, in the same slot order. An empty entry makes initFragmentData
	 * fetch from the server instead of reusing it.
	 */
	List[] lists = new List[3];
	
	@Override
	protected void initData() {
		replaceTitle();
		// The pages must exist before the pager adapter is attached, because getItem returns the
		// fragment fields and would return null before they are set.
		initFragmentsAdpters();
		fragmentManager = getSupportFragmentManager();
		pageAdapter = new OrderManagerPagerAdapter(fragmentManager);
		pager.setAdapter(pageAdapter);
		tabs.setViewPager(pager);
		// The extra key is read exactly as spelled. Without it, position 0, the today tab, is
		// selected.
		pager.setCurrentItem(getIntent().getIntExtra("currnetItem", 0));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The tab strip styling is applied again each time the activity resumes.
		setTabsValue();
	}

	private void initFragmentsAdpters() {
		fragment_1 = new MyOrderFragment.Builder().setIndex(POSITION_TODAY).build();
		fragment_2 = new MyOrderFragment.Builder().setIndex(POSITION_TOMORROW).build();
		fragment_3 = new MyOrderFragment.Builder().setIndex(POSITION_AFTERTOMORROW).build();
		fragments[0] = fragment_1;
		fragments[1] = fragment_2;
		fragments[2] = fragment_3;
		
		for (int i = 0; i < 3; i++) {
			// Each day gets its own adapter, so refreshing one day's items leaves the other pages
			// unchanged.
			adapters[i] = new MyOrderAdapter.Builder(this).build();
		}
	}
	
	private void replaceTitle() {
		View tv = LayoutInflater.from(mContext).inflate(
				R.layout.center_title, null);
		((TextView)tv.findViewById(R.id.tv_title))
					.setText("我的订单");
		// Labels the right title button. rightClick below opens OrderHistoryActivity.
		rightFunc.setText("历史订单");
		replaceCenterLay(tv);
	}
	
	private void setTabsValue() {
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setTextSize((int)getResources()
				.getDimension(R.dimen.common_text_size_15));
		tabs.setUnderlineColorResource(R.color.line_color);
		tabs.setUnderlineHeight((int)getResources()
				.getDimension(R.dimen.tab_underline_height));
		tabs.setIndicatorHeight((int)getResources()
				.getDimension(R.dimen.tab_line_height));
		tabs.setIndicatorColorResource(R.color.lorlator_theme_color);
		tabs.setIndicatorPadding((int)getResources()
				.getDimension(R.dimen.tab_height));
		tabs.setSelectedTextColorResource(R.color.lorlator_theme_color);
		tabs.setTextColorResource(R.color.tab_text_color);
		tabs.setTabBackground(Color.TRANSPARENT);
	}
	
	@SuppressWarnings("unchecked")
	public void initFragmentData(int index) {
		// Valid indexes are 1 to 3. For example, index 2 checks lists[1]: if that list is empty,
		// tomorrow's orders are requested; otherwise the cached list goes straight into
		// adapters[1] and fragments[1]. An index of 0 or below is only logged.
		if (index > 0) {
			boolean flag = CommonUtils.isEmpty(lists[index -1]);
			if (flag){
				requestOrderListData(index);
			} else {
				loadDataToFragment(index);
			}
		} else {
			LogUtils.e("initFragmentData-index error.");
		}
	}
	
	public void loadDataToFragment(int index) {
		// The day's adapter gets the cached list before it is handed to the fragment, so the page
		// shows the latest items.
		adapters[index - 1].refreshItems(lists[index - 1]);
		fragments[index - 1].setAdapter(adapters[index - 1]);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		debug("orderManager : " + requestCode + ", result : " + resultCode);
		// 16 and 17 are literal request codes. Today's orders are reloaded for 16 with RESULT_OK,
		// and for 17 with RESULT_OK or 257. For 17 with 256, and for REQUEST_SIGN_RC_CODE with
		// RESULT_OK, initLadingRequest runs on the today adapter, guarded against the adapter or
		// page not yet existing.
		if (requestCode == 16 && Activity.RESULT_OK == resultCode) {
			requestOrderListData(POSITION_TODAY);
		} else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
			toShowToast("开始配送吧");
			requestOrderListData(POSITION_TODAY);
		} else if (requestCode == 17 && resultCode == 256) { 
			LogUtils.i("-------------------使用PAY_LATE----------------");
			if (adapters[0] != null && fragment_1 != null) {
				adapters[0].initLadingRequest("开始配送吧");
			}
		} else if (requestCode == 17 && resultCode == 257) {
			requestOrderListData(POSITION_TODAY);
		} else if (requestCode == REQUEST_SIGN_RC_CODE && resultCode == Activity.RESULT_OK) {
			if (adapters[0] != null && fragment_1 != null) {
				adapters[0].initLadingRequest("开始配送吧");
			}
		}
		
		// This check ignores the request code, so a 291 result from any child closes this screen,
		// even after a branch above has started a reload.
		if (resultCode == 291) {
			finish();
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.order_manager_layout;
	}

	/**
	 * 
	 * @param day 当前默认请求什么时间段的订单
	 */
	public void requestOrderListData(final int day) {
		/**
		 * day 1=今天 2=明天 3=后天 
		 */
		fragments[day - 1].showOnlyView(fragments[day - 1].getLoading());
		
		// The day's page has already switched to its loading view. The day number is then sent as
		// the q.day query parameter, for example 2 for tomorrow.
		RequestParams p = new RequestParams();
		p.addQueryStringParameter("q.day", day + "");
		NetRequest request = new NetRequest(mContext, p);
		LogUtils.i("公共参数" + p);
		String url = "http://api.delivery.example/order/query";
		request.request(url, 
				new ResponseCallback<JsonBean<PageData<OrderBean>>>(
						mContext, 
						new TypeReference<JsonBean<PageData<OrderBean>>>(){}.getType(),
						false) {
			@Override
			public void failure(JsonBean<PageData<OrderBean>> bean) {
				// On failure the page shows its load-failed view and the server message appears as
				// a toast. Only the exact session-timeout message sends the user to the login
				// page.
				fragments[day - 1].showOnlyView(fragments[day - 1].getLoadFail());
				toShowToast(bean.getMsg());
				if (TextUtils.equals(bean.getMsg(), "会话超时请重新登录")) {
					((BaseActivity)mContext).toLoginPage();
				}
			}

			@Override
			public void success(JsonBean<PageData<OrderBean>> bean) {
				// The result list replaces this day's cache. The extra block carries counts for
				// all three days, so one request refreshes every badge.
				lists[day - 1] = bean.getData().getResult();
				loadDataToFragment(day);
				setOrderCount(bean.getData().getExtra().getToday(), bean
						.getData().getExtra().getTomorrow(), bean.getData()
						.getExtra().getTheDayAfterTomorrow());
			}
		});
	}
	
	@Override
	protected void rightClick() {
		Intent i = new Intent(this, OrderHistoryActivity.class);
		startActivity(i);
	}

	public void setOrderCount(int todayCount, int tomorrowCount, int aftertomorrowCount) {
		this.todayCount = todayCount;
		this.tomorrowCount = tomorrowCount;
		this.afterTomorrowCount = aftertomorrowCount;
		setOrderCountValue();
	}
	
	private void setOrderCountValue() {
		// Each badge shows its count and is set to GONE when the count is zero. For example,
		// counts of 3, 0 and 1 show the today and day-after badges and hide tomorrow's.
		numTomorrow.setText("" + tomorrowCount);
		if (tomorrowCount != 0) {
			numTomorrow.setVisibility(View.VISIBLE);
		} else {
			numTomorrow.setVisibility(View.GONE);
		}
		numToday.setText("" + todayCount);
		if (todayCount != 0) {
			numToday.setVisibility(View.VISIBLE);
		} else {
			numToday.setVisibility(View.GONE);
		}
		
		numAfterTomorrow.setText("" + afterTomorrowCount);
		if (afterTomorrowCount != 0) {
			numAfterTomorrow.setVisibility(View.VISIBLE);
		} else {
			numAfterTomorrow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示二维码
	 * @param bean
	 */
    final void showQRCodeDialog(OrderBean bean) {
    	// Collection money is divided by 100 and formatted to 2 decimals, so 1250 becomes 12.5
    	// before formatting. The formatted arrival time and the order number are also passed to
    	// the dialog.
    	QRCodeDialog dialog = QRCodeDialog.newInstance(
    			NumberUtils.formatNumber(
						(double)bean.getFeePrice().getCollectionMoney() / (double)100, 2), 
						CommonUtils.formatTime(bean.getArrivalTime()),
						bean.getOrderNo());
		// mContext is cast to this activity to get its support fragment manager.
		dialog.show(((OrderManagerActivity)mContext).getSupportFragmentManager(), "qrcode");
    }
    
    /**
     * 显示二维码之前需要获取二维码
     * @param bean
     */
    public void getQRCodeAndShow(final OrderBean bean) {
    	// The progress dialog stays up until the download either succeeds or fails.
    	showPDialog();
    	NetRequest request = new NetRequest(mContext, null);
    	String url = "http://api.delivery.example/pay/alipay-qrcode/" + bean.getOrderNo();
    	// Each order's image is saved as <orderNo>.jpg in the qrcode cache folder, so every order
    	// has its own file.
    	String targetPath = CacheDirUtils.getCacheDir(mContext, "qrcode").getAbsolutePath() + 
    			"/" + bean.getOrderNo() + ".jpg";
    	request.download(url, 
    			targetPath, 
    			true, 
    			true, 
    			new RequestCallBack<File>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						dismisssProgressDialog();
						toShowToast(error.getMessage());
					}

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("onStart request URL : " + getRequestUrl());
					}

					@Override
					public void onSuccess(ResponseInfo<File> info) {
						debug("onSuccess : " + info.result.getAbsolutePath());
						dismisssProgressDialog();
						// After a successful download the dialog opens, and today's list is
						// requested again.
						showQRCodeDialog(bean);
						if (mContext instanceof OrderManagerActivity) {
							requestOrderListData(POSITION_TODAY);
						}
					}
    	});
    }
	
	/** 进度对话框 **/
	private CustomerProgressDialog dialog = null;
	/**
	 * The dialog field is reused while it is set, and a new dialog is created only when the field
	 * is null.
	 */
	@Override
	public void showPDialog() {
		if (dialog == null) {
			dialog = getProgressDialog();
		}
		dialog.show();
	}
	
	@Override
	public void dismisssProgressDialog() {
		// Clearing the field after dismiss makes the next showPDialog build a new dialog. When no
		// dialog exists, nothing happens.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public FragmentManager getFManager() {
		return fragmentManager;
	}

	/**
	 * A fixed three-page adapter. The page count comes from titles, and positions 0, 1 and 2 map
	 * to the today, tomorrow and day-after pages; any other position returns null.
	 */
	public class OrderManagerPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "今天", "明天", "后天" };
		
		public OrderManagerPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			MyOrderFragment fragment = null;
			switch (position) {
			case 0:
				fragment = fragment_1;
				break;
			case 1:
				fragment = fragment_2;
				break;
			case 2:
				fragment = fragment_3;
				break;

			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			
			return titles[position];
		}
	}
}
