/*
 * Lists nearby orders for the runner to grab, using the device's coordinates as query parameters.
 * initData asks a logged-in user's LorlatorMainActivity for user info. The audit status then
 * decides between loading orders and showing an audit tips overlay. A guest goes straight to
 * loading. Loading first gets a location fix when either stored coordinate is zero. A saved
 * online-status flag can replace the list with a switch-online prompt. Results from the login,
 * order-detail, city-choice and audit screens refresh the list or fetch user info again. The
 * adapter reports loading, refresh and navigation back through callbacks.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.BidOrderAdapter;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.applib.callback.LoadingView;
import com.lorlator.runner.binding.AuditTipsBinding;
import com.lorlator.runner.binding.BidItemBinding;
import com.lorlator.runner.binding.BidOrderFragmentBinding;
import com.lorlator.runner.bean.AuditTipsData;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.bean.BidOrderBean;
import com.lorlator.runner.bean.CityBean;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.receiver.CityChangeListener;
import com.lorlator.runner.receiver.CityChangedReceiver;
import com.lorlator.runner.ui.BindListFragment;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.user.CertNoAuthActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.third.LocationHelper;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 马上抢单
 */
public class BidOrderFragment extends BindListFragment<BidOrderBean> implements ActivityNavigator {

    private final String TAG = BidOrderFragment.class.getSimpleName();

    /**
     * Request codes that onActivityResult matches. City choice uses the literal 213, so new codes
     * must avoid that value as well.
     */
    public static final int ORDER_DETAIL_REQUEST = 11;
    public static final int LOGIN_FOR_RESULT = 12;
    public static final int APPLY_AUDIT = 13;

    private void doInitData() {
        Logger.logWarn(TAG, "do init data");

        // A zero in either coordinate counts as "no fix yet" and triggers requestLocation. The
        // list is then refreshed from the location callback.
        if (HorseApplication.getInstance().getLatitude() == 0 || HorseApplication.getInstance().getLongitude() == 0) {
            requestLocation();
        } else {
            refreshList();
        }
    }

