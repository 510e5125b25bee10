/*
 * Shows the member's withdrawal accounts as a list loaded by the base list activity, inside a
 * two-page view flipper whose second page takes a withdrawal amount. submit checks the amount and
 * the fields of accountBean, turns the amount into an integer scaled by 100 and posts it; on
 * success it returns RESULT_OK to the caller and closes. Adding an account opens
 * AccountEditActivity for a result, and any RESULT_OK that comes back reloads the list and is
 * passed on to this activity's own caller. The title bar's right button shows only on the first
 * page, and leftClick steps back a page before leaving.
 */
package com.lorlator.runner.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.AccountAdapter;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.AccountLayoutBinding;
import com.lorlator.runner.bean.AccountBean;
import com.lorlator.runner.bean.WalletBean;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.BaseListActivity;
import com.lorlator.runner.ui.main.LorlatorMainActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.DecimalUtils;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * description：账户管理
 */

public class AccountActivity extends BaseListActivity<AccountBean, AccountLayoutBinding>
{
    private int index = 0;
    /**
     * Holds the balance figures for page two; refreshView replaces it only with a non-null bean.
     */
    private WalletBean walletBean;
    /**
     * Handed to AccountAdapter when the adapter is built; initData sets it to true.
     */
    private boolean canWithDraw = false;
    /**
     * Starts empty and is never replaced, so getAccountBean hands out this same instance, and
     * whatever is set on it is what submit checks and sends.
     */
    private AccountBean accountBean = new AccountBean();

    private boolean isEdit = false;

    /**
     * Request code for AccountEditActivity; onActivityResult reads only the result code, so it
     * never compares against this value.
     */
    private static final int ACCOUNT_CODE = 1;

    /**
     * Request code that launch uses, for callers to match in their own onActivityResult.
     */
    public static final int REQUEST_ACCOUNT_CODE = 321;

    /**
     * Started for a result so the caller can react to RESULT_OK after a withdrawal or an account
     * change.
     */
    public static void launch(Activity activity, boolean canWithDraw)
    {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra("canWithDraw", canWithDraw);
        activity.startActivityForResult(intent, REQUEST_ACCOUNT_CODE);
    }


