/*
 * Drives the phone-and-password login screen and, after the server accepts the login, stores the
 * session and decides where the user goes next. Text watchers on the two fields enable the submit
 * button. submit() validates both fields and then calls submitLoginInfo(), which posts the trimmed
 * phone and the MD5 hash of the password through HttpUtil. On success the ticket and member id are
 * saved to PrefsHelper and the app object, a JPush alias is set through TagAliasHandler, and
 * requestUserInfo() is called. refreshUserInfo() then returns a result to the caller or opens the
 * main page, depending on requestType. Wrong-password failures are counted per phone number in
 * preferences.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.applib.d.ToastUtil;
import com.lorlator.runner.binding.LoginLayoutBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.runner.utils.PhoneValidator;
import com.lidroid.xutils.http.RequestParams;

import java.util.Set;

public class LoginActivity extends DataBindActivity<LoginLayoutBinding> {

    private final String TAG = "LoginActivity";
    private TagAliasHandler tagAliasHandler;

    /**
     * Default request type: the login result goes back to the caller. LOGIN_SUCCESS_BACK has the
     * same value, so the two names are interchangeable in refreshUserInfo.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int LOGIN_SUCCESS_BACK = REQUEST_LOGIN;
    /**
     * Request type that opens LorlatorMainActivity after login instead of returning a result.
     */
    public static final int LOGIN_SUCCESS_NOT_BACK = 2;
    //通过Intent传递和接受
    public static final String KEY_FRESH_USER_DATA = "FRESH_USER_DATA";
    /**
     * Intent extra that selects REQUEST_LOGIN or LOGIN_SUCCESS_NOT_BACK. When it is absent,
     * initData falls back to REQUEST_LOGIN.
     */
    public static final String KEY_EXTRA_LOGIN_TYPE = "requestType";

    /**
     * Bundle taken from the launching intent's "data" extra. After a successful login it is passed
     * back unchanged so the caller can resume what it was doing. It is null when the caller sent
     * none.
     */
    private Bundle dataComming;
    public int requestType;


    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initData() {
        dataComming = getIntent().getBundleExtra("data");
        requestType = getIntent().getIntExtra(KEY_EXTRA_LOGIN_TYPE, REQUEST_LOGIN);

        actBinding.getTitleBar().titleText.set("登录");
        setLeftDrawable(R.drawable.ic_close);
        actBinding.getTitleBar().rightVisb.set(View.GONE);

        // Starts disabled. Only the two text watchers below enable it, and only when both fields
        // hold text.
        contentBind.btnSubmit.setEnabled(false);
        contentBind.ivPhoneClear.setVisibility(View.GONE);

        // The number saved under "userPhone" is written after a successful login, and also after a
        // wrong-password failure on a different number. That number is prefilled here.
        String userPhone = PrefsHelper.getInstance(getApplicationContext()).getString("userPhone", "");
        if (!TextUtils.isEmpty(userPhone)) {
            contentBind.etPhone.setText(userPhone);
            contentBind.ivPhoneClear.setVisibility(View.VISIBLE);
        }

        contentBind.etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit only if the password field is already filled. The clear icon
                // follows whether the phone field is empty.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(contentBind.etPasswd.getText().toString())) {
                        contentBind.btnSubmit.setEnabled(true);
                    }
                    contentBind.ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    contentBind.ivPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        contentBind.etPasswd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // For the password watcher, the phone must also be exactly 11 characters
                    // before submit is enabled. For example, typing a password while the phone
                    // field holds 10 digits leaves the button as it was.
                    if (!TextUtils.isEmpty(contentBind.etPhone.getText().toString())
                            && contentBind.etPhone.getText().toString().length() == 11) {
                        contentBind.btnSubmit.setEnabled(true);
                    }
                }
            }
        });

        contentBind.cbPasswdType.setOnCheckedChangeListener(checkedChangeListener);
        contentBind.btnSubmit.setOnClickListener(onClickListener);
        contentBind.ivPhoneClear.setOnClickListener(onClickListener);
        contentBind.tvRegister.setOnClickListener(onClickListener);
        contentBind.tvResetPasswd.setOnClickListener(onClickListener);
    }

    @Override
    protected void leftClick() {
        // The close icon in the title bar always leads to the main page, whatever requestType is.
        toMainPage();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so a caller that started this screen for a result
        // receives Activity.RESULT_CANCELED.
        this.finish();
    }

    @Override
    protected void refreshUserInfo(UserBean userBean) {
        super.refreshUserInfo(userBean);
        Logger.logInfo(TAG, "refresh user info");

        // With REQUEST_LOGIN, the refreshed UserBean is returned to the caller under
        // KEY_FRESH_USER_DATA, together with the original "data" bundle when there was one. A
        // success broadcast is sent before the screen closes.
        if (requestType == REQUEST_LOGIN) {
            Logger.logInfo(TAG, "login need back");

            if (dataComming != null) {
                Intent intent = new Intent();
                intent.putExtra("data", dataComming);

                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_FRESH_USER_DATA, userBean);
                intent.putExtras(bundle);

                //设置返回数据
                setIntent(intent);

                // The result intent carries both the echoed "data" bundle and the serialized user
                // bean.
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_OK);
            }
            //发送登录成功本地广播
            sendLocalBroadcast(null, "com.lorlator.runner.login.success");

            // Closing the screen delivers the result set above to the calling activity.
            finish();

        } else if (requestType == LOGIN_SUCCESS_NOT_BACK) {
            // Any requestType other than the two known values does nothing here, and the screen
            // stays open.
            Logger.logInfo(TAG, "login not back, to main activity");
            toMainPage();
        }
    }

    /**
     * Returns 0 for a valid number, 1 for an empty one and 2 for one PhoneValidator rejects.
     * Spaces are removed first, so "138 0000 0000" is checked as eleven digits.
     */
    private int checkCellphone() {
        String cellphone = contentBind.etPhone.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(cellphone)) { //手机号不为空检测
            return 1;
        } else if (!PhoneValidator.isPhoneNumber(cellphone)) {//手机号格式检测
            return 2;
        }
        return 0;
    }

    /**
     * Returns 10 when valid, 20 when empty and 30 when the length is outside 6–16. These are
     * multiples of ten so submit() can add them to the phone code without the two clashing.
     */
    private int checkpasswd() {
        String passwd = contentBind.etPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(passwd)) { //密码不为空检测
            return 20;
        } else {
            int length = passwd.length();
            if (length < 6 || length > 16) {//密码长度检测
                return 30;
            }
            return 10;
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.login_passwd_type:
                    // The length is read before the transformation changes, so the cursor can be
                    // put back at the end in both branches.
                    int pos = contentBind.etPasswd.getText().toString().length();
                    if (isChecked) {
                        contentBind.etPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // 密码以暗文显示，光标移到末尾
                        contentBind.etPasswd.setSelection(pos);
                    } else {
                        contentBind.etPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // 密码以明文显示，光标移到末尾
                        contentBind.etPasswd.setSelection(pos);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.login_submit:
                    submit();
                    break;
                case R.id.login_phone_clear:
                    contentBind.etPhone.setText("");
                    break;
                case R.id.tv_register:
                    toRegPage();
                    break;
                case R.id.tv_reset_passwd:
                    toForgetPage();
                    break;
                default:
                    break;
            }
        }
    };

    private void submit() {
        // The sum carries both results: the tens digit is the password code and the units digit is
        // the phone code. For example, an empty phone with a valid password gives 1+10=11 and
        // shows the phone prompt. Phone errors are reported before password errors, and only 10
        // (both valid) goes on to submit.
        switch (checkCellphone() + checkpasswd()) {
            case 11:
            case 21:
            case 31:
                toShowToast("请输入您的手机号码");
                break;
            case 12:
            case 22:
            case 32:
                toShowToast("手机号码格式不正确");
                break;
            case 20:
                toShowToast("请输入您的登录密码");
                break;
            case 30:
                toShowToast("密码长度在6~16之间");
                break;
            case 10:
                submitLoginInfo();
                break;
        }
    }

    private void submitLoginInfo() {
        String phone = contentBind.etPhone.getText().toString().trim().replace(" ", "");
        // Only the MD5 hash of the trimmed password is sent. The plain text never goes into the
        // request parameters.
        String pswd = Md5Utils.md5(contentBind.etPasswd.getText().toString().trim());
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("username", phone);
        params.addQueryStringParameter("password", pswd);
        debug("phone : " + phone);
        HttpUtil http = new HttpUtil(mContext, params);
        // When there is no connection, only a toast is shown and no request is made.
        if (http.toCheckNetWorkValid()) {
            loginHttpRequest(http, phone);
        } else {
            ToastUtil.showToast(getApplicationContext(), (CharSequence) "请检查手机的网路连接");
        }

    }

    private void toForgetPage() {
        Intent intent = new Intent(mContext, FindPasswordActivity.class);
        startActivity(intent);
    }

    private void toMainPage() {
        Intent intent = new Intent(mContext, LorlatorMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void toRegPage() {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a callback that fastjson parses into JsonBean<UserBean>, using the TypeReference to
     * keep the generic type, and posts it. The phone is captured so the failure branch can compare
     * it with the stored number.
     */
    private void loginHttpRequest(HttpUtil httpUtil, final String phone) {
        TypeReference<JsonBean<UserBean>> typeReference = new TypeReference<JsonBean<UserBean>>() {
        };
        StringRequestCallBackImpl<JsonBean<UserBean>> stringRequestCallBack = new StringRequestCallBackImpl<JsonBean<UserBean>>(mContext, typeReference.getType()) {

            @Override
            public void success(JsonBean<UserBean> t) {
                stopLoading();
                Logger.logInfo(TAG, "login success");
                // The ticket and member id are written both to preferences and to the app object,
                // so they are available in memory and are kept across restarts.
                String ticket = t.getData().getTicket();
                String memberId;

                PrefsHelper.getInstance(mContext).putString2("ticket_key", ticket);
                getApp().setTicket(ticket);

                Logger.logInfo("memberId: " + t.getData().getMemberId());
                memberId = t.getData().getMemberId();

                PrefsHelper.getInstance(mContext).putString2("member_id_key", memberId);
                getApp().setMemberId(memberId);

                //login success 之后，通过JPush设置推送别名
                if (tagAliasHandler == null) {
                    // Created lazily and then reused, so a later login reuses the same handler and
                    // its currentMemberId is replaced.
                    tagAliasHandler = new TagAliasHandler();

                }
                tagAliasHandler.setAlias(memberId);

                //发送登陆成功之后，更新userId
                umengAnalytics.setUserId(memberId);

                //保存用户登陆cellphone
                PrefsHelper.getInstance(getApplicationContext()).putString2("userPhone", "" + phone);
                //重置密码错误次数
                PrefsHelper.getInstance(getApplicationContext()).putInt2("invalidPasswordInput", 0);

                // The login response only carries credentials. The full profile is fetched
                // separately, and refreshUserInfo then finishes the flow.
                requestUserInfo();
            }

            @Override
            public void failure(JsonBean<UserBean> t) {
                stopLoading();
                // Only this exact server message counts toward the wrong-password counter. Other
                // failures just show the message.
                if ("用户名或密码不正确".equals(t.getMsg())) {
                    String lastPhone = PrefsHelper.getInstance(getApplicationContext()).getString("userPhone", "");
                    int invalidPasswordInput = PrefsHelper.getInstance(getApplicationContext()).getInt("invalidPasswordInput", 0);
                    // The count only grows while the same number keeps failing. A different number
                    // resets it to 1 and becomes the stored "userPhone".
                    if (lastPhone.equals(phone)) {
                        invalidPasswordInput++;
                        PrefsHelper.getInstance(getApplicationContext()).putInt2("invalidPasswordInput", invalidPasswordInput);
                    } else {
                        //当前的cellphone与上一次的cellphone不同时重新计数
                        invalidPasswordInput = 1;
                        PrefsHelper.getInstance(getApplicationContext()).putString2("userPhone", "" + phone);
                        PrefsHelper.getInstance(getApplicationContext()).putInt2("invalidPasswordInput", 1);
                    }

                    // The dialog appears only on exactly the third consecutive failure. The fourth
                    // and later failures show the toast again, until a success resets the count to
                    // 0.
                    if (invalidPasswordInput == 3) {
                        final CommonDialog loginFailDialog = CommonDialog.showDialog(
                                "账号或密码错误，请重新输入或找回密码",
                                "重新输入", "找回密码");
                        loginFailDialog.setConfirmListener(new CommonDialog.DialogActionListener() {
                            @Override
                            public void doAction(DialogBean bean) {
                                loginFailDialog.dismissAllowingStateLoss();
                                toForgetPage();
                            }
                        });
                        loginFailDialog.show(getSupportFragmentManager(), "login fail");
                    } else {
                        toShowToast(t.getMsg());
                    }

                } else {
                    toShowToast(t.getMsg());
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        };
        // onStart shows the loading indicator, and both success and failure stop it first.
        httpUtil.post("http://member.app.example/login", stringRequestCallBack);
    }


    /**
     * 通过JPush设置推送别名
     */
    class TagAliasHandler {
        /**
         * What code the Handler uses for an alias request.
         */
        private static final int MSG_JPUSH_SET_ALIAS = 1001;
        /**
         * Only used for logging. It counts attempts and goes back to 1 after a success.
         */
        int retryTimes = 1;

        /**
         * The most recent member id requested. A retry goes ahead only if the failed alias still
         * matches it, so an old id is not re-sent after another login.
         */
        private String currentMemberId;

        void setAlias(String memberId) {
            // An empty member id is ignored, and the alias request is posted to the Handler
            // instead of being called directly.
            if (!TextUtils.isEmpty(memberId)) {
                currentMemberId = memberId;
                jPushAliasHandler.sendMessage(
                        jPushAliasHandler.obtainMessage(MSG_JPUSH_SET_ALIAS, memberId));
            }
        }


        private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Code 0 is success. Codes 6002 and 6011 are retried after 60 seconds. Any other
                // code is logged and not retried.
                switch (code) {
                    case 0:
                        Logger.logInfo(TAG, alias + "设置别名成功");
                        retryTimes = 1;
                        break;
                    case 6002:
                    case 6011:
                        Logger.logError(TAG, alias + "设置别名超时/频繁");
                        if (!TextUtils.isEmpty(alias) && alias.equals(currentMemberId)) {
                            retryTimes++;
                            jPushAliasHandler.sendMessageDelayed(
                                    jPushAliasHandler.obtainMessage(MSG_JPUSH_SET_ALIAS, alias),
                                    60 * 1000);
                        } else {
                            Logger.logDebug(TAG, alias + " ignore 当前memberId" + currentMemberId);
                        }

                        break;
                    default:
                        Logger.logError(TAG, alias + "设置别名失败 code=" + code);
                        break;
                }
            }
        };

        /**
         * The no-argument Handler binds to the Looper of the thread that creates TagAliasHandler.
         * Delayed retries run on that thread.
         */
        private final Handler jPushAliasHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_JPUSH_SET_ALIAS:
                        Logger.logInfo(TAG, msg.obj + "设置别名第" + retryTimes + "次");
                        // msg.obj always holds the alias String, both from setAlias and from the
                        // retry in mAliasCallback.
                        JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                        break;

                    default:
                        Logger.logInfo(TAG, "Unhandled msg - " + msg.what);
                }
            }
        };


    }

}
