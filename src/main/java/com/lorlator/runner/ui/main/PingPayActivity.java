/*
 * Lets the user pay an order's collected amount from a chosen channel. initData reads the total,
 * order number and receive time from the launching intent, shows the amount highlighted inside a
 * sentence, and preselects the "alipay" channel. The pay button posts order_no and the current
 * payType to ApiConfig.PAY_URL; a successful response's msg is handed as a charge to the
 * in-package WXPayEntryActivity. That activity's answer returns through onActivityResult to
 * showMsg, whose dialog finishes this screen once confirmed. payType is the state that
 * radioButtonChecked writes and pay reads.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.PingPayLayoutBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lidroid.xutils.http.RequestParams;

public class PingPayActivity extends DataBindActivity<PingPayLayoutBinding> implements View.OnClickListener {

    /**
     * Pairs a payment channel string with an order number, the same two values pay() sends as
     * query parameters.
     */
    class PaymentRequest {
        String channel;
        String order_no;

        public PaymentRequest(String channel, String order_no) {
            this.channel = channel;
            this.order_no = order_no;
        }
    }
    // ping++ 的請求碼
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Read from the "total_money" extra; it is both the displayed amount and the substring located
     * to style it.
     */
    private String totalMoney;
    private String order_no;
    private String rateTime;

    /**
     * Only radioButtonChecked assigns this, so the call with 2 in initData makes "alipay" the
     * value sent if the user never taps a row.
     */
    private String payType;
    @Override
    protected int getLayoutId() {
        return R.layout.ping_pay_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("订单代付");
        Intent intent = getIntent();
        totalMoney = intent.getStringExtra("total_money");
        order_no = intent.getStringExtra("order_no");
        rateTime = intent.getStringExtra("rate_time");

        contentBind.amountText.setText(totalMoney);
        contentBind.receiveTimeText.setText(rateTime);

        //设置到账金额字体
        String payStr = "请骑手用您的支付账户支付现金代收款"+totalMoney+"元";
        // Finds the amount inside the sentence so both spans cover exactly it; with totalMoney
        // "25.5" the span runs from tempIndex for 4 characters, stopping before the trailing 元.
        int tempIndex = payStr.indexOf(totalMoney);
        SpannableString sp = new SpannableString(payStr);
        // Passing true makes 18 a density-independent size; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge of the amount unstyled.
        sp.setSpan(new AbsoluteSizeSpan(18, true), tempIndex, tempIndex +totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color)), tempIndex,  tempIndex +totalMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBind.payMoneyText.setText(sp);


        // Selection only changes when the clicked view's id is one of the play_type_* ids that
        // onClick handles.
        contentBind.wechatLayout.setOnClickListener(this);
        contentBind.walletLayout.setOnClickListener(this);
        contentBind.aliPayLayout.setOnClickListener(this);
        contentBind.cardLayout.setOnClickListener(this);

        findViewById(R.id.pay_button).setOnClickListener(this);
        // Applies the default choice, checking its radio and setting payType before any click.
        radioButtonChecked(2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles the launch made by startPayAction; a RESULT_OK answer carries pay_result,
        // error_msg and extra_msg extras.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 非法支付
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                showMsg(result, errorMsg, extraMsg);
            } else if(resultCode ==Activity.RESULT_CANCELED) {
                showMsg("用户取消支付！", "支付取消", "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each payment row maps to a type number for radioButtonChecked, and the pay button sends
        // the current payType with the intent's order number; unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.play_type_qianbao:
                //钱包
                radioButtonChecked(1);
                break;
            case R.id.play_type_alipay:
                //支付宝
                radioButtonChecked(2);
                break;
            case R.id.play_type_weixi:
                //微信
                radioButtonChecked(3);
                break;
            case R.id.play_type_card:
                //银联
                radioButtonChecked(4);
                break;
            case R.id.pay_button:
                pay(payType, order_no);
                break;
        }
    }

    /**
     * Keeps the four radios exclusive by hand, checking exactly one and recording its channel: 1
     * is "wallet", 2 "alipay", 3 "wx", 4 "upmp". Any other number leaves the radios and payType as
     * they were.
     */
    private void radioButtonChecked(int type) {
        switch (type) {
            case 1:
                contentBind.wechatRadio.setChecked(false);
                contentBind.walletRadio.setChecked(true);
                contentBind.aliPayRadio.setChecked(false);
                contentBind.cardRadio.setChecked(false);
                payType = "wallet";
                break;
            case 2:
                contentBind.wechatRadio.setChecked(false);
                contentBind.walletRadio.setChecked(false);
                contentBind.aliPayRadio.setChecked(true);
                contentBind.cardRadio.setChecked(false);
                payType = "alipay";
                break;
            case 3:

                contentBind.wechatRadio.setChecked(true);
                contentBind.walletRadio.setChecked(false);
                contentBind.aliPayRadio.setChecked(false);
                contentBind.cardRadio.setChecked(false);
                payType = "wx";
                break;
            case 4:
                contentBind.wechatRadio.setChecked(false);
                contentBind.walletRadio.setChecked(false);
                contentBind.aliPayRadio.setChecked(false);
                contentBind.cardRadio.setChecked(true);
                payType = "upmp";
                break;
        }
    }

    /**
     * Asks the server to create a charge for this order and channel; loading is shown in onStart
     * and hidden at the start of both success and failure.
     */
    void pay(final String channel, String order_no) {


        RequestParams params = new RequestParams();
        params.addQueryStringParameter("order_no", order_no);
        params.addQueryStringParameter("channel", channel);

        new HttpUtil(mContext, params).post(ApiConfig.PAY_URL, new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>(){}.getType()) {
            @Override
            public void success(Bean result) {
                stopLoading();
                // The response's msg field carries the charge payload passed to the payment
                // screen, not text for the user.
                startPayAction(result.getMsg());
            }

            @Override
            public void failure(Bean result) {
                stopLoading();

                // Code "401" also opens the login page, and the server message is toasted on every
                // failure, this one included.
                if (TextUtils.equals(result.getCode(), "401")) {
                    toLoginPage();
                }
                toShowToast(result.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }
        });
    }




    /**
     * Starts WXPayEntryActivity inside this app's own package by explicit component, putting the
     * charge under the PaymentActivity.CHARGE extra name; REQUEST_CODE_PAYMENT routes its answer
     * back to onActivityResult.
     */
    private void startPayAction(String charge) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }


    /**
     * Turns the four known codes into display text and shows anything else as given. Only
     * "success" sets RESULT_OK for the caller; in every case, confirming the dialog finishes this
     * screen.
     */
    public void showMsg(String result, String errorMsg, String extraMsg) {
        if(TextUtils.equals(result, "success")) {
            result = "支付成功";
            setResult(Activity.RESULT_OK);
        } else if(TextUtils.equals(result, "fail")) {
            result = "支付失败";
        } else if(TextUtils.equals(result, "cancel")) {
            result = "支付取消";
        } else if(TextUtils.equals(result, "invalid")) {
            result = "非法支付";
        }
        CommonDialog dialog = CommonDialog.showDialog("提示", result, "确定", null);
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dialogBean) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "toast");
    }

}
