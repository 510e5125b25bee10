/*
 * Lets the user add a new withdrawal account or edit an existing one, with the mode chosen by a
 * positive "id" extra on the launching intent. initData sets the title and, in edit mode,
 * pre-fills both inputs from the "account" and "accountName" extras, then wires the submit button.
 * submitAccount checks that both fields are filled and posts them to a save or an edit endpoint.
 * On success it returns RESULT_OK to the caller and closes.
 */
package com.lorlator.runner.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.binding.AccountEditLayoutBinding;
import com.lorlator.runner.bean.AccountBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lidroid.xutils.http.RequestParams;

/**
 * description：添加 / 编辑提现账户
 */

public class AccountEditActivity extends DataBindActivity<AccountEditLayoutBinding>
{
    /**
     * Zero is both the default when no "id" extra is present and the add-mode marker; only a
     * positive value enables edit mode.
     */
    private long id;

    @Override
    protected int getLayoutId()
    {
        return R.layout.account_edit_layout;
    }

    @Override
    protected void initData()
    {
        actBinding.getTitleBar().titleText.set("添加账户");
        actBinding.getTitleBar().leftVisible.set(View.GONE);
        id = getIntent().getLongExtra("id", 0);
        // Negative ids also fall through to add mode, so they are never sent to the server.
        if (id > 0)
        {
            actBinding.getTitleBar().titleText.set("编辑账户");
            actBinding.getTitleBar().leftVisible.set(View.GONE);


            String account = getIntent().getStringExtra("account");
            String accountName = getIntent().getStringExtra("accountName");
            contentBind.accountNoInput.setText(account);
            contentBind.accountNameInput.setText(accountName);
        }


        contentBind.submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitAccount();
            }
        });

    }

    private void submitAccount()
    {
        String account = contentBind.accountNoInput.getText().toString();
        String accountName = contentBind.accountNameInput.getText().toString();
        // The account is checked before the name, so when both are empty only the account prompt
        // appears.
        if (TextUtils.isEmpty(account))
        {
            toShowToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(accountName))
        {
            toShowToast("请输入支付宝账户姓名");
            return;
        }
        String basicUrl = "http://member.service.example/account/save";

        RequestParams params = new RequestParams();
        // The same positive id picks the edit URL and adds the "id" parameter. For example, id 42
        // posts to the edit endpoint with id=42, while id 0 posts to the save endpoint with no id.
        if (id > 0)
        {
            basicUrl = "http://member.service.example/account/edit";
            params.addQueryStringParameter("id", String.valueOf(id));
        }
        // The account type is always sent as 1, whether adding or editing.
        params.addQueryStringParameter("accountType", "1");
        params.addQueryStringParameter("account", account);
        params.addQueryStringParameter("accountName", accountName);

        new HttpUtil(mContext, params).post(basicUrl, new StringRequestCallBackImpl<JsonBean<AccountBean>>(mContext, new TypeReference<JsonBean<AccountBean>>()
        {}.getType())
        {
            @Override
            public void onStart()
            {
                super.onStart();
                // The loading indicator opened here is closed in both failure and success, so each
                // finished request dismisses it.
                showLoading();
            }

            @Override
            public void failure(JsonBean<AccountBean> bean)
            {
                stopLoading();
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(JsonBean<AccountBean> bean)
            {
                stopLoading();
                if (id > 0)
                    toShowToast("账户编辑成功");
                else
                    toShowToast("绑定账户成功");

                // The caller receives RESULT_OK only on success; failure keeps this screen open
                // with the server's message.
                setResult(RESULT_OK);
                finish();
            }

        });
    }
}
