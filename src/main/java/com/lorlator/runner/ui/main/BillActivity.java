/*
 * Shows an order's bill and drives payment for it. The bill has the wash, iron and jingxi item
 * lists plus the total, discount and amount due, all read from serialized intent extras. Tapping
 * the pay button either pays at once or first posts the wash quantities to the server, then
 * dispatches on payChannel: it downloads and shows a QR code, opens PingPayActivity, or finishes
 * straight away. Payment confirmation polls the order's pay status every five seconds while the
 * shared time budget lasts, and finishes with RESULT_OK once the status is "paid". isLoading
 * blocks the back button while a request or polling loop is running.
 */
package com.lorlator.runner.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.IronAdapter;
import com.lorlator.runner.adapter.WashAdapter;
import com.lorlator.runner.applib.d.DateUtils;
import com.lorlator.runner.binding.BillActivityBinding;
import com.lorlator.runner.bean.DeliveryPriceBean;
import com.lorlator.runner.bean.DeliveryProperty;
import com.lorlator.runner.bean.DeliveryPropertySku;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.PayStatus;
import com.lorlator.runner.bean.ResponseDeliveryPropertyBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.dialog.QRCodeDialogNoCash;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.setting.FAQActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.DecimalUtils;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Date;

public class BillActivity extends DataBindActivity<BillActivityBinding> {

