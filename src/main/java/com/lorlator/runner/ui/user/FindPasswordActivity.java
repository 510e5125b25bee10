/*
 * Resets a forgotten login password using a phone number, an SMS verification code and a new
 * password. One click listener routes the clear icon, the get-code button and the submit button.
 * Both the code request and the submit first run checkPhone, which also stores the typed number in
 * the shared phone field that later requests read. Submit then checks the code and the new
 * password, sends an MD5 of the password with the number and code, and on success restarts the
 * main screen in a fresh task. The countdown button is built in initData and must exist before a
 * code request succeeds, because the success callback starts it.
 */
package com.lorlator.runner.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.FindPasswordBinding;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.CountDownButton;
import com.lorlator.runner.utils.Md5Utils;
import com.lorlator.runner.utils.PhoneValidator;
import com.lidroid.xutils.http.RequestParams;

/**
 * 忘记密码
 */
public class FindPasswordActivity extends DataBindActivity<FindPasswordBinding> {
    //手机号码
    private String phone;
    //倒计时Button
    private CountDownButton countDown;
    //验证码
    private String validCode;
    //新密码
    private String newPasswd;

    /**
     * 有界面事件操作处理接口
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id; an id not listed here is ignored.
            switch (v.getId()) {
                case R.id.fp_phone_clear:
                    contentBind.phoneEdit.setText("");
                    break;
                case R.id.reg_get_code:
                    //获取验证码
                    getCode();
                    break;
                case R.id.bt_fp_submit:
                    checkInfoAndSubmit();
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order: phone, then code, then password. The first failure shows a
     * toast and returns, so a request is sent only when all three pass. checkPhone and
     * checkNewPasswd fill the phone and newPasswd fields as they run, so doSubmit must come after
     * both.
     */
    private void checkInfoAndSubmit() {
        //验证码
        validCode = contentBind.checkCodeEdit.getText().toString().trim();

        //第1步：验证手机号码
        int checkPhoneResult = checkPhone();
        // checkPhone returns 0 for a valid number, 1 for an empty field and 2 for a bad format;
        // each error case has its own toast.
        if (checkPhoneResult != 0) {
            switch (checkPhoneResult) {
                case 1:
                    toShowToast("请输入您要重置密码的手机号码");
                    break;
                case 2:
                    toShowToast("您输入的手机号码格式不正确");
                    break;
            }
            return;
        }
        //第2步：验证验证码
        if (TextUtils.isEmpty(validCode)) {
            toShowToast("请输入验证码");
            return;
        }
        //第3步：验证新密码
        if (!checkNewPasswd()) {
            return;
        }
        //第4步：服务器操作
        doSubmit(phone, validCode, newPasswd);
    }