    /**
     * 页面按钮的点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Only these two ids trigger an action; a click from any other view falls through and
            // does nothing.
            switch (view.getId())
            {
                case R.id.account_page2_next:
                    // Id 0 with empty strings opens the editor with no existing account data, the
                    // same call that the add-account button makes.
                    toEditAccount(0,"","");
                    break;
                case R.id.account_submit:
                    submit();
                    break;
            }
        }
    };

    /**
     * 提交提现申请
     */
    private void submit()
    {
        // Trimmed so that surrounding spaces neither get past the empty check nor break BigDecimal
        // parsing.
        String input = contentBind.accountPage2.amountEdit.getText().toString().trim();

        if (TextUtils.isEmpty(input))
        {
            toShowToast("请输入提现金额");
            return;
        }
        BigDecimal withDrawCash;
        int applyD;
        // BigDecimal rejects input such as "abc" or "1.2.3" with NumberFormatException, which
        // becomes a toast instead of a crash.
        try
        {
            withDrawCash = new BigDecimal(input);
        }
        catch (NumberFormatException e)
        {
            toShowToast("请输入正确的提现金额");
            return;
        }
        // Scales by 100 and rounds half up to an integer, the unit that refreshView divides by 100
        // for display: "12.345" gives 1234.5 and then 1235, while "0.004" gives 0.4 and then 0,
        // which the next check rejects.
        applyD =
                withDrawCash.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        debug("applyD:" + applyD);

        if (applyD <= 0)
        {
            toShowToast("申请提现金额必需大于零");
            return;
        }
        // Both account fields come from the shared accountBean, not from this page's inputs, and
        // they are checked only after the amount has passed.
        if (TextUtils.isEmpty(accountBean.getAccount()))
        {
            toShowToast("请输入提现账号");
            return;
        }
        if (TextUtils.isEmpty(accountBean.getAccountName()))
        {
            toShowToast("请输入提现账户姓名");
            return;
        }
        // Every value is sent as a query-string parameter even though the request is a POST, and
        // the amount is the integer from applyD.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("accountId", String.valueOf(accountBean.getId()));
        params.addQueryStringParameter("accountType", "1");
        params.addQueryStringParameter("accountNo", accountBean.getAccount());
        params.addQueryStringParameter("accountName", accountBean.getAccountName());
        params.addQueryStringParameter("amount", String.valueOf(applyD));

        HttpUtil util = new HttpUtil(mContext, params);
        util.post("http://member.service.example/account/withdraw", new StringRequestCallBackImpl<JsonBean<WalletBean>>(mContext,
                new TypeReference<JsonBean<WalletBean>>()
                {}.getType())
        {
            // The loading indicator started here is stopped by both failure and success, so every
            // finished request clears it.
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading();
            }

            @Override
            public void failure(JsonBean<WalletBean> bean)
            {
                stopLoading();
                toShowToast(bean.getMsg());
            }

            @Override
            public void success(JsonBean<WalletBean> bean)
            {
                stopLoading();
                toShowToast("申请提现成功");
                // RESULT_OK tells the launcher that the withdrawal was accepted; the response body
                // is not read.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void pageTwoNext()
    {

    }


    @Override
    public void initData()
    {
        // Null when the starting intent has no walletBean extra, in which case refreshView leaves
        // the balance views untouched.
        walletBean = (WalletBean) getIntent().getSerializableExtra("walletBean");
        canWithDraw=true;
        super.initData();
        // Both page buttons share clickListener, which branches on the view id.
        contentBind.accountPage1.nextButton.setOnClickListener(clickListener);
        contentBind.accountPage2.submitButton.setOnClickListener(clickListener);

        refreshView(walletBean);
        replaceTitle();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.account_layout;
    }

    private void refreshView(WalletBean bean)
    {
        if (bean != null)
        {
            walletBean = bean;
            // Balance and available are integers in hundredths, so 12345 shows as 123.45; the cast
            // to double comes before the division so the fraction is not lost to integer division.
            AppUtils.setPriceText(
                    DecimalUtils.formatDecimal((double) bean.getBalance() / 100, 2),
                    contentBind.accountPage2.walletMoneyText, contentBind.accountPage2.walletMoneyTailText);
            contentBind.accountPage2.walletMyAmountText.setText(
                    DecimalUtils.formatDecimal((double) bean.getAvailable() / 100, 2));
        }
    }

    private void replaceTitle()
    {
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
        // This button leads through rightClick to the editor for a new account.
        actBinding.getTitleBar().rightText.set("添加账户");
    }

    @Override
    protected void rightClick()
    {
        // Only a logged-in user may open the editor; otherwise the login page opens with a
        // session-timeout toast.
        if (isLogin())
            toEditAccount(0,"","");
        else
        {
            toLoginPage();
            toShowToast("会话超时请重新登录");
        }
    }

    /**
     * 去编辑账户
     *
     * @param id
     * @param account
     * @param accountName
     */
    public void toEditAccount(long id, String account,String accountName)
    {
        Intent intent = new Intent(mContext, AccountEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("account",account);
        intent.putExtra("accountName",accountName);
        // The result comes back in onActivityResult, where a RESULT_OK reloads the list.
        startActivityForResult(intent, ACCOUNT_CODE);
    }

    @Override
    protected void leftClick()
    {
        // On the first page, back leaves the screen; on any later page it returns one page.
        if (contentBind.viewFlipper.getDisplayedChild() == 0)
        {
            onBackPressed();
        }
        else
        {
            toShowPrevious();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is looked at, so RESULT_OK from any request forwards RESULT_OK to
        // this activity's caller and reloads the account list.
        switch (resultCode)
        {
            case Activity.RESULT_OK:

                setResult(Activity.RESULT_OK);
                refreshList();
                break;
        }
    }

    /**
     * 显示前一个视图
     */
    private void toShowPrevious()
    {
        // The closing animations are set before the child changes because the flipper uses
        // whichever animations are set at the moment it switches.
        contentBind.viewFlipper.setInAnimation(mContext, R.anim.activity_close_enter);
        contentBind.viewFlipper.setOutAnimation(mContext, R.anim.activity_close_exit);
        toDisplayedChild(contentBind.viewFlipper.getDisplayedChild() - 1);
        // Going back to the list page restores the add-account button that toShowNext hid.
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
    }

    /**
     * 显示下一个视图
     */
    public void toShowNext()
    {
        contentBind.viewFlipper.setInAnimation(mContext, R.anim.activity_open_enter);
        contentBind.viewFlipper.setOutAnimation(mContext, R.anim.activity_open_exit);
        // From page 0 this moves to page 1; from page 1 the target 2 matches no case in
        // toDisplayedChild, so the page stays while the right button is still hidden.
        toDisplayedChild(contentBind.viewFlipper.getDisplayedChild() + 1);
        actBinding.getTitleBar().rightVisb.set(View.GONE);
    }

    /**
     * 显示第一个视图
     */
    private void toShowPageOne()
    {
        contentBind.viewFlipper.setDisplayedChild(0);
    }

    /**
     * 显示第二个视图
     */
    private void toShowPageTwo()
    {
        contentBind.viewFlipper.setDisplayedChild(1);
    }

    /**
     * 切换到指定视图
     *
     * @param which
     */
    private void toDisplayedChild(int which)
    {
        // Only children 0 and 1 are handled; any other index is ignored.
        switch (which)
        {
            case 0:
                toShowPageOne();
                break;
            case 1:
                toShowPageTwo();
                break;
        }
    }

    /**
     * 去认证页面
     */
    private void toAuthPage()
    {
        Intent next = new Intent(mContext, CertNoAuthActivity.class);
        startActivity(next);
    }

    /**
     * 去首页
     */
    private void toMainPage()
    {
        Intent next = new Intent(mContext, LorlatorMainActivity.class);
        startActivity(next);
    }


    @Override
    public Type getType()
    {
        // The anonymous TypeReference subclass keeps the generic argument at runtime, so the list
        // response can be parsed as JsonListBean<AccountBean>.
        return new TypeReference<JsonListBean<AccountBean>>()
        {}.getType();
    }

    @Override
    public String initUrl()
    {
        return "http://member.service.example/account/findByMemberId";
    }

    @Override
    public RequestParams initRequestParams()
    {
        // The list request is given no query parameters.
        return null;
    }

    @Override
    public DataBindAdapter initAdatper()
    {
        return new AccountAdapter(this, canWithDraw);
    }

    @Override
    public List<AccountBean> parseStringToList(JsonListBean<AccountBean> jsonListBean)
    {
        // Takes the result list out of the response's data object; getData() has to be non-null
        // for this to return.
        return jsonListBean.getData().getResult();
    }

    public boolean getIsEdit()
    {
        return isEdit;
    }

    public AccountBean getAccountBean()
    {
        return accountBean;
    }

    /**
     * 删除账户
     *
     * @param id
     */
    public void deleteItem(long id)
    {
        // Deletes by server id; on success the list is reloaded so the removed row disappears.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", String.valueOf(id));
        HttpUtil util = new HttpUtil(mContext, params);
        util.post("http://member.service.example/account/delete",
                new StringRequestCallBackImpl<JsonBean<AccountBean>>(mContext,
                        new TypeReference<JsonBean<AccountBean>>()
                        {}.getType())
                {
                    @Override
                    public void onStart()
                    {
                        super.onStart();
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
                        toShowToast("删除成功");
                        refreshList();
                    }
                });
    }
}