    /**
     * Per-service item lists from the "deliveryProperty" extra; its wash list also supplies the
     * parameters of the save request.
     */
    private DeliveryProperty deliveryProperty;
    /**
     * Holds the order number, goods type, initial pay status and integer amounts, which are
     * divided by 100.0 wherever they are displayed or passed on.
     */
    private DeliveryPriceBean priceBean;
    /**
     * Created only when washCount is nonzero and null otherwise; the pay button treats null as
     * "skip the save step and pay directly".
     */
    private WashAdapter washAdapter;
    /**
     * Milliseconds passed to new Date(...), defaulting to 0; shown as HH:mm in the QR dialog and
     * sent to PingPayActivity as rate_time.
     */
    private long arrivalTime;
    private int washCount;
    private Handler handler;
    private boolean paySuccess = false;
    /**
     * Polling budget, decremented by every requestPayStatus call before it sends. Starting from
     * 10, a loop makes at most ten requests: the tenth call leaves 0, so
     * deliveryAfterPayStatusRequest shows the confirm dialog instead of scheduling another.
     */
    private int time = 10;
    private boolean isLoading = false;
    /**
     * The channel constants are distinct powers of two but are only compared by equality in
     * doPayAction; getIntentExtras forces PAY_CHANNEL_NO when the order is already paid or costs
     * nothing.
     */
    private int payChannel = PAY_CHANNEL_SCAN_RQ;
    /**
     * Selects how a pay-status result is handled: DELIVERY finishes on "paid" and may loop, TO_PAY
     * either finishes or retries the payment channel.
     */
    private static final int TYPE_PAY_STATUS_OPTION_DELIVERY = 1;
    private static final int TYPE_PAY_STATUS_OPTION_TO_PAY = 2;
    private static final String TEXT_MASK_AMOUNT_0 = "本单无需支付";
    private static final String TEXT_MASK_PAID = "用户端已支付";
    public static final int PAY_CHANNEL_WX = 1 << 12;
    public static final int PAY_CHANNEL_CASH = 1 << 8;
    public static final int PAY_CHANNEL_NO = 1;
    public static final int PAY_CHANNEL_SCAN_RQ = 1 << 4;
    private ResponseDeliveryPropertyBean responseDeliveryPropertyBean = null;
    /**
     * Once the save request succeeds, later pay taps check the pay status instead of saving again.
     */
    private boolean isDeliverySaved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_activity;
    }

    @Override
    protected void initData() {
        // Extras are read before the listeners are attached, so payChannel and the pay mask are
        // already set when the first click arrives.
        getIntentExtras();
        replaceTitle();
        // Must exist before postRequestStatus schedules a poll.
        handler = new Handler();
        contentBind.maskPay.setOnClickListener(clickListener);
        contentBind.tvPay.setOnClickListener(clickListener);
        contentBind.payWx.setOnClickListener(clickListener);
        contentBind.payScanRq.setOnClickListener(clickListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 2 is the PingPayActivity launch in toPingPage; code 1 from toLoginPage
            // falls through the switch untouched.
            case 2:
                if (resultCode == RESULT_OK) {
                    // Hiding the pay button keeps a second tap from starting a parallel request
                    // chain while polling runs.
                    contentBind.tvPay.setVisibility(View.INVISIBLE);
                    requestPayStatus(true, TYPE_PAY_STATUS_OPTION_DELIVERY);

                }
                break;
        }
    }

    /**
     * Requires a positive quantity total from washAdapter; otherwise it only shows a toast. On
     * success it stores the response, marks the delivery as saved and continues into doPayAction.
     * On failure the numeric server code picks the outcome: 404 finishes with result 257, 500 with
     * 272, 406 with RESULT_OK, and any other code shows a toast and keeps the screen open.
     */
    private void requestServerConfirmAmount() {
        if (washAdapter.getCountTotal() > 0) {
            String param = urlEncoding();
            String url = "http://api.example/order/goodsType/save?" + param;

            HttpUtil httpUtil = new HttpUtil(mContext, null);

            StringRequestCallBackImpl<JsonBean<ResponseDeliveryPropertyBean>> callBack = new StringRequestCallBackImpl<JsonBean<ResponseDeliveryPropertyBean>>(mContext, new TypeReference<JsonBean<ResponseDeliveryPropertyBean>>() {
            }.getType()) {

                @Override
                public void failure(JsonBean<ResponseDeliveryPropertyBean> bean) {
                    stopLoading();
                    isLoading = false;
                    int code = Integer.valueOf(bean.getCode());
                    Logger.logError("error code:" + code);
                    switch (code) {
                        case 404:
                            toShowToast("该订单不存在");
                            backToDelivery(257);
                            break;
                        case 500:
                            toShowToast("服务器开小差");
                            backToDelivery(272);
                            break;
                        case 406:
                            backToDelivery(RESULT_OK);
                            break;
                        default:
                            toShowToast("支付失败，返回码未知");
                            break;
                    }

                }
                 @Override
             public void onStart() {
                     super.onStart();
                     isLoading = true;
                 showLoading();
                        }
                 @Override
                public void success(JsonBean<ResponseDeliveryPropertyBean> bean) {
                    stopLoading();
                    isLoading = false;

                    responseDeliveryPropertyBean = bean.getData();
                    isDeliverySaved = true;
                    doPayAction();
                }
            };

            httpUtil.post(url, callBack);
        } else
            toShowToast("请先填写数量");
    }

    /**
     * Sends one GET for the order's pay status. A failure clears loading and asks the runner
     * whether the customer paid. On success, DELIVERY mode hands the status to
     * deliveryAfterPayStatusRequest. TO_PAY mode finishes through that same method when the status
     * is "paid", and otherwise runs doPayAction again.
     */
    private void requestPayStatus(final boolean needLoop, final int typeCallback) {

        toShowToast("正在查询付款情况，请稍后");
        time--;
        String url = "http://api.example/order/payStatus/" + priceBean.getOrderNo();

        StringRequestCallBackImpl<JsonBean<PayStatus>> payStatusStringRequestCallBack = new StringRequestCallBackImpl<JsonBean<PayStatus>>(this, new TypeReference<JsonBean<PayStatus>>() {
        }.getType()) {

            @Override
            public void failure(JsonBean<PayStatus> bean) {
                stopLoading();
                isLoading = false;
                showConifrmPayCompleteDialog();
                toShowToast(bean.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading = true;
                showLoading();
            }


            @Override
            public void success(JsonBean<PayStatus> bean) {
                stopLoading();
                Logger.logDebug("支付状态：" + bean.getData().getStatus());
                String status = bean.getData().getStatus();
                if (typeCallback == TYPE_PAY_STATUS_OPTION_DELIVERY) {
                    deliveryAfterPayStatusRequest(status, needLoop);
                } else if (typeCallback == TYPE_PAY_STATUS_OPTION_TO_PAY) {
                    // Only the TO_PAY branch clears isLoading here; the DELIVERY path leaves it to
                    // deliveryAfterPayStatusRequest, which keeps it true while another poll is
                    // pending.
                    isLoading = false;
                    if ("paid".equals(status)) {
                        deliveryAfterPayStatusRequest(status, needLoop);
                    } else {
                        doPayAction();
                    }
                }
            }

        };

        HttpUtil httpUtil = new HttpUtil(this, null);
        httpUtil.get(url, payStatusStringRequestCallBack);

    }

    /**
     * A "paid" status wins in every mode: it marks paySuccess and finishes with RESULT_OK. Without
     * needLoop a non-paid status just clears loading.
     */
    private void deliveryAfterPayStatusRequest(String status, boolean needLoop) {
        if ("paid".equals(status)) {
            isLoading = false;
            paySuccess = true;
            backToDelivery(RESULT_OK);
            return;
        }
        if (needLoop) {
            // keep polling until the retry budget is used up, then ask the runner
            if (time > 0) {
                postRequestStatus();
            } else {
                isLoading = false;
                showConifrmPayCompleteDialog();
            }
        } else {
            isLoading = false;
        }
    }

    /**
     * Schedules the next DELIVERY poll on the main-thread handler after 5000 ms, so a full
     * ten-request loop spans about 45 seconds of waiting.
     */
    private void postRequestStatus() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPayStatus(true, TYPE_PAY_STATUS_OPTION_DELIVERY);
            }
        }, 5 * 1000);
    }

    /**
     * When the deliveryProperty extra is present, priceBean must be too, because its amounts are
     * read below without a null check.
     */
    private void getIntentExtras() {
        deliveryProperty = (DeliveryProperty) getIntent().getSerializableExtra("deliveryProperty");
        Logger.logDebug("deliveryProperty:" + deliveryProperty);
        priceBean = (DeliveryPriceBean) getIntent().getSerializableExtra("priceBean");
        arrivalTime = getIntent().getLongExtra("arrivalTime", 0);
        washCount = getIntent().getIntExtra("washCount", 0);
        if (priceBean != null) {
            // A pay status of 2 is treated as already paid.
            paySuccess = priceBean.getPayStatus() == 2 ? true : false;
        }
        if (deliveryProperty != null) {
            // The wash section depends on the washCount extra, not on whether the wash list has
            // items.
            if (washCount != 0) {
                contentBind.llServiceWash.setVisibility(View.VISIBLE);
                initWashAdapter();
            } else {
                contentBind.llServiceWash.setVisibility(View.GONE);
            }
            if (!DateUtils2.isEmpty(deliveryProperty.getIron())) {
                contentBind.llServiceIron.setVisibility(View.VISIBLE);
                initIronAdapter();
            } else {
                contentBind.llServiceIron.setVisibility(View.GONE);
            }
            if (!DateUtils2.isEmpty(deliveryProperty.getJingxi())) {
                contentBind.llServiceJingxi.setVisibility(View.VISIBLE);
                contentBind.tvNameJingxi.setText("精洗服务");
                initJingxiAdapter();
            } else {
                contentBind.llServiceJingxi.setVisibility(View.GONE);
            }


            // priceBean holds the full price and discountPrice holds the amount due, so the shown
            // discount is their difference; with price 2500 and discountPrice 2000 the labels read
            // ￥5.0, ￥20.0 and ￥25.0.
            contentBind.tvAmountDiscount.setText("￥" + (priceBean.getPrice() - priceBean.getDiscountPrice()) / 100.0);
            contentBind.tvAmountNeedPay.setText("￥" + priceBean.getDiscountPrice() / 100.0);
            contentBind.tvAmountTotal.setText("￥" + priceBean.getPrice() / 100.0);
            contentBind.tvAmountTotal.setVisibility(View.VISIBLE);
            contentBind.tvAmountNeedPay.setVisibility(View.VISIBLE);
            contentBind.tvAmountDiscount.setVisibility(View.VISIBLE);

            if (paySuccess) {
                contentBind.maskPay.setVisibility(View.VISIBLE);
                contentBind.maskPay.setText(TEXT_MASK_PAID);
                payChannel = PAY_CHANNEL_NO;
            } else {
                contentBind.maskPay.setVisibility(View.GONE);
            }
            // Runs after the paid branch, so a zero amount overrides its mask text: a paid order
            // with discountPrice 0 shows TEXT_MASK_AMOUNT_0.
            if (priceBean.getDiscountPrice() <= 0) {
                payChannel = PAY_CHANNEL_NO;
                contentBind.maskPay.setText(TEXT_MASK_AMOUNT_0);
                contentBind.maskPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The wash adapter is kept in a field because the save step reads its count total; the iron
     * and jingxi adapters are local.
     */
    private void initWashAdapter() {
        washAdapter = new WashAdapter(mContext);
        washAdapter.refreshItems(deliveryProperty.getWash());
        contentBind.listWash.setAdapter(washAdapter);
    }

    private void initIronAdapter() {
        IronAdapter ironAdapter = new IronAdapter(mContext);
        ironAdapter.refreshItems(deliveryProperty.getIron());
        contentBind.listIron.setAdapter(ironAdapter);
    }

    private void initJingxiAdapter() {
        // Jingxi items are shown with the same IronAdapter type as iron items.
        IronAdapter ironAdapter = new IronAdapter(mContext);
        ironAdapter.refreshItems(deliveryProperty.getJingxi());
        contentBind.listJingxi.setAdapter(ironAdapter);
    }

    @Override
    public void onBackPressed() {
        Logger.logDebug("按下了BackPressed");
        Logger.logDebug("isLoading:" + isLoading);
        // While a request or polling loop is in progress, back presses are swallowed.
        if (!isLoading) {
            super.onBackPressed();
        }
    }

    @Override
    public void toLoginPage() {

        // Request code 1 has no case in onActivityResult.
        startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
    }


    private void replaceTitle() {
        actBinding.getTitleBar().titleText.set("订单确认");
        actBinding.getTitleBar().rightVisb.set(View.VISIBLE);
        actBinding.getTitleBar().rightText.set("洗衣说明");
    }

    @Override
    protected void rightClick() {
        Intent intent = new Intent(mContext, FAQActivity.class);
        // Opens the FAQ screen with type 5.
        intent.putExtra("type", 5);
        startActivity(intent);
    }


    /**
     * PAY_CHANNEL_CASH opens PingPayActivity and PAY_CHANNEL_SCAN_RQ shows the QR code.
     * PAY_CHANNEL_NO and PAY_CHANNEL_WX both finish with result code PAY_CHANNEL_CASH, which is
     * 256. Any other value only shows a toast.
     */
    private void doPayAction() {
        switch (payChannel) {

            case PAY_CHANNEL_CASH:
                toPingPage();
                break;
            case PAY_CHANNEL_NO:
                backToDelivery(PAY_CHANNEL_CASH);
                break;
            case PAY_CHANNEL_SCAN_RQ:
                getQRCodeAndShow();
                break;
            case PAY_CHANNEL_WX:
                backToDelivery(PAY_CHANNEL_CASH);
                break;
            default:
                toShowToast("支付方式错误");
        }
    }

    /**
     * The result is set before finish() so the starting activity receives it; codes used here
     * include RESULT_OK, 256, 257 and 272.
     */
    private void backToDelivery(int resultState) {
        setResult(resultState);
        finish();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                    // Once paid, the pay button just finishes with result 256.
                    if (paySuccess) {
                        backToDelivery(PAY_CHANNEL_CASH);
                        return;
                    }

                    // A jingxi-only order with no wash items, or any order without a wash list,
                    // skips the save and pays directly.
                    if ((!DateUtils2.isEmpty(deliveryProperty.getJingxi()) && washCount <= 0) || washAdapter == null) {
                        doPayAction();
                    } else {
                        // On the first tap this saves the quantities and then pays. Later taps,
                        // such as after the QR dialog, query the status in TO_PAY mode: a paid
                        // order finishes, and an unpaid one reruns the payment channel.
                        if (!isDeliverySaved)
                            requestServerConfirmAmount();
                        else
                            requestPayStatus(false, TYPE_PAY_STATUS_OPTION_TO_PAY);
                    }
                    break;

                case R.id.pay_wx:
                    refreshRadioGroup(R.id.rb_pay_wx);
                    // The WeChat option selects PAY_CHANNEL_NO, so doPayAction finishes
                    // immediately with result 256.
                    payChannel = PAY_CHANNEL_NO;
                    break;
                case R.id.pay_scan_RQ:
                    refreshRadioGroup(R.id.rb_pay_scan_RQ);
                    payChannel = PAY_CHANNEL_SCAN_RQ;
                    break;
            }
        }
    };

    /**
     * Keeps the two radio buttons mutually exclusive by setting both explicitly.
     */
    private void refreshRadioGroup(int id) {
        switch (id) {

            case R.id.rb_pay_scan_RQ:
                contentBind.rbPayWx.setChecked(false);
                contentBind.rbPayScanRq.setChecked(true);
                break;
            case R.id.rb_pay_wx:
                contentBind.rbPayWx.setChecked(true);
                contentBind.rbPayScanRq.setChecked(false);
                break;
        }

    }

    public void getQRCodeAndShow() {

        // The progress dialog is dismissed only inside the download callbacks.
        showPDialog();
        HttpUtil httpUtil = new HttpUtil(mContext, null);
        if (!TextUtils.isEmpty(priceBean.getOrderNo())) {
            // The QR image is saved as <orderNo>.jpg in the "qrcode" disk cache directory, and the
            // returned file is then shown in a dialog.
            httpUtil.download("http://api.example/pay/alipay-qrcode/" + priceBean.getOrderNo(), FileUtils.getDiskCacheDir(mContext, "qrcode").getAbsolutePath() + "/" + priceBean.getOrderNo() + ".jpg", true, true, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    isLoading = false;
                    debug("onSuccess : " + responseInfo.result.getAbsolutePath());
                    dismisssProgressDialog();
                    showQRCodeDialog(responseInfo.result);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    Logger.logDebug("onStart request URL : " + getRequestUrl());
                    isLoading = true;
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    isLoading = false;
                    toShowToast(e.getMessage());
                    dismisssProgressDialog();
                }
            });
        }


    }

    private void showQRCodeDialog(File result) {

        // Passes the amount due (discountPrice / 100.0, formatted by DecimalUtils with 2 as its
        // second argument), the arrival time as HH:mm and the order number. Dismissing the dialog
        // leads to the confirm-payment dialog.
        QRCodeDialogNoCash qrCodeDialog = QRCodeDialogNoCash.newInstance(DecimalUtils.formatDecimal(priceBean.getDiscountPrice() / 100.0, 2), DateUtils.formatWithPattern(new Date(arrivalTime), "HH:mm"), priceBean.getOrderNo(), new QRCodeDialogNoCash.NoCashDismissCallback() {
            @Override
            public void callBack() {
                showConifrmPayCompleteDialog();
            }
        });
        qrCodeDialog.show(getSupportFragmentManager(), "qrcode");
    }

    /**
     * "否" shows the pay button again so the runner can retry. "是" resets the budget to 10, starts
     * the DELIVERY polling loop and hides the button.
     */
    private void showConifrmPayCompleteDialog() {


        CommonDialog commonDialog = CommonDialog.showDialog("用户是否已付款", "否", "是");
        commonDialog.setCancelListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean bean) {
                contentBind.tvPay.setVisibility(View.VISIBLE);
            }
        });

        commonDialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean bean) {
                time = 10;
                Logger.logDebug("开始时间：" + DateUtils.formatWithPattern(new Date(), "HH:mm:ss"));
                requestPayStatus(true, TYPE_PAY_STATUS_OPTION_DELIVERY);
                contentBind.tvPay.setVisibility(View.INVISIBLE);
            }

        });
        commonDialog.show(getSupportFragmentManager(), "confirmPayComplete");

    }

    private void toPingPage() {
        Intent i = new Intent(mContext, PingPayActivity.class);
        // The amount is sent as text, e.g. discountPrice 2000 becomes "20.0".
        i.putExtra("total_money", (priceBean.getDiscountPrice() / 100.0) + "");
        i.putExtra("order_no", priceBean.getOrderNo());
        i.putExtra("rate_time", arrivalTime);
        // Request code 2 routes the result to onActivityResult, which starts polling on RESULT_OK.
        startActivityForResult(i, 2);
        Logger.logDebug("total_money:" + (priceBean.getDiscountPrice() / 100.0));

    }

    /**
     * Builds the query string from the order number, goods type and wash items. Indexes keep their
     * list positions, so skipped items leave gaps: with nums 2, 0, 1 the string gets wash[0] and
     * wash[2] only.
     */
    private String urlEncoding() {
        String param = "orderNo=" + priceBean.getOrderNo() + "&goodsType=" + priceBean.getGoodsType();
        int size = deliveryProperty.getWash().size();

        // only wash items with a quantity are sent
        for (int i =0; i< size; i++) {
            if (deliveryProperty.getWash().get(i).getNum() > 0) {
                DeliveryPropertySku bean = deliveryProperty.getWash().get(i);
                param += "&wash[" + i + "].code=" + bean.getCode() + "&wash[" + i + "].num=" + bean.getNum();
            }
        }
        Logger.logDebug("url参数为：" + param);
        return param;
    }
}