    /**
     * 校验新密码
     *
     * @return
     */
    private boolean checkNewPasswd() {
        // Trimming means surrounding spaces do not count toward the length; for example "  abc123
        // " becomes six characters and passes.
        newPasswd = contentBind.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPasswd)) {
            toShowToast("请输入新的的登录密码");
            return false;
        }
        int len = newPasswd.length();
        // Accepts trimmed lengths from 6 through 20 inclusive: 5 characters is rejected, 20 is
        // accepted and 21 is rejected.
        if (len < 6 || len > 20) {
            toShowToast("密码长度在6~16之间");
            return false;
        }
        return true;
    }


    /**
     * 校验手机号码是否有效
     *
     * @return 0正确，1空号码，2格式不对
     */
    private int checkPhone() {
        // Unlike the code and password, the number is not trimmed, so the raw text is validated
        // and stored for the requests.
        phone = contentBind.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return 1;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            return 2;
        }
        return 0;
    }


    /**
     * 忘记密码，更改服务器密码
     *
     * @param mobileNo
     * @param validCode
     * @param newPasswd
     */
    private void doSubmit(String mobileNo, String validCode, String newPasswd) {
        // This reassigns only the parameter, so newPsw carries the MD5 digest while the field
        // newPasswd keeps the plain text.
        newPasswd = Md5Utils.md5(newPasswd);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobileNo", mobileNo);
        params.addQueryStringParameter("newPsw", newPasswd);
        params.addQueryStringParameter("validCode", validCode);


        // The response is parsed into a Bean through the fastjson TypeReference type passed to the
        // callback.
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        httpUtil.post("http://member.courier.example/forgetPsw", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(Bean bean) {
                stopLoading();
                // On failure the server's message from the parsed Bean is shown.
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(Bean bean) {
                stopLoading();
                // Sets RESULT_OK for any caller. It then opens the main screen with NEW_TASK and
                // CLEAR_TASK, which empties the existing task stack, this screen included.
                setResult(RESULT_OK);
                Intent intent = new Intent(mContext, LorlatorMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 界面点击获取验证码按钮逻辑
     */
    private void getCode() {
        //第1步：校验手机号码
        int checkPhoneResult = checkPhone();
        // Each error case returns; a result of 0 matches no case and falls through to the SMS
        // request.
        switch (checkPhoneResult) {
            case 1:
                toShowToast("请输入您要重置密码的手机号码");
                return;
            case 2:
                toShowToast("您输入的手机号码格式不正确");
                return;
        }
        //第2步：发送验证码
        getCodeFromServer(phone);
    }

    /**
     * 获取验证码
     */
    private void getCodeFromServer() {
        // This overload reads the shared phone field rather than a parameter, so checkPhone must
        // have run first for the field to hold the typed number.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobileNo", phone);
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        httpUtil.post("http://member.courier.example/forgetPsw/sms/code", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(Bean bean) {
                stopLoading();
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(Bean bean) {
                //发送验证码成功后开始倒计时
                countDown.start();
                // In this overload the countdown starts before loading stops; the overload below
                // stops loading first.
                stopLoading();
            }
        });
    }

    /**
     * Posts the given number to the SMS code endpoint. The countdown on the button starts only on
     * a successful response; on failure the server's message is shown instead.
     */
    private void getCodeFromServer(String phone) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobileNo", phone);
        HttpUtil httpUtil = new HttpUtil(mContext, params);
        httpUtil.post("http://member.courier.example/forgetPsw/sms/code", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(Bean bean) {
                stopLoading();
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(Bean bean) {
                //发送验证码成功后开始倒计时
                stopLoading();
                countDown.start();
            }
        });
    }


    /**
     * 监听CheckBox
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_fp_passwd_type:
                    // The text length is taken before the transformation changes and is then set
                    // as the selection, so the caret ends up after the last character.
                    int length = contentBind.passwordEdit.getText().toString().length();
                    // A checked box masks the password; an unchecked box shows it as plain text.
                    if (isChecked) {
                        contentBind.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        contentBind.passwordEdit.setSelection(length);
                    } else {
                        contentBind.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        contentBind.passwordEdit.setSelection(length);
                    }
                    break;


            }
        }
    };

    /**
     * 监听手机号码输入，为空时隐藏清除按钮
     */
    private void phoneEditLogic(final TextView viewNeedWatch) {
        // Only afterTextChanged does any work; the other two callbacks are empty.
        viewNeedWatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The identity check limits the effect to the phone field, so the clear icon is
                // shown only while that field has text.
                if (viewNeedWatch == contentBind.phoneEdit) {
                    if (TextUtils.isEmpty(s)) {
                        contentBind.phoneClearImage.setVisibility(View.GONE);
                    } else {
                        contentBind.phoneClearImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_passwd_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("重置密码");
        // Hides the title bar's left button.
        actBinding.getTitleBar().leftVisible.set(View.GONE);

        CountDownButton.CountDownCallback countDownCallback = new CountDownButton.CountDownCallback() {
            @Override
            public void finish() {
            }
        };

        countDown = new CountDownButton(contentBind.getCodeButton, "获取验证码", 60, 1);
        //设置回调
        countDown.setCountDownCallback(countDownCallback);

        // A number passed in the "phone" extra fills the field and hides the phone input layout.
        // checkPhone still reads and validates that text. This local variable is separate from the
        // phone field, which is set only by checkPhone.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            contentBind.phoneEdit.setText(phone);
            contentBind.phoneLayout.setVisibility(View.GONE);
        }

        //监听手机号码的输入情况，显示或隐藏清除按钮
        phoneEditLogic(contentBind.phoneEdit);
        //是否显示密码
        contentBind.passwordTypeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        //清除按钮
        contentBind.phoneClearImage.setOnClickListener(onClickListener);
        //获取验证码
        contentBind.getCodeButton.setOnClickListener(onClickListener);
        //提交
        contentBind.submitButton.setOnClickListener(onClickListener);
    }
}
