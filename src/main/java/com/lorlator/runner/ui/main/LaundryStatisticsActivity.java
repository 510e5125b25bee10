/*
 * Shows the clothing counts for one order on three tabbed pages, one each for wash, iron and
 * jingxi items. initData reads the order from the "data" bundle, builds the pager and requests the
 * order's config, which fills the three adapters and picks the starting tab. The confirm button
 * checks that something is payable, turns every item with a count above zero into URL parameters,
 * and posts a price request. A successful response opens BillActivity, and if that returns
 * PAY_SUCCESS or PAY_LATE this screen finishes with the same code. Both requests set isLoading,
 * which makes back presses do nothing until they complete.
 */
package com.lorlator.runner.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.IronAdapter;
import com.lorlator.runner.adapter.OrderAmountAdapter;
import com.lorlator.runner.binding.ActLaundryStaticBinding;
import com.lorlator.runner.bean.DeliveryPriceBean;
import com.lorlator.runner.bean.DeliveryPriceParameterBean;
import com.lorlator.runner.bean.DeliveryProperty;
import com.lorlator.runner.bean.DeliveryPropertySku;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.setting.FAQActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

//核对洗衣单
@SuppressWarnings("deprecation")
public class LaundryStatisticsActivity extends DataBindActivity<ActLaundryStaticBinding> {
	/**
	 * Request code used when opening BillActivity; onActivityResult only acts on results for this
	 * code.
	 */
	public static final int TO_BILL_PAGE = 0x10;
	public static final int PAY_LATE = 0X100;
	/**
	 * PAY_SUCCESS equals Activity.RESULT_OK (-1), so it is passed through as a normal OK result.
	 */
	public static final int PAY_SUCCESS = -1;
	public static final int PAY_FAIL_404 = 0X101;
	public static final int PAY_FAIL_500 = 0X110;
	/**
	 * True from a request's onStart until its success or failure callback runs; onBackPressed
	 * ignores back while it is set.
	 */
	private boolean isLoading = false;
	private StaticAdapter staticAdapter;
	/**
	 * Created once in initFragment and handed out by StaticAdapter according to page position.
	 */
	private BaseFragment laundryStatic, ironStatic, jingxiStatic;
	private OrderAmountAdapter washAdapter;
	private IronAdapter ironAdapter;
	private IronAdapter JingxiAdapter;
	private DeliveryProperty deliveryProperty;
	private DeliveryPriceBean priceBean;

	private long arrivalTime;

	private String orderNumber;

	private int goodsType;

	private DeliveryPriceParameterBean deliveryPriceParameterBean;

	/**
	 * Item lists from the config response; they stay null until that request succeeds and are read
	 * again by urlEncoding.
	 */
	private List<DeliveryPropertySku> washList ,ironList , jingxiList;
	private boolean payable = false;
	/**
	 * Tab shown after the config loads: 0 by default, 2 when jingxi items exist.
	 */
	private int currentPage = 0;
	@Override
	protected int getLayoutId() {

		return R.layout.act_laundry_static;
	}

	@Override
	protected void initData() {
		// MyOrderAdapter's bundle comes under "data" (MyOrderFragment.toActivityByIntent).
		Bundle data = getIntent().getBundleExtra("data");
		orderNumber = data.getString("orderNumber");
		// goodsType falls back to 8 when the bundle lacks it, and it is sent with both requests.
		goodsType = data.getInt("goodsType", 8);
		Logger.logDebug("获取goodsType:"+goodsType);
		// arrivalTime falls back to 0 and is only forwarded to BillActivity.
		arrivalTime = data.getLong("arrivalTime", 0);
		replaceTitle();
		deliveryPriceParameterBean = new DeliveryPriceParameterBean();
		initFragment();
		// Runs after initFragment, so the adapters already exist when the config callback fills
		// them.
		requestUnivalence();
		contentBind.tvConfirmAmount.setOnClickListener(onClickListener);
	}

	private void initFragment() {
		laundryStatic = new LaundryStaticFragment();
		ironStatic = IronStaticFragment.getInstance(1);
		jingxiStatic = IronStaticFragment.getInstance(2);
		((IronStaticFragment) ironStatic).setLabelValue(getResources().getString(R.string.label_iron));
		((IronStaticFragment) jingxiStatic).setLabelValue(getResources().getString(R.string.label_jingxi));
		staticAdapter = new StaticAdapter(getSupportFragmentManager());
		contentBind.viewPager.setAdapter(staticAdapter);

		contentBind.tabStrip.setViewPager(contentBind.viewPager);
		// 设置Tab的属性
		setTapsValue();
		// The adapters are built here, before any config response can arrive, and the success
		// callback writes into them.
		initAdapter();

	}

	private void initAdapter() {
		washAdapter = new OrderAmountAdapter(LaundryStatisticsActivity.this);
		ironAdapter = new IronAdapter(mContext);
		JingxiAdapter = new IronAdapter(mContext);
	}

	/**
	 * Three fixed pages; the titles array sets the page count, and its order matches the positions
	 * in getItem.
	 */
	class StaticAdapter extends FragmentPagerAdapter {
		// 标题
		private final String[] titles = { "袋洗服务", "熨烫服务","精洗服务" };