    /**
     * The listener is registered before requestUserInfo so the reply cannot be missed, and it
     * removes itself on its first call. If the host is not a LorlatorMainActivity, the
     * ClassCastException is caught and only printed, and no list is loaded.
     */
    private void getUserInfoData() {
        Logger.logWarn(TAG, "get user info data");

        LorlatorMainActivity parent = null;
        try {
            parent = (LorlatorMainActivity) getActivity();
            parent.addUserInfoListener(new LorlatorMainActivity.UserInfoListener() {
                @Override
                public void onGetUserInfo(final UserBean userBean) {
                    ((LorlatorMainActivity) getActivity()).removeUserInfoListener(this);

                    // A null user or audit status 31 or higher loads orders. For example, status
                    // 31 loads the list, 25 shows "waiting for confirmation" and 10 shows "apply
                    // first".
                    if (userBean == null || isAuditSuccess(userBean)) {
                        initOnlineData();
                    } else {
                        // 未申请加盟 或者 申请后未成功 的提示
                        handleAuditTips(userBean);
                    }
                }

                /**
                 * 显示审核情况
                 */
                private void handleAuditTips(final UserBean userBean) {
                    // The binding is inflated without attaching so it can be added by hand on top
                    // of the fragment's root. That root must be a ViewGroup.
                    AuditTipsBinding auditTipsBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(mContext), R.layout.audit_tips,
                            (ViewGroup) contentBind.getRoot(), false
                    );
                    final AuditTipsData data = new AuditTipsData();
                    auditTipsBinding.setData(data);
                    View child = auditTipsBinding.getRoot();
                    ((ViewGroup) contentBind.getRoot()).addView(child);
                    // Below 21 means no application yet: the button opens the certification screen
                    // and the list container is hidden. 21 to 30 means pending: the container
                    // stays visible and the button is hidden.
                    if (userBean.getAuditStatus() < 21) {
                        data.tipsContent.set(getString(R.string.audit_tips_no_apply));
                        data.buttonText.set(getString(R.string.audit_tips_btn_to_apply));
                        auditTipsBinding.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses APPLY_AUDIT, so a successful return makes onActivityResult
                                // request the user info again.
                                toPostCert(userBean);
                            }
                        });
                        ((BidOrderFragmentBinding) contentBind).flContent.setVisibility(View.GONE);
                    } else if (userBean.getAuditStatus() < 31) {
                        ((BidOrderFragmentBinding) contentBind).flContent.setVisibility(View.VISIBLE);
                        data.tipsContent.set(getString(R.string.audit_tips_wait_confirm));
                        data.buttonText.set(getString(R.string.audit_tips_btn_wait_confirm));
                        auditTipsBinding.button.setVisibility(View.GONE);
                    }
                }

            });
            parent.requestUserInfo();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void initCityData() {
        // The city label and its click handler appear only when the host activity has a non-empty
        // city id.
        if (!TextUtils.isEmpty(((DataBindActivity) getActivity()).getCityId())) {
            titleBean.leftVisible.set(View.VISIBLE);
            titleBean.leftText.set(((DataBindActivity) getActivity()).getCityName());
            ((BidOrderFragmentBinding) contentBind).includedTitle.leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChooseCity();
                }
            });
        }
    }

    private void initOnlineData() {
        Logger.logWarn(TAG, "int online data");
        // A missing preference defaults to true, so a fresh install takes the online branch.
        if (PrefsHelper.getInstance(mContext).getBoolean("user_online_status", true)) {
            setIngNoFailVisible(false, false, false);
            doInitData();

            // Once online, the failure view means a network error and its button reloads the list.
            setDataFailText(R.string.common_tips_btn_reload, R.string.common_tips_network_error);
            setLoadFailHandler(getOrderListRefreshListener());
        } else {
            // Offline, the failure view is shown at once, with offline text and a button that
            // switches the user online.
            setIngNoFailVisible(false, false, true);
            setDataFailText(R.string.btn_switch_online_open, R.string.tips_off_line);
            setLoadFailHandler(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开该抢单界面开关
                    getApp().setOnline(true);
                    // The flag is stored first so that a later initOnlineData takes the online
                    // branch.
                    PrefsHelper.getInstance(mContext).putBoolean2("user_online_status", true);
                    MsgService.start(mContext.getApplicationContext());


                    // The list loads right away and does not wait for the server call below.
                    doInitData();
                    Intent intent = new Intent("com.lorlator.runner.onlineSwitch");
                    intent.putExtra("onlineSwitch", true);
                    // Other components learn of the switch through the onlineSwitch action, with
                    // the extra set to true.
                    BroadcastUtil.sendBroadcast(mContext, intent);

                    // Reports the online state to the server. onStart shows loading, success
                    // clears it, and failure clears both the state and the list.
                    new HttpUtil(mContext, null).get("http://tasks.courier.example/api/member/runner/true", new StringRequestCallBackImpl(mContext, new TypeReference<Bean>(){}.getType()) {
                        @Override
                        public void failure(Bean bean) {
                            setIngNoFailVisible(false,false,false);
                            adapter.clearItems();
                            // A "401" code logs the user out; TextUtils.equals also copes with a
                            // null code.
                            if (TextUtils.equals("401", bean.getCode())) {
                                AppUtils.logout(mContext);
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            setIngNoFailVisible(true,false,false);
                        }

                        @Override
                        public void success(Bean bean) {
                            setIngNoFailVisible(false,false,false);
                        }
                    });



                }
            });
        }
    }

    private boolean isAuditSuccess(UserBean userBean) {
        // Audit status 31 is the lowest value that counts as approved; a null user is never
        // approved.
        return userBean != null && 31 <= userBean.getAuditStatus();
    }

    private void registerReceivers() {
        registerLocalBroadcastReceiver(new CityChangedReceiver(new CityChangeListener() {
            @Override
            public void onListenReceiver(CityBean newCity) {

                // A city change is ignored while the fragment is hidden or the new city is null.
                if (isVisible() && newCity != null) {
                    refreshList();
                }
            }
        }), new IntentFilter("com.lorlator.runner.cityChangeInMainActivity"));
    }

    private void requestLocation() {
        Logger.logInfo(TAG, "requestLocation");

        LocationHelper.createLocationClient(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The list is refreshed even on error. The stored coordinates then stay zero, so
                // initRequestParams shows its location toast.
                if (aMapLocation.getErrorCode() == 0) {
                    HorseApplication.getInstance().setLatitude(aMapLocation.getLatitude());
                    HorseApplication.getInstance().setLongitude(aMapLocation.getLongitude());

                    refreshList();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    refreshList();
                }
            }
        });
    }

    private void toChooseCity() {
        // Request code 213 is matched in onActivityResult, which refreshes the list and relabels
        // the city.
        CityChooseActivity.launch(this, CityChooseActivity.class, null, 213, true);
    }

    private void toPostCert(UserBean userBean) {
        Intent intent = new Intent(mContext, CertNoAuthActivity.class);
        intent.putExtra("mobile", userBean.getMobile());
        startActivityForResult(intent, APPLY_AUDIT);
    }


    @Override
    public Type getType() {
        // The anonymous TypeReference subclass keeps the full generic type
        // BaseListBean<BidOrderBean> available for parsing.
        return new TypeReference<BaseListBean<BidOrderBean>>() {
        }.getType();
    }

    @Override
    public DataBindAdapter<BidOrderBean, BidItemBinding> initAdapter() {
        // Adapter callbacks drive the fragment's loading state, call refreshData, and start
        // activities through toActivityByIntent on this fragment.
        BidOrderAdapter bidOrderAdapter = new BidOrderAdapter(mContext, getChildFragmentManager());
        bidOrderAdapter.setLoadingView(new LoadingView() {
            @Override
            public void startLoading() {
                setIngNoFailVisible(true, false, false);
            }

            @Override
            public void stopLoading() {
                setIngNoFailVisible(false, false, false);
            }
        });
        bidOrderAdapter.setRefresher(new BidOrderAdapter.RefreshListener() {
            @Override
            public void toRefresh() {
                refreshData();
            }
        });
        bidOrderAdapter.setActivityNavigator(this);
        return bidOrderAdapter;
    }

    @Override
    protected void initData() {
        Logger.logWarn(TAG, "init data");

        if (HorseApplication.getInstance().isLogin()) {
            getUserInfoData();
        } else {
            doInitData();
        }
        // City setup and receiver registration run on both the logged-in path and the guest path.
        initCityData();
        registerReceivers();
    }

    @Override
    public RequestParams initRequestParams() {
        Logger.logInfo(TAG, "initRequestParams");

        RequestParams requestParams = new RequestParams();
        // With no fix the request is still sent, carrying zeros, after the toast and log.
        if (HorseApplication.getInstance().getLongitude() == 0 || HorseApplication.getInstance().getLatitude() == 0) {
            toShowToast("位置数据获取失败，无法获取订单列表");
            Logger.logError(TAG, "locate fail, cannot get order list");
        }
        // Coordinates are sent as their default string form, for example 120.15 becomes "120.15".
        requestParams.addQueryStringParameter("lon", HorseApplication.getInstance().getLongitude() + "");
        requestParams.addQueryStringParameter("lat", HorseApplication.getInstance().getLatitude() + "");

        return requestParams;
    }

    @Override
    public String initUrl() {
        return "http://tasks.courier.example/api/runner/order/findCircleNear";
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        ((BidOrderFragmentBinding) contentBind).includedTitle.leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleBean.titleText.set("接单");
        ((ImageView) v.findViewById(R.id.img_nodata)).setImageResource(R.drawable.no_order);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo(TAG, "onActivityResult, request code = " + requestCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            if (LOGIN_FOR_RESULT == requestCode) {
                Logger.logInfo(TAG, "login return");

                // After login, the audit and online checks run again through the user-info
                // listener.
                getUserInfoData();
            } else if (ORDER_DETAIL_REQUEST == requestCode) {
                refreshList();
            } else if (requestCode == 213) {
                refreshList();
                titleBean.leftText.set(((DataBindActivity) getActivity()).getCityName());
            } else if (APPLY_AUDIT == requestCode) {
                ((LorlatorMainActivity) getActivity()).requestUserInfo();
            }
        }
    }

    @Override
    public List<BidOrderBean> parseStringToList(BaseListBean<BidOrderBean> bidOrderBeanBaseListBean) {
        // A null wrapper yields a null list instead of throwing.
        return bidOrderBeanBaseListBean == null ? null : bidOrderBeanBaseListBean.getData();
    }

    @Override
    public void toActivityByIntent(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Logger.logInfo(TAG, "toActivityByIntent, requestCode = " + requestCode);

        Intent i = new Intent(mContext, clazz);
        // The caller's bundle travels as a single extra under the key "data".
        i.putExtra("data", bundle);

        // A code of 0 or below starts the activity without a result. For example, 11
        // (ORDER_DETAIL_REQUEST) comes back to onActivityResult and refreshes the list.
        if (requestCode <= 0) {
            startActivity(i);
        } else {
            startActivityForResult(i, requestCode);
        }
    }
}
