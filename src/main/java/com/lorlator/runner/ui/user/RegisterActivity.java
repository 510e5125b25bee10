/*
 * Registers a new courier account from a form with phone number, SMS verification code, password
 * and optional invite code. The code button validates the phone and posts it to the code endpoint,
 * starting a countdown on the button once the server accepts. The submit button checks the fields
 * in order and posts the registration with the password MD5-hashed. On success it saves the ticket
 * and member id, opens the skill-selection screen, starts a user-info fetch and closes with
 * RESULT_OK.
 */
package com.lorlator.runner.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.d.ToastUtil;
import com.lorlator.runner.binding.RegisterLayoutBinding;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.service.RequestUserInfoService;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.WXActivity;
import com.lorlator.runner.ui.courier_manager.AddSkillActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.CountDownButton;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.runner.utils.PhoneValidator;
import com.lidroid.xutils.http.RequestParams;

public class RegisterActivity extends DataBindActivity<RegisterLayoutBinding> {

    /**
     * Created in initData around the get-code button; getCode starts it only after a successful
     * code request.
     */
    private CountDownButton countDown;
    /**
     * Decides whether a successful code request starts the countdown; getCodeAndToNext resets it
     * to false before every request, so each button press that succeeds restarts the countdown.
     */
    private boolean codeRetry = false;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("注册账号");
        // Clears the account, ticket, user and member id held on the application object, so the
        // success handler below fills them with only the new account's values.
        getApp().setAccount("");
        getApp().setTicket("");
        getApp().setUser((UserBean) null);
        getApp().setMemberId("");
        contentBind.passwordTypeCheck.setOnCheckedChangeListener(checkedChangeListener);
        CountDownButton.CountDownCallback callback = new CountDownButton.CountDownCallback() {
            @Override
            public void finish() {
            }
        };
        countDown = new CountDownButton(contentBind.getCodeButton, "获取验证码", 60, 1);
        countDown.setCallback(callback);//设置回调
        contentBind.getCodeButton.setOnClickListener(onClickListener);
        contentBind.submitButton.setOnClickListener(onClickListener);
        contentBind.passwordTypeCheck.setOnClickListener(onClickListener);
        contentBind.protocolText.setOnClickListener(onClickListener);
        contentBind.platformProtocolText.setOnClickListener(onClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_layout;
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                // A checked box masks the password and an unchecked one shows it as plain text.
                // The caret is then put back at the end of the text, measured before the swap, so
                // it does not move when the display mode changes.
                case R.id.register_page3_passwd_type:
                    int pwdIndex = contentBind.passwordEdit.getText().toString()
                            .length();
                    if (isChecked) {
                        contentBind.passwordEdit
                                .setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                        contentBind.passwordEdit.setSelection(pwdIndex);
                    } else {
                        contentBind.passwordEdit.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                        contentBind.passwordEdit.setSelection(pwdIndex);
                    }
                    break;
            }
        }
    };

    /**
     * Shared click handler for the get-code, submit and two protocol-link views; the protocol
     * links open a page in WXActivity, and ids with no case are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reg_get_code:
                    getCodeAndToNext();
                    break;
                case R.id.register_submit:
                    submitInfoAndLogin();
                    break;
                case R.id.register_protocal:
                    WXActivity.launch(RegisterActivity.this, false, "http://native.courier.example/runner/serviceProtocol.weex.js");
                    break;
                case R.id.lorlator_platfor_protocal:
                    WXActivity.launch(RegisterActivity.this, false, "http://native.courier.example/" +
                            "runner/platformProtocol.weex.js");
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        // Shows the first check that fails and makes no request: an empty phone, then a phone that
        // PhoneValidator rejects.
        String phone = contentBind.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toShowToast("请输入您要注册的手机号码");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            toShowToast("手机号码格式不正确");
        } else {

            RequestParams params = new RequestParams();
            params.addQueryStringParameter("mobileNo", phone);
            HttpUtil utilRequest = new HttpUtil(mContext, params);
            // The reply is parsed as a plain Bean; the loading indicator shown in onStart is
            // stopped in both success and failure, and on failure the server's message is shown as
            // a toast.
            utilRequest.post(ApiConfig.REGISTER_CODE, new StringRequestCallBackImpl<Bean>(mContext,
                    new TypeReference<Bean>() {
                    }.getType()) {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void success(Bean jsonBean) {
                    stopLoading();
                    if (!codeRetry) {
                        countDown.start();
                    }
                }

                @Override
                public void failure(Bean jsonBean) {
                    stopLoading();
                    toShowToast(jsonBean.getMsg());
                }
            });
        }

    }

    private void getCodeAndToNext() {
        codeRetry = false;
        getCode();

    }

    /**
     * Runs the same checks as submitInfoAndLogin in the same order (phone, code, password, length)
     * and shows a toast for the first one that fails; it sends no request and returns nothing.
     */
    private void pageTwoNext() {
        // Spaces inside the number are removed as well as at the ends, so a typed "138 0000 0000"
        // is checked as one eleven-digit string.
        String phone = contentBind.phoneEdit.getText().toString().trim().replace(" ", "");
        String code = contentBind.codeEdit.getText().toString().trim();
        String passwd = contentBind.passwordEdit.getText().toString().trim();
        int len = passwd.length();
        if (TextUtils.isEmpty(phone)) {
            toShowToast("请输入您的手机号码");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            toShowToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            toShowToast("请输入验证码");
        } else if (TextUtils.isEmpty(passwd)) {
            toShowToast("请输入您的登录密码");
        } else if (len < 6 || len > 20) {
            toShowToast("密码长度在6~16之间");
        }
    }

    /**
     * 注册成功并登录
     */
    private void submitInfoAndLogin() {

        //注册信息
        final String phone = contentBind.phoneEdit.getText().toString().trim()
                .replace(" ", "");
        // Each check returns early, so only the first failing field's toast appears and no request
        // is built.
        if (TextUtils.isEmpty(phone)) {
            toShowToast("请输入您的手机号码");
            return;
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            toShowToast("手机号码格式不正确");
            return;
        }

        String code = contentBind.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toShowToast("请输入验证码");
            return;
        }

        final String pwd = contentBind.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toShowToast("请输入您的登录密码");
            return;
        } else {
            int len = pwd.length();
            // Accepts 6 to 20 characters after trimming; for example "abc12" (5) and a
            // 21-character password are both rejected, while "abc123" passes.
            if (len < 6 || len > 20) {
                toShowToast("密码长度在6~16之间");
                return;
            }
        }

        // The invite code is not trimmed. When the field is empty it is sent as an empty string in
        // the "channel" parameter.
        String inviteCode = contentBind.inviteEdit.getText().toString();
        final String phone1 = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        // Only this hash goes into the request; the typed password stays in the local variable.
        final String password = Md5Utils.md5(pwd);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobileNo", phone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("validCode", code);
        // New accounts are sent with a fixed placeholder name and gender "1".
        params.addQueryStringParameter("name", "未认证");
        params.addQueryStringParameter("gender", "1");
        params.addQueryStringParameter("channel", phone1);
        debug("phone : " + phone);
        HttpUtil utilRequest = new HttpUtil(mContext, params);
        // Checks for a network connection first; without one the request is not posted and a
        // connection toast is shown.
        if (utilRequest.toCheckNetWorkValid()) {
            utilRequest.post(ApiConfig.REGISTER, new StringRequestCallBackImpl<JsonBean<UserBean>>(mContext, new
                    TypeReference<JsonBean<UserBean>>() {
            }.getType()) {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void success(JsonBean<UserBean> jsonBean) {
                    stopLoading();
                    debug("注册返回接口" + jsonBean.toString());
                    // The ticket and the member id are each written both to preferences and to the
                    // application object, so later reads from either place see the same values.
                    String ticket = jsonBean.getData().getTicket();
                    PrefsHelper.getInstance(mContext).putString2("ticket_key", ticket);
                    getApp().setTicket(ticket);
                    String myId = jsonBean.getData().getMemberId();
                    PrefsHelper.getInstance(mContext).putString2("member_id_key", myId);
                    getApp().setMemberId(myId);
                    // Reports the new member id to the analytics helper as a sign-in.
                    umengAnalytics.signIn(myId);
                    // Opens the skill screen with the username that the server returned.
                    toAddSkillPage(jsonBean.getData().getUsername());
                    PrefsHelper.getInstance(getApplicationContext()).putString2("userPhone",
                            contentBind.phoneEdit.getText().toString().trim().replace(" ", ""));
                    // Also stores the cleaned phone number and resets the stored invalid-password
                    // counter to 0 for the new account.
                    PrefsHelper.getInstance(getApplicationContext()).putInt2("invalidPasswordInput", 0);
                    // RESULT_OK lets the activity that opened this screen tell a finished
                    // registration from a cancelled one.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void failure(JsonBean<UserBean> jsonBean) {
                    stopLoading();
                    toShowToast(jsonBean.getMsg());
                }
            });
        } else {
            ToastUtil.showToast(getApplicationContext(), "请检查手机的网路连接");
        }
    }

    /**
     * 进入技能勾选界面
     */
    private void toAddSkillPage(String nickName) {
        // previousIndex 1 is passed to AddSkillActivity. The service is started with the action
        // that requests user info and saves it, so the profile is fetched while the skill screen
        // opens.
        Intent intent = new Intent(this, AddSkillActivity.class);
        intent.putExtra("previousIndex", 1);
        intent.putExtra("mobile", nickName);
        startActivity(intent);
        RequestUserInfoService.start(mContext, "com.lorlator.runner.action.ACTION_REQUEST_USER_INFO_AND_SAVE");
    }

    /**
     * 进入认证界面
     */
    private void toAuthPage(String phone) {
        // Opens CertNoAuthActivity with the phone number under the "mobile" extra.
        Intent intent = new Intent(mContext, CertNoAuthActivity.class);
        intent.putExtra("mobile", phone);
        startActivity(intent);
    }

    private void toMainPage() {
        // Starts the main screen without finishing this activity.
        Intent intent = new Intent(mContext, LorlatorMainActivity.class);
        startActivity(intent);
    }

}
