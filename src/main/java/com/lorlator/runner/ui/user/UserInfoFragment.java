/*
 * Drives the courier's profile screen. It fetches statistics and member data over HTTP, shows them
 * through UserSurveyLayoutBinding, and hosts an online/offline switch plus links to other screens.
 * initView wires click handlers and a login-success receiver; initData holds the login-dependent
 * setup and runs again from that receiver and from login or certification results. The userBean
 * field, filled from the application or the member request, gates the edit, community, team and
 * certification paths. A "401" code in a failure response leads to the login page, and the member
 * request first wipes the stored ticket.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.callback.ActionCallback;
import com.lorlator.runner.binding.UserSurveyLayoutBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.DialogData;
import com.lorlator.runner.bean.StaticBean;
import com.lorlator.runner.dialog.ActionDialog;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.receiver.LoginSuccessReceiver;
import com.lorlator.runner.receiver.ReceiverListener;
import com.lorlator.runner.ui.BaseFragment;
import com.lorlator.runner.ui.WXActivity;
import com.lorlator.runner.ui.courier_manager.CommunityActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.ui.main.OrderHistoryActivity;
import com.lorlator.runner.ui.setting.SettingActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.Logger;
import com.lorlator.zxing.scan.CaptureActivity;
import com.lorlator.zxing.scan.PickExpressCompanyStoreActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;

public class UserInfoFragment extends BaseFragment<UserSurveyLayoutBinding> implements ReceiverListener {
    private static final String TAG = "UserInfoFragment";

    /**
     * Request codes matched in onActivityResult. Login (100) and certification (201) both re-run
     * initData, while edit (200) only reloads the member from the application.
     */
    public static final int REQUEST_CODE_USER_INFO_LOGIN = 100;
    public static final int REQUEST_CODE_USER_INFO_EDIT = 200;
    public static final int REQUEST_CODE_POST_PERSONAL_DATA = 201;
    private static final int USER_ACCOUNT_REQUEST = 10;
    private static final int REQUEST_ARRLY_RUNNER = 11;
    private static final int REQUEST_HEALTH = 12;

    /**
     * The member shown on screen. It stays null until the application supplies one or
     * requestUserInfo succeeds, and it is reset to null when that request fails. Paths that need
     * it check it first.
     */
    private UserBean userBean;






    @Override
    protected void loadData() {

    }

    /**
     * Only wires listeners and the receiver; every network load starts in initData.
     */
    @Override
    protected void initView(View view) {

        contentBind.titleLayout.titleContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.user_info_fragment_header));
        contentBind.projectCommunityItem.setOnClickListener(clickListener);
        contentBind.skillCommunityItems.setOnClickListener(clickListener);
        contentBind.teamCommunityItem.setOnClickListener(clickListener);
        contentBind.orderHistoryItem.setOnClickListener(clickListener);
        contentBind.walletItem.setOnClickListener(clickListener);
        contentBind.userScanItem.setOnClickListener(clickListener);
        // the title's side texts carry no ids in comm_layout_title; the click switch tells them by these
        contentBind.titleLayout.leftText.setId(R.id.leftStackTitle);
        contentBind.titleLayout.rightText.setId(R.id.rightStackTitle);
        contentBind.titleLayout.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comn_icon_set, 0);
        contentBind.titleLayout.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comn_icon_msg, 0, 0, 0);
        contentBind.titleLayout.leftText.setOnClickListener(clickListener);
        contentBind.titleLayout.rightText.setOnClickListener(clickListener);
        // The receiver calls back into onListenReceiver, which re-runs initData, so a login
        // elsewhere refreshes this screen.
        registerLocalBroadcastReceiver(new LoginSuccessReceiver(this), new IntentFilter("com.lorlator.runner.login.success"));
        contentBind.viewUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, so the same view opens the editor or the
                // login page depending on the current session.
                if (HorseApplication.getInstance().isLoggedIn()) {
                    doEditPersonalInfo();
                } else {
                    doLoginAction();
                }
            }
        });
    }

    private void doEditPersonalInfo() {
        if (HorseApplication.getInstance().isLoggedIn()){
            // A tap before the member has loaded is dropped without feedback.
            if (userBean != null) {
                UserInfoEditActivity.launch(this, REQUEST_CODE_USER_INFO_EDIT, userBean);
            }
        }
    }



    private void doLoginAction() {
        Logger.debug("doLoginAcrion");
        toLoginPage(REQUEST_CODE_USER_INFO_LOGIN);
    }

    /**
     * When logged out, shows the login page plus a session-timeout toast instead of the wallet
     * page.
     */
    private void doWalletAction() {

        if (HorseApplication.getInstance().isLoggedIn()) {
            String wallet_url = "https://native.courier.example/runner/wallet.weex.js ";
            WXActivity.launch(mContext, false, wallet_url);
        } else {
            toLoginPage();
            toShowToast("会话超时请重新登录");
        }
    }

    private void doPhoneAction() {
        Logger.debug("doPhoneAction");
        AppUtils.dial(mContext, "021-55501234");
    }

    /**
     * Can run several times, from the receiver and from activity results. Each run issues fresh
     * requests and sets a new checkbox listener, which replaces the previous one.
     */
    @Override
    protected void initData() {
        TitleBean titleBean = new TitleBean();
        titleBean.titleViewVisible.set(View.VISIBLE);
        titleBean.rightVisb.set(View.VISIBLE);
        titleBean.leftVisible.set(View.VISIBLE);
        contentBind.setTitleBean(titleBean);
        // A new ObservableBoolean holding the login state at this moment. requestStatisticData
        // later flips it to false on a "401".
        contentBind.setSurveyVisible(new ObservableBoolean(HorseApplication.getInstance().isLoggedIn()));
        if (contentBind.getSurveyVisible().get()) {
            requestStatisticData();
            requestCompanyData();
            this.userBean = HorseApplication.getInstance().getUserBean();
            // With no cached member, the switch is shown unchecked and the member is fetched from
            // the server.
            if (this.userBean == null) {
                contentBind.checkBox.post(new Runnable() {
                    @Override
                    public void run() {
                        contentBind.checkBox.setChecked(false);
                    }
                });
                requestUserInfo();
            } else {
                final boolean online = HorseApplication.getInstance().isOnline();
                Logger.log(TAG, "online from app: " + online);
                // The check is posted, so it runs after the listener below is attached. If it
                // changes the state, the listener fires and persists the value, starts or stops
                // MsgService and calls the server, just as a user toggle would.
                contentBind.checkBox.post(new Runnable() {
                    @Override
                    public void run() {
                        contentBind.checkBox.setChecked(online);
                    }
                });
                // Audit status below 21 replaces the name with the first label, 21 to 30 with the
                // second, and 31 or more keeps the real name; 25, for example, gives the second
                // label. refreshUserInfo uses the same thresholds.
                if (userBean.getAuditStatus() < 21) {
                    userBean.setName("未认证");
                } else if (userBean.getAuditStatus() < 31) {
                    userBean.setName("认证中");
                }
                contentBind.setUserBean(userBean);

            }
            contentBind.checkBox.setText(getString(contentBind.checkBox.isChecked() ? R.string.status_online_true : R.string.status_online_false));
            contentBind.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle saves the choice under "user_online_status", updates the
                    // application's flag, lets refreshWorkSwitch start or stop MsgService and
                    // notify the server, and broadcasts the new state.
                    PrefsHelper.getInstance(mContext).putBoolean2("user_online_status", isChecked);
                    getApp().setOnline(isChecked);
                    refreshWorkSwitch(isChecked);
                    contentBind.checkBox.setText(getString(isChecked ? R.string.status_online_true : R.string.status_online_false));

                    // Other components learn the switch state from this action, carrying the
                    // boolean extra "onlineSwitch".
                    final Intent intent = new Intent("com.lorlator.runner.onlineSwitch");
                    intent.putExtra("onlineSwitch", isChecked);
                    BroadcastUtil.send(mContext, intent);
                }
            });
        } else {
            // A logged-out visit goes straight to the login flow, and nothing is fetched.
            AppUtils.toLogin(mContext);
        }
    }

    /**
     * A null argument, as the statistics failure path passes, leaves the previous figures bound.
     */
    private void refreshStatisticsData(StaticBean data) {
        if (data != null) {
            contentBind.setStaticBean(data);
        }
    }


    private void refreshWorkSwitch(boolean isOnline) {
        if (isOnline) {
            contentBind.checkBox.setText(getString(R.string.status_online_true));
            // MsgService is started or stopped before the server request, so the local state
            // changes even if that request fails.
            MsgService.start(mContext.getApplicationContext());
        } else {
            contentBind.checkBox.setText(getString(R.string.status_online_false));
            MsgService.stop(mContext.getApplicationContext());
        }
        HttpUtil httpUtil = new HttpUtil(mContext, null);
        // The boolean is appended to the path as the text true or false.
        httpUtil.get("http://renwu.courier.example/api/member/runner/" + isOnline,
                new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
                }.getType()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setIngNoFailVisible(true, false, false);
                    }

                    @Override
                    public void success(Bean data) {
                        setIngNoFailVisible(false, false, false);
                    }

                    @Override
                    public void error(String errorMsg) {
                        super.error(errorMsg);
                        setIngNoFailVisible(false, false, false);
                    }

                    @Override
                    public void failure(Bean data) {
                        setIngNoFailVisible(false, false, false);
                        // Only code "401" leads to login. Other failures, and the error callback,
                        // just hide the loading indicator.
                        if (TextUtils.equals("401", data.getCode())) {
                            AppUtils.toLogin(mContext);
                        }
                    }
                });
    }

    /**
     * Shows a confirm dialog; confirming opens the login page only when isLogin is true.
     */
    private void showCertStateDialog(String content, final boolean isLogin) {
        CommonDialog dialog = CommonDialog.showDialog("提示",
                content, "确定", null);
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dataBean) {
                if (isLogin)
                    toLoginPage(REQUEST_CODE_USER_INFO_LOGIN);
            }
        });
        dialog.show(getFragmentManager(), "toast");
    }

    private void requestStatisticData() {
        RequestParams params = new RequestParams();
        HttpUtil httpUtil = new HttpUtil(mContext.getApplicationContext(), params);
        httpUtil.get("http://runner.courier.example/order/getStatistics",
                new StringRequestCallBackImpl<JsonBean<StaticBean>>(mContext, new TypeReference<JsonBean<StaticBean>>() {
                }.getType()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        setIngNoFailVisible(true, false, false);
                        // The retry handler installed on each start re-issues this same request.
                        setLoadFailHandler(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestStatisticData();
                            }
                        });
                    }

                    @Override
                    public void success(JsonBean<StaticBean> temp) {
                        setIngNoFailVisible(false, false, false);
                        refreshStatisticsData(temp.getData());
                    }

                    @Override
                    public void failure(JsonBean<StaticBean> temp) {
                        setIngNoFailVisible(false, false, false);
                        // refreshStatisticsData ignores null, so a failure keeps the last
                        // statistics shown.
                        refreshStatisticsData(null);
                        if (temp == null) return;
                        // On "401" the survey section hides, the bound member is cleared and the
                        // login page opens. The userBean field itself is left as it was.
                        if (TextUtils.equals(temp.getCode(), "401")) {
                            contentBind.getSurveyVisible().set(false);
                            contentBind.setUserBean(null);
                            toLoginPage();
                        }
                    }
                });
    }




    private void requestCompanyData() {
    }

    /**
     * A null result clears only this field; the binding and the application keep the old member. A
     * non-null member is stored in the application first, then relabelled by audit status and
     * bound.
     */
    protected void refreshUserInfo(UserBean userBean) {
        this.userBean = userBean;
        if (userBean != null) {
            HorseApplication.getInstance().setUserBean(userBean);

            this.userBean = userBean;
            if (userBean.getAuditStatus() < 21) {
                this.userBean.setName("未认证");
            } else if (userBean.getAuditStatus() < 31) {
                this.userBean.setName("认证中");
            }
            contentBind.setUserBean(this.userBean);
        }
    }

    public void requestUserInfo() {
        RequestParams params = new RequestParams();
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        httpUtil.get("http://member.courier.example/memberInfo",
                new StringRequestCallBackImpl<JsonBean<UserBean>>(mContext, new TypeReference<JsonBean<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setIngNoFailVisible(true, false, false);
                        // As with statistics, the retry handler repeats this request.
                        setLoadFailHandler(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestUserInfo();
                            }
                        });
                    }

                    @Override
                    public void success(JsonBean<UserBean> data) {
                        setIngNoFailVisible(false, false, false);
                        refreshUserInfo(data.getData());
                    }

                    @Override
                    public void failure(JsonBean<UserBean> data) {
                        setIngNoFailVisible(false, false, false);
                        refreshUserInfo(null);
                        if ("401".equals(data.getCode())) {
                            // On "401", both the persisted ticket and the application's copy are
                            // cleared before the login page opens.
                            PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
                            getApp().setTicket("");
                            toLoginPage();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_survey_layout;
    }


    /**
     * Needs a session and a member with a non-empty id. When logged in without such a member, it
     * does nothing. Callers pass 1 for the project item and 4 for the skill item, sent under the
     * extra key "pageInde".
     */
    private void toCommunity(int pageIndex) {
        if (HorseApplication.getInstance().isLoggedIn() && userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            Intent intent = new Intent(mContext, CommunityActivity.class);
            intent.putExtra("pageInde", pageIndex);
            startActivity(intent);
        } else if (!HorseApplication.getInstance().isLoggedIn()) {
            toLoginPage();
            toShowToast("会话超时请重新登录");
        }
    }


    /**
     * Fired by the login-success receiver registered in initView; the payload is ignored.
     */
    @Override
    public void onListenReceiver(Serializable data) {
        initData();
    }

    public interface UserHeaderClicker {
        void clickHeader(View view, UserBean userBean);
    }

    /**
     * Dispatches on view id, which is why initView gives ids to the title's side texts.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.teamCommunityItem:
                    if (userBean != null && HorseApplication.getInstance().isLoggedIn()) {
                        // Audit status 11 or below means certification is still needed, so the
                        // dialog's action opens certification. Higher values open the team page;
                        // for example, 11 shows the dialog and 12 opens the team page.
                        if (userBean.getAuditStatus() <= 11) {
                            DialogData data = new DialogData();
                            data.btnText.set("马上认证");
                            data.title.set("实名认证");
                            data.content.set("身份认证后才可以加入团队哦！");
                            ActionDialog dialog = ActionDialog.newInstance(data, new ActionCallback() {
                                @Override
                                public void action(Object value) {
                                    toCertActivity();
                                }
                            });
                            dialog.show(getChildFragmentManager(), "auditDialog");
                        } else {
                            WXActivity.launch(mContext,false,"https://native.courier.example/runner/teamInfo.weex.js");
                        }
                    } else {
                        // Reached when there is no member or no session.
                        toLoginPage();
                    }
                    break;
                case R.id.projectCommunityItem:
                    toCommunity(1);
                    break;
                case R.id.skillCommunityItems:
                    toCommunity(4);
                    break;
                case R.id.userOrderHistoryItem:
                    OrderHistoryActivity.launch(UserInfoFragment.this, OrderHistoryActivity.class, null, 0, false);
                    break;
                case R.id.userWalletItem:
                    doWalletAction();
                    break;
                case R.id.leftStackTitle:
                    MessageCenterActivity.launch(UserInfoFragment.this, MessageCenterActivity.class, null, 0, false);
                    break;
                case R.id.rightStackTitle:
                    SettingActivity.launch(UserInfoFragment.this, SettingActivity.class, null, 0, false);
                    break;
                case R.id.userScan:
                    BaseFragment.launch(UserInfoFragment.this, PickExpressCompanyStoreActivity.class, null, 0, false);
                    break;
            }
        }
    };

    private void toScanActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("api", "");
        bundle.putString("method", "post");
        launch(this, CaptureActivity.class, bundle, 0, false);
    }

    /**
     * Reads the mobile number from userBean, so it needs a non-null member, as the team-item check
     * ensures. The result returns under REQUEST_CODE_POST_PERSONAL_DATA.
     */
    private void toCertActivity(){
        Intent intent = new Intent(mContext,CertNoAuthActivity.class);
        intent.putExtra("mobile",userBean.getMobile());
        startActivityForResult(intent,REQUEST_CODE_POST_PERSONAL_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_USER_INFO_LOGIN == requestCode || REQUEST_CODE_POST_PERSONAL_DATA == requestCode) {
                Logger.debug("REQUEST_CODE_USER_INFO_LOGIN == requestCode && resultCode == RESULT_OK");
                // Login and certification both reload everything and then ask the host to refresh.
                // The cast requires the host to be LorlatorMainActivity.
                initData();
                ((LorlatorMainActivity) getActivity()).refreshAfterLogin();
            } else if (REQUEST_CODE_USER_INFO_EDIT == requestCode) {
                // Rebinds from the application's member, so the screen shows only what the edit
                // screen stored there.
                refreshUserInfo(getApp().getUserBean());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment as visible as soon as its activity is created.
        setUserVisibleHint(true);
        Logger.log(TAG, "onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log(TAG, "onDetach");
    }
}
