/*
 * Abstract base for the app's screens. onCreate fixes portrait orientation, requests the title
 * window feature, pushes the activity onto ActivityStack, inflates the subclass layout, wires the
 * custom title bar, injects views and then calls initData. The lifecycle callbacks record the
 * current state in activityState, report to analytics and cancel pending requests on stop. Shared
 * helpers cover local broadcasts, a lazily built progress dialog, a city list cached in
 * preferences as JSON, login redirection that first clears the stored ticket, and refreshing the
 * user profile through UserInfoCallback.
 */
package com.lorlator.runner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.analytics.UmengAnalytics;
import com.lorlator.runner.manager.ActivityStack;
import com.lorlator.runner.manager.RequestManager;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.dialog.CustomerProgressDialog;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.ToastUtil;
import com.lorlator.runner.widget.ProgressDialogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

/**
 * 带有公共标题栏的Activity
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Activity状态
	 */
	public enum ActivityState {
		CREATE,
		START,
		RESUME,
		PAUSE,
		STOP,
		DESTORY
	}

	protected TextView title;
	public TextView leftFunc, rightFunc;
	/**
	 * Each lifecycle callback overwrites this, so it always holds the last lifecycle callback that
	 * ran.
	 */
	public ActivityState activityState = ActivityState.CREATE;
	private FrameLayout leftLay, rightLay;
	private FrameLayout centerLay;
	public Context mContext;
	public UmengAnalytics umengAnalytics;
	private LocalBroadcastManager lbm;
	private View titleBar;
	private View.OnClickListener titleClick = new TitleClickListener(this);
	private CustomerProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		debug(getClass().getSimpleName() + " onCreate");
		mContext = this;
		umengAnalytics = new UmengAnalytics(mContext);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires window features to be requested before setContentView, so this step
		// must stay ahead of the layout being set.
		if (isWithTitle()) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		} else {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		ActivityStack.getInstance().push(this);
		setContentView(getLayoutId());
		// The custom title layout is installed only after the content view exists; until then the
		// title fields stay null.
		if (isWithTitle()) {
			initTitle();
		}
		// Injection and initData both run after the layout is set, so subclasses can use their
		// views in initData.
		ViewUtils.inject(this);
		initData();
		activityState = ActivityState.CREATE;
	}

	private void initTitle() {
		// This only takes effect because onCreate requested FEATURE_CUSTOM_TITLE for this same
		// case.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		titleBar = findViewById(R.id.title_lay);
		leftLay = (FrameLayout) titleBar.findViewById(R.id.left_lay);
		rightLay = (FrameLayout) titleBar.findViewById(R.id.right_lay);
		centerLay = (FrameLayout) titleBar.findViewById(R.id.center_lay);
		leftFunc = (TextView) titleBar.findViewById(R.id.left_img);
		rightFunc = (TextView) titleBar.findViewById(R.id.right_img);
		title = (TextView) titleBar.findViewById(R.id.center_txt);
		leftLay.setOnClickListener(titleClick);
		rightLay.setOnClickListener(titleClick);
	}

	/**
	 * 是否需要标题栏
	 */
	public boolean isWithTitle() {
		// Subclasses return false to drop the title bar; the title views then stay null, so
		// setTitle, setLeftDrawable and the other title helpers must not be called.
		return true;
	}

	/**
	 * 设置标题
	 */
	protected void setTitle(String str) {
		title.setText(str);
	}

	/**
	 * 标题左按钮响应
	 */
	protected void leftClick() {
		onBackPressed();
	}

	/**
	 * 标题右按钮响应
	 */
	protected void rightClick() {
	}

	/**
	 * 标题栏右侧布局
	 */
	protected void replaceRightLay() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * LocalBroadcastManager实例化方法
	 * 
	 */
	protected LocalBroadcastManager createLocalBroadcastManager() {
		// Uses the application context, so the manager is not tied to this activity instance.
		return LocalBroadcastManager.getInstance(mContext.getApplicationContext());
	}

	/**
	 * 发送广播
	 * 
	 */
	protected <T extends Serializable> void sendLocalBroadcast(T data, String actionName) {
		// An empty action name sends nothing. The data is stored under an extra whose key is the
		// action name, so receivers read it back with that same key.
		if (!TextUtils.isEmpty(actionName)) {
			if (null == lbm) {
				lbm = createLocalBroadcastManager();
			}
			Intent intent = new Intent(actionName);
			intent.putExtra(actionName, data);
			lbm.sendBroadcast(intent);
		}
	}

	/**
	 * 注册接收广播者
	 * 
	 */
	protected void registerLocalBroadcastReceiver(BroadcastReceiver bReceiver, IntentFilter iFilter) {
		// Null arguments are ignored, and the manager is created on first use.
		if (null != bReceiver && null != iFilter) {
			if (null == lbm) {
				lbm = createLocalBroadcastManager();
			}
			lbm.registerReceiver(bReceiver, iFilter);
		}
	}

	/**
	 * 注销接收广播者
	 * 
	 */
	protected void unRegisterLocalBroadcastReceiver(BroadcastReceiver bReceiver) {
		// Does nothing if this activity never created a manager, for example when no receiver was
		// registered.
		if (null != lbm && null != bReceiver) {
			lbm.unregisterReceiver(bReceiver);
		}
	}

	/**
	 * 标题栏中间替换view
	 */
	protected void replaceCenterLay(View view) {
		// Clears the center slot first, so the given view becomes its only child.
		centerLay.removeAllViews();
		centerLay.addView(view);
	}

	protected abstract void initData();

	protected abstract int getLayoutId();

	public void debug(String str) {
		LogUtils.debug(str);
	}

	@Override
	protected void onStart() {
		super.onStart();
		debug(getClass().getSimpleName() + " onStart");
		activityState = ActivityState.START;
	}

	@Override
	protected void onResume() {
		super.onResume();
		debug(getClass().getSimpleName() + " onResume");
		activityState = ActivityState.RESUME;
		umengAnalytics.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		debug(getClass().getSimpleName() + " onPause");
		activityState = ActivityState.PAUSE;
		umengAnalytics.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		debug(getClass().getSimpleName() + " onStop");
		activityState = ActivityState.STOP;
		// Every stop cancels all requests held by the shared RequestManager instance.
		RequestManager.getInstance().cancelAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		debug(getClass().getSimpleName() + " onDestroy");
		activityState = ActivityState.DESTORY;
	}

	public String getStringFromRes(int stringId) {
		// Falls back to an empty string when the resource lookup throws.
		String str = "";
		try {
			str = mContext.getResources().getString(stringId);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error(e.getMessage());
		} finally {
		}
		return str;
	}

	public HorseApplication getApp() {
		return (HorseApplication) getApplication();
	}

	/**
	 * 显示等待dialog
	 */
	protected void showPDialog() {
		// The dialog is built on first show; dismisssProgressDialog nulls it, so the next show
		// builds a new one.
		if (null == dialog) {
			dialog = getProgressDialog();
		}
		dialog.show();
	}

	/**
	 * 取消显示等待dialog
	 */
	public void dismisssProgressDialog() {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
	}

	protected CustomerProgressDialog getProgressDialog() {
		return ProgressDialogFactory.create(mContext);
	}

	public String getCityId() {
		// Returns the city the user chose from preferences, or the application's default id when
		// none is stored.
		String id = PrefsHelper.getInstance(mContext).getString("city_id_choseen_key", getApp().getDefaultCityId());
		return id;
	}

	public String getCityName() {
		String name = PrefsHelper.getInstance(mContext).getString("city_name_choseen_key", getApp().getDefaultCityName());
		return name;
	}

	protected List<CityBean> getCityListDataFromLocal() {
		String json = PrefsHelper.getInstance(getApplicationContext()).getString("cityListJson", "");
		BaseListBean<CityBean> listBean = null;
		List<CityBean> cityList = null;
		try {
			// If nothing is cached or parsing fails, the exception is caught and null is returned.
			listBean = JSON.parseObject(json, new CityListTypeReference(this).getType());
			cityList = listBean.getData();
		} catch (Exception e1) {
			LogUtils.error(e1.getMessage());
		} finally {
			listBean = null;
		}
		return cityList;
	}

	public boolean isCityCodeValid(String targetCode) {
		boolean valid = false;
		// An empty code is rejected without reading the cached list.
		if (TextUtils.isEmpty(targetCode)) {
			return valid;
		}
		List<CityBean> data = getCityListDataFromLocal();
		if (!CommonUtils.isEmpty(data)) {
			for (CityBean cityBean : data) {
				// Linear scan over the cached cities; the first id that matches makes the code
				// valid.
				if (cityBean.getCityId().equals(targetCode)) {
					valid = true;
					break;
				}
			}
		}
		return valid;
	}

	/**
	 * 检测网络是否链接
	 */
	public boolean toCheckNetWorkValid() {
		// When there is no network, it shows a toast and returns false, so callers can simply skip
		// the request.
		if (!AppUtils.isNetworkAvailable(this)) {
			toShowToast("网络不给力");
			return false;
		}
		return true;
	}

	/**
	 * toast显示
	 * 
	 */
	public void toShowToast(String msg) {
		// Empty messages are skipped, so no blank toast appears.
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show(mContext, msg);
		}
	}

	public void toShowToast(int i) {
		ToastUtil.show(mContext, i);
	}

	/**
	 * 显示登录提示
	 */
	public void showLoginDialog(String msg) {
		CommonDialog dialog = CommonDialog.newInstance("提示", msg, "取消", "登录");
		dialog.setAction(new LoginDialogAction(this));
		dialog.show(getSupportFragmentManager(), "loginDialog");
	}

	/**
	 * 跳转至登录页面
	 */
	public void toLoginPage() {
		// Clears the ticket in both preferences and the application before opening login, using
		// request code 1 for the result.
		PrefsHelper.getInstance(mContext).putString("ticket_key", "");
		getApp().setTicket("");
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * 跳转至登录页面
	 */
	public void toLoginPage(int requestType) {
		PrefsHelper.getInstance(mContext).putString("ticket_key", "");
		getApp().setTicket("");
		Intent intent = new Intent(mContext, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the existing back stack, so login becomes the
		// only screen; requestType is passed along as an extra.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("requestType", requestType);
		startActivity(intent);
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLogin() {
		return getApp().isLoggedIn();
	}

	/**
	 * 刷新登录用户信息
	 * 
	 */
	protected void refreshUserInfo(UserBean userBean) {
		// saveUser runs before the null check, so a null bean is passed to it as well. A non-null
		// bean is saved again, together with its audit status and id.
		getApp().saveUser(userBean);
		if (null != userBean) {
			getApp().setAuditStatus(userBean.getAuditStatus());
			getApp().saveUser(userBean);
			getApp().setUserId(userBean.getId());
		}
	}

	/**
	 * 保存城市列表信息
	 * 
	 */
	public void saveCityList(BaseListBean<CityBean> listBean) {
		// Writes under "cityListJson", the same key that getCityListDataFromLocal reads back.
		String jsonVal = JSON.toJSONString(listBean);
		PrefsHelper.getInstance(getApplicationContext()).putString("cityListJson", jsonVal);
	}

	public void setLeftDrawable(int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
		// intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftFunc.setCompoundDrawables(drawable, null, null, null);
	}

	public void setRightDrawable(int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		rightFunc.setCompoundDrawables(null, null, drawable, null);
	}

	public FrameLayout getRightLay() {
		return rightLay;
	}

	/**
	 * 刷新用户信息
	 */
	public void requestUserInfo() {
		RequestParams params = new RequestParams();
		NetRequest request = new NetRequest(mContext, params);
		// Requests the member info with empty parameters; UserInfoCallback then stores the
		// returned user or clears it.
		request.request("http://member.courier.example/memberInfo", new UserInfoCallback(this, mContext, new UserInfoTypeReference(this).getType(), false));
	}

	public void setTitleContent(String title) {
		// Unlike setTitle, an empty title leaves the current text unchanged.
		if (!TextUtils.isEmpty(title)) {
			this.title.setText(title);
		}
	}
}