		public StaticAdapter(FragmentManager fm) {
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

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0..2 would return null, but getCount limits the pager to these
			// three.
			BaseFragment baseFragment = null;
			switch (position) {
			case 0:
				baseFragment = laundryStatic;
				break;
			case 1:
				baseFragment = ironStatic;
				break;
			case 2:
				baseFragment = jingxiStatic;
				break;
			}
			return baseFragment;
		}
	}

	private void setTapsValue() {
		contentBind.tabStrip.setShouldExpand(true);
		contentBind.tabStrip.setDividerColor(0);
		contentBind.tabStrip.setTextSize((int) getResources().getDimension(R.dimen.common_text_size_15));
		contentBind.tabStrip.setUnderlineColorResource(R.color.line_color);
		contentBind.tabStrip.setUnderlineHeight((int) getResources().getDimension(R.dimen.tab_underline_height));
		contentBind.tabStrip.setIndicatorHeight((int) getResources().getDimension(R.dimen.tab_line_height));
		contentBind.tabStrip.setIndicatorColorResource(R.color.lorlator_theme_color);
		contentBind.tabStrip.setIndicatorPadding((int) getResources().getDimension(R.dimen.tab_height));
		contentBind.tabStrip.setSelectedTextColorResource(R.color.lorlator_theme_color);
		contentBind.tabStrip.setTextColorResource(R.color.tab_text_color);
		contentBind.tabStrip.setTabBackground(0);
	}

	private void replaceTitle() {
		actBinding.getTitleBar().titleViewVisible.set(View.VISIBLE);
		actBinding.getTitleBar().leftVisible.set(View.VISIBLE);
		actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
		actBinding.getTitleBar().titleText.set("衣物明细");
		actBinding.getTitleBar().titleText.set("衣物明细");
		actBinding.getTitleBar().rightText.set("洗衣说明");
	}

