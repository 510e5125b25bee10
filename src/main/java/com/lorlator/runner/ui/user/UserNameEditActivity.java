/*
 * Lets the user type a new display name and submit it to the server. The clear icon empties the
 * field. Submit trims the input, rejects an empty result with a toast, and otherwise sends the
 * name as a query parameter. Only a successful request closes the page with RESULT_OK and the
 * trimmed name under "user_name", which UserAccountActivity reads to update its name row.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 用户名编辑页面
 *
 */
public class UserNameEditActivity extends BaseActivity {
    //用户名输入
    @ViewInject(R.id.unel_edit)
    private EditText uneEditView;
    //清空
    @ViewInject(R.id.unel_edit_clear)
    private ImageView uneClearEdit;
    //提交修改
    @ViewInject(R.id.unel_submit)
    private Button uneSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.user_name_edit_layout;
    }

    @Override
    protected void initData() {
        setTitle("名字");
    }

    @OnClick({R.id.unel_edit_clear, R.id.unel_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.unel_edit_clear:
                uneEditView.setText("");
                break;
            case R.id.unel_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Because of the trim, input made only of spaces counts as empty, and " abc " is sent as
        // "abc".
        final String name = uneEditView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toShowToast("请输入您的名字");
        } else {
            RequestParams textParams = new RequestParams();
            textParams.addQueryStringParameter("name", name);

            NetRequest request = new NetRequest(mContext, textParams);
            // The response is typed as JsonBean<UserBean>, but success uses only the local trimmed
            // name, not the returned body.
            request.send("http://member.courier.example/modifyName", new ResponseCallback<JsonBean<UserBean>>(mContext, new TypeReference<JsonBean<UserBean>>() {
            }.getType(), true) {
                @Override
                public void success(JsonBean<UserBean> bean) {
                    final Intent intent = new Intent();
                    intent.putExtra("user_name", name);
                    // The page finishes only after the server accepts the name. A failed request
                    // keeps the page open with the server's message shown as a toast.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void failure(JsonBean<UserBean> bean) {
                    toShowToast(bean.getMsg());
                }
            });
        }
    }
}
