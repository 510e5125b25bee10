/*
 * Lets the signed-in user change the login password. Tapping submit checks both fields, then posts
 * the MD5 of the old and new password to the modify-password API. On success the server's message
 * is shown and the screen finishes with RESULT_OK. A failure with code "401" calls toLoginPage
 * with LOGIN_SUCCESS_NOT_BACK, and any other failure only shows the server's message.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.Md5Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 修改密码: the logged-in user changes the password (old and new, MD5 as at login), started for a
 * result by the account screen (UserAccountActivity).
 */
public class ResetPasswdActivity extends BaseActivity {

    @ViewInject(R.id.reset_old_passwd)
    private EditText oldPasswdEdit;
    @ViewInject(R.id.reset_new_passwd)
    private EditText newPasswdEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_passwd_layout;
    }

    @Override
    protected void initData() {
        setTitle("修改密码");
    }

    @OnClick({R.id.reset_passwd_submit})
    private void onClick(View v) {
        // Both passwords are trimmed, so leading or trailing spaces are never part of what is
        // hashed or length-checked.
        String oldPasswd = oldPasswdEdit.getText().toString().trim();
        String newPasswd = newPasswdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPasswd)) {
            toShowToast("请输入原密码");
        } else if (TextUtils.isEmpty(newPasswd)) {
            toShowToast("请输入新的的登录密码");
        } else if (newPasswd.length() < 6 || newPasswd.length() > 20) {
            toShowToast("密码长度在6~16之间");
        } else {
            submit(oldPasswd, newPasswd);
        }
    }

    private void submit(String oldPasswd, String newPasswd) {
        RequestParams params = new RequestParams();
        // Only the Md5Utils results are put into the request, not the typed text.
        params.addQueryStringParameter("oldPsw", Md5Utils.md5(oldPasswd));
        params.addQueryStringParameter("newPsw", Md5Utils.md5(newPasswd));
        new HttpUtil(mContext, params).post(ApiConfig.MODIFY_PASSWD, new StringRequestCallBackImpl<Bean>(mContext,
                new TypeReference<Bean>() {
                }.getType()) {
            @Override
            public void success(Bean bean) {
                toShowToast(bean.getMsg());
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void failure(Bean bean) {
                if ("401".equals(bean.getCode())) {
                    toLoginPage(LoginActivity.LOGIN_SUCCESS_NOT_BACK);
                } else {
                    toShowToast(bean.getMsg());
                }
            }
        });
    }
}