	/**
	 * 请求订单金额
	 */
	private void requestAmount() {
		// Payable is recomputed on every tap and overrides any earlier value, including the one
		// set by the config callback.
		checkPayable();
		if (isPayable()) {
			RequestParams params = null;
			// All parameters go in the query string built by urlEncoding; the request object
			// itself is null.
			String url = "http://runner.example/order/goodsType/price?" + urlEncoding();
            new HttpUtil(mContext, params).post(url,
					new StringRequestCallBackImpl<JsonBean<DeliveryPriceBean>>(mContext,
							new TypeReference<JsonBean<DeliveryPriceBean>>() {
							}.getType()) {

						@Override
						public void failure(JsonBean<DeliveryPriceBean> failBean) {
							stopLoading();
							isLoading = false;
							toShowToast(failBean.getMsg());
							Logger.logError("error code:" + Integer.valueOf(failBean.getCode()).intValue());
							// This specific failure message means the order is already paid, so
							// the screen closes with PAY_SUCCESS as if it had succeeded.
							if ("订单已经支付".equals(failBean.getMsg())) {
								backToDelivery(PAY_SUCCESS);
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							showLoading();
							isLoading = true;
						}

						@Override
						public void success(JsonBean<DeliveryPriceBean> deliveryPrice) {
							stopLoading();
							isLoading = false;
							// priceBean must be stored before toBillPage, which puts it into the
							// intent.
							priceBean = deliveryPrice.getData();
							toBillPage(TO_BILL_PAGE);
						}
					});
		} else {
			toShowToast("请先输入数量");
		}

	}

	/**
	 * 请求唯一价格
	 */
	private void requestUnivalence() {
		RequestParams params = new RequestParams();
		// Order number and goods type select the config returned for this order.
		params.addQueryStringParameter("orderNo", orderNumber);
		params.addQueryStringParameter("goodsType", goodsType + "");
            new HttpUtil(mContext, params).get("http://runner.example/order/goodsType/config", new StringRequestCallBackImpl<JsonBean<DeliveryProperty>>(
                    mContext, new TypeReference<JsonBean<DeliveryProperty>>() {
            }.getType()) {

				@Override
				public void failure(JsonBean<DeliveryProperty> failBean) {
					stopLoading();
					isLoading = false;
					Logger.logDebug("config fail:" + failBean);
					toShowToast(failBean.getMsg());
					((LaundryStaticFragment) laundryStatic).setListVisiable(false);
				}

				@Override
				public void onStart() {
					super.onStart();
					showLoading();
					isLoading = true;
				}

				@Override
				public void success(JsonBean<DeliveryProperty> deliveryProperty1) {
					stopLoading();
					isLoading = false;
					deliveryProperty = deliveryProperty1.getData();
					Logger.logDebug("config success:" + deliveryProperty1);
					washList = deliveryProperty.getWash();
					ironList = deliveryProperty.getIron();
					jingxiList = deliveryProperty.getJingxi();
					// Each list only updates its adapter when non-empty, so a missing category
					// leaves its page with no items.
					if (!DateUtils2.isEmpty(washList)) {
						washAdapter.refreshItems(washList);
						currentPage = 0;
					}
					if (!DateUtils2.isEmpty(ironList)) {
						ironAdapter.refreshItems(ironList);
						contentBind.tvTipIron.setVisibility(View.VISIBLE);
					}
					// The jingxi branch runs last, so it overrides currentPage. It also hides the
					// wash list, locks swiping, disables tabs 0 and 1, and marks the order
					// payable.
					if(!DateUtils2.isEmpty(jingxiList)) {
						JingxiAdapter.refreshItems(jingxiList);
						currentPage = 2;
						contentBind.tvTipExquisite.setVisibility(View.VISIBLE);
						((LaundryStaticFragment) laundryStatic).setListVisiable(false);
						contentBind.viewPager.setScrollable(false);
						contentBind.tabStrip.setUnuesableById(0);
						contentBind.tabStrip.setUnuesableById(1);
						setPayable(true);
					}
					// Example: if wash and jingxi are both non-empty, currentPage ends as 2 and
					// the pager opens on the jingxi tab.
					contentBind.viewPager.setCurrentItem(currentPage);
				}
			});
	}

	/**
	 * 返回页面
	 *
	 */
	private void backToDelivery(int result) {
		// Sets the given code as the result and closes; used both for the already-paid case and
		// for results relayed from the bill page.
		setResult(result);
		finish();
	}

	/**
	 * 检查是否可支付
	 */
	private void checkPayable() {
		// Payable when at least one wash item is counted or any jingxi item exists. Example: wash
		// total 0 and jingxi empty gives false, and the tap shows "请先输入数量".
		if (washAdapter.getCountTotal() > 0 || !DateUtils2.isEmpty(jingxiList)) {
			setPayable(true);
		} else {
			setPayable(false);
		}
	}

	/**
	 * 把参数转化成url拼接
	 */
	private String urlEncoding() {
		deliveryPriceParameterBean.setGoodsType(goodsType);
		deliveryPriceParameterBean.setOrderNo(orderNumber);

		// Example: order "A1" with goodsType 8 gives "orderNo=A1&goodsType=8", followed by the
		// wash, iron and jingxi item pairs.
		String url = "orderNo=" + orderNumber + "&goodsType=" + goodsType;
		url += generateUrlParam("wash", washList);
		url += generateUrlParam("iron", ironList);
		url += generateUrlParam("jingxi", jingxiList);
		Logger.logDebug("url参数为：" + url);
		return url;
	}

	/**
	 * Indexes are positions in the full list, so items with a count of zero leave gaps. Example:
	 * wash counts [0, 2] with code X at index 1 give "&wash[1].code=X&wash[1].num=2".
	 */
	private String generateUrlParam(String type, List<DeliveryPropertySku> skus)
	{
		String str = "";
		if(DateUtils2.isEmpty(skus))
		{
			return str;
		}
		for(int i = 0; i < skus.size(); i++)
		{
			DeliveryPropertySku sku = skus.get(i);
			if(sku.getNum() > 0)
			{
				str += ("&"+type+"[" +i+"].code="+ sku.getCode() + "&"+type+"[" +i+"].num="+ sku.getNum());
			}
		}
        return str;
    }

	public boolean isPayable() {
		return payable;
	}

	public void setPayable(boolean payable) {
		this.payable = payable;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			default:
				break;
			case R.id.tv_confirm_amount:
				requestAmount();
				break;
			}
		}
	};

	/**
	 * These adapters are only set once initAdapter has run inside initFragment; before that the
	 * getters return null.
	 */
	public OrderAmountAdapter getWashAdapter() {
		return washAdapter;
	}

	public IronAdapter getIronAdapter() {
		return ironAdapter;
	}

	public IronAdapter getJingxiAdapter() {return JingxiAdapter;}



	/**
	 * washCount is read from the wash adapter at the moment of the call, so it reflects the counts
	 * as they were on tap.
	 */
	private void toBillPage(int request_bill) {
		Intent intent = new Intent(this, BillActivity.class);
		intent.putExtra("deliveryProperty", deliveryProperty);
		intent.putExtra("priceBean", priceBean);
		intent.putExtra("arrivalTime", arrivalTime);
		intent.putExtra("washCount", washAdapter.getCountTotal());
		startActivityForResult(intent, request_bill);
	}

	@Override
	public void toLoginPage() {
		// Uses request code 1, which onActivityResult does not handle, so returning from login
		// triggers nothing here.
		startActivityForResult(new Intent(mContext, LoginActivity.class),
				1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TO_BILL_PAGE:
			// Any other result from the bill page leaves this screen open so the counts can be
			// changed.
			if (resultCode == PAY_SUCCESS || resultCode == PAY_LATE) {
				backToDelivery(resultCode);
			}
			break;
		}
	}

	@Override
	protected void rightClick() {
		Intent intent = new Intent(mContext, FAQActivity.class);
		intent.putExtra("type", 5);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		Logger.logDebug("按下了BackPressed");
		Logger.logDebug("isLoading:"+isLoading);
		// While a request is running the back press is swallowed, and the user must wait for the
		// callback.
		if(!isLoading) {
			super.onBackPressed();
		}
	}

}
