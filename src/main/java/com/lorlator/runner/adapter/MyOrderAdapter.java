/*
 * Binds each OrderBean into a reserved-order row and drives the courier's pickup and sign actions
 * from it. A row click opens the order detail screen. The action button branches on status, goods
 * type, order type and pay status. Pickup either posts the take-order request at once, or first
 * opens LaundryStatisticsActivity and keeps the order in needLading until the caller invokes
 * initLadingRequest(String) after returning. Signing goes through a confirm dialog or a code-input
 * dialog, and may first query pay status or show a QR code. Successful requests ask listRefresher
 * to reload. Dialogs need fragmentManager, and navigation needs activityNavInterface.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.applib.callback.Marker;
import com.lorlator.runner.binding.ReservedOrderItemBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.LabelData;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.bean.PayStatus;
import com.lorlator.runner.dialog.CodeInputDialog;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.dialog.QRCodeDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.main.LaundryStatisticsActivity;
import com.lorlator.runner.ui.main.OrderDetailActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.DateUtils;
import com.lorlator.runner.utils.DateUtils2;
import com.lorlator.runner.utils.DecimalUtils;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Calendar;

/**
 * 已抢单的订单Adapter
 */
public class MyOrderAdapter extends DataBindAdapter<OrderBean, ReservedOrderItemBinding> {
    /**
     * Request codes handed to activityNavInterface.toActivityByIntent. REQUEST_TO_PAY marks a
     * return from the count/pay page, after which needLading may still be pending.
     */
    public static final int REQUEST_ORDER_DETAIL = 16;
    public static final int REQUEST_TO_PAY = 17;

    /**
     * After a pickup it is called with 5 and then 4, and after a sign with 5 only. Each call sits
     * in a try block, so a null refresher's NullPointerException is caught and ignored.
     */
    private ListRefresher listRefresher;
    private ActivityNavigator activityNavInterface;
    private Marker listRefreshAction;
    /**
     * Order kept between toSetCountAndPayPage and initLadingRequest(String). It is cleared as soon
     * as that request is posted, so a repeated call sends nothing.
     */
    private OrderBean needLading;

    /**
     * Needed by every dialog here. signOrder and showWarnTimeGetGoodsDialog do nothing when it is
     * null, but the other dialog methods pass it to show unchecked.
     */
    private FragmentManager fragmentManager;

    /**
     * Implemented by the host. The int argument tells it which list to reload.
     */
    public interface ListRefresher {
        void refresh(int type);
    }

    /**
     * The adapter is created in the Builder's constructor, and each with-method mutates that same
     * instance, so build returns the same object every time it is called.
     */
    public static class Builder {
        private MyOrderAdapter adapter;


        public Builder(Context context) {
            adapter = new MyOrderAdapter(context);
        }

        public Builder withFragmentManager(FragmentManager manager) {
            adapter.fragmentManager = manager;
            return this;
        }

        public Builder withListRefresher(ListRefresher listRefresher) {
            this.adapter.listRefresher = listRefresher;
            return this;
        }

        public Builder withActivityNavInterface(ActivityNavigator activityNavInterface) {
            this.adapter.activityNavInterface = activityNavInterface;
            return this;
        }

        public MyOrderAdapter build() {
            return adapter;
        }
    }

    /**
     * Private, so instances come only from Builder.
     */
    private MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.reserved_order_item_layout;
    }

    /**
     * A new LabelData is built on every bind. Any status not matched by the switch leaves the
     * button text as it was before this bind.
     */
    protected void onBind(final OrderBean orderBean, final int position, final ReservedOrderItemBinding binding) {
        binding.setOrderBean(orderBean);
        LabelData labelData = new LabelData();
        labelData.setPayStatus(orderBean.getPayStatus());
        labelData.setOrderTypeText(orderBean.getOrderTypeText());
        labelData.setGoodsTypeText(orderBean.getGoodsTypeText());
        binding.setLabelData(labelData);


        // Statuses 3 and 13 share the sign label. Only status 3 with goods type 8 gets the
        // arrived-at-store label instead. Status 13 with goods type 8 keeps the sign label.
        switch (orderBean.getStatus()) {
            case 1:
                binding.actionButton.setText("接单");
                break;
            case 2:
                binding.actionButton.setText("提货");
                break;
            case 3:
            case 13:
                String btnStr = "签收";
                if (orderBean.getStatus() == 3 && orderBean.getGoodsType() == 8) {
                    btnStr = "我已到店";
                }

                binding.actionButton.setText(btnStr);
                break;
            case 12:
                binding.actionButton.setText("到店提货");
                break;
        }

        // Row clicks open the detail screen unless goods type is 11. isPush is true for statuses
        // of 10 or more, e.g. 12 and 13. The goods type is read from the binding's current bean,
        // while the extras come from the captured orderBean.
        binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.getOrderBean().getGoodsType() != 11) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderBean.getOrderNo());
                    bundle.putBoolean("isPush", orderBean.getStatus() >= 10);
                    bundle.putBoolean("isReservedOrder", true);
                    intent.putExtra("data", bundle);
                    activityNavInterface.toActivityByIntent(OrderDetailActivity.class, bundle, REQUEST_ORDER_DETAIL);
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking status modulo 10 folds 12 into pickup and 13 into sign. Status 1 gives 1,
                // which matches no case, so clicking the button labelled for accepting does
                // nothing here.
                switch (orderBean.getStatus() % 10) {
                    case 2://提货
                        // A reserved order picked up on the appointment day proceeds directly. On
                        // any other day the warning dialog's confirm button runs the same
                        // doDeliveryReserved.
                        long apptStartDate = orderBean.getFrom().getApptStartDate();
                        if (isReserved(orderBean)) {
                            if (canModify(apptStartDate)) {
                                doDeliveryReserved(orderBean);
                            } else {
                                showWarnTimeGetGoodsDialog(orderBean);
                            }
                        } else {
                            initLadingRequest(orderBean);
                        }
                        break;
                    case 3: //签收
                        if (isReserved(orderBean)) {
                            switch (orderBean.getGoodsType()) {
                                case 7:
                                    // Goods type 7 asks for a code only when the order carries a
                                    // non-empty sign code. Otherwise it shows the plain confirm
                                    // dialog.
                                    if (needInputSignCode(orderBean.getSignCode())) {
                                        inputSignCode(orderBean.getOrderNo());
                                    } else {
                                        signOrder(orderBean.getOrderNo());
                                    }
                                    break;
                                case 8:
                                    // For goods type 8, status 3 (below 10) or pay status 2 signs
                                    // straight away. For order types 1 and 2, the server is asked
                                    // for pay status first, and only "paid" allows signing.
                                    if (orderBean.getStatus() < 10) {
                                        signOrder(orderBean.getOrderNo());
                                        break;
                                    }
                                    if (orderBean.getPayStatus() == 2) {
                                        signOrder(orderBean.getOrderNo());
                                        break;
                                    }

                                    if (orderBean.getOrderType() == 1 ||
                                            orderBean.getOrderType() == 2) {
                                        requestPayStatus(orderBean.getOrderNo(), new PayStatusCallback() {
                                            @Override
                                            public void onPayStatus(PayStatus payStatus) {
                                                if ("paid".equals(payStatus.getStatus())) {
                                                    signOrder(orderBean.getOrderNo());
                                                } else {
                                                    showCannotSign();
                                                }
                                            }
                                        });
                                    } else {
                                        signOrder(orderBean.getOrderNo());
                                    }
                                    break;
                                default:
                                    signOrder(orderBean.getOrderNo());
                                    break;
                            }
                        } else {
                            // Non-reserved orders of type 1 or 2 get a QR code download and dialog
                            // instead of signing. Other types use the sign-code rule.
                            if (orderBean.getOrderType() == 1 ||
                                    orderBean.getOrderType() == 2) {
                                getQRCodeAndShow(orderBean);
                            } else {
                                if (needInputSignCode(orderBean.getSignCode())) {
                                    inputSignCode(orderBean.getOrderNo());
                                } else {
                                    signOrder(orderBean.getOrderNo());
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    private boolean isReservation(OrderBean orderBean) {
        return orderBean.getRateTime() < 0;
    }

    /**
     * A negative rate time marks the order as reserved. This choice decides between the reserved
     * and direct branches in both pickup and sign.
     */
    private boolean isReserved(OrderBean orderBean) {
        return orderBean.getRateTime() < 0;
    }

    /**
     * Logs and returns when no FragmentManager is set. Otherwise the confirm action runs
     * doDeliveryReserved, so the user can proceed outside the appointment day.
     */
    public void showWarnTimeGetGoodsDialog(final OrderBean orderBean) {
        if (fragmentManager == null) {
            Logger.logError("FragmentManager is null");
            return;
        }
        CommonDialog dialog = CommonDialog.showDialog("预约时间未到，擅自操作可能导致订单失效", "取消", "确定");
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean data) {
                doDeliveryReserved(orderBean);
            }
        });
        Logger.logError("FragmentManager is not null");

        dialog.show(fragmentManager, "DeliveryGoods");
    }

    /**
     * Goods type 7 and unlisted types post the pickup at once. Goods type 8 goes to the pay page
     * unless pay status is 2 or status is 10 or more. In that case, the list is scanned for the
     * same order number with status 2. For example, status 2 with pay status 2 finds itself and
     * opens the pay page, while status 12 finds no status-2 match and posts the pickup.
     */
    private void doDeliveryReserved(final OrderBean orderBean) {
        switch (orderBean.getGoodsType()) {
            case 7:
                initLadingRequest(orderBean);
                break;
            case 8:
                if (orderBean.getPayStatus() == 2 || orderBean.getStatus() >= 10) {
                    boolean isPayed = false;
                    for (OrderBean bean : items) {
                        if (orderBean.getOrderNo().equals(bean.getOrderNo())) {
                            int status = bean.getStatus();
                            if (status == 2) {
                                isPayed = true;
                                break;
                            }
                        }
                    }
                    if (isPayed) {
                        toSetCountAndPayPage(orderBean);
                        return;
                    }
                    initLadingRequest(orderBean);
                } else {
                    toSetCountAndPayPage(orderBean);
                }
                break;
            default:
                initLadingRequest(orderBean);
                break;
        }
    }

    /**
     * needLading is set before navigating, so the host can finish the pickup through
     * initLadingRequest(String) when REQUEST_TO_PAY returns.
     */
    private void toSetCountAndPayPage(OrderBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", bean.getOrderNo());
        bundle.putLong("arrivalTime", bean.getArrivalTime());
        bundle.putInt("goodsType", bean.getGoodsType());
        needLading = bean;

        activityNavInterface.toActivityByIntent(LaundryStatisticsActivity.class, bundle, REQUEST_TO_PAY);
    }

    /**
     * This overload sends the order number as a body parameter. The public overload instead sends
     * order number and mobile as query parameters.
     */
    private void initLadingRequest(final OrderBean orderBean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderNo", orderBean.getOrderNo());
        lading(new HttpUtil(mContext, params), "订单开始配送了");
    }

    /**
     * Shared take-order call for both overloads. On failure, code "401" clears the ticket and
     * opens login, and the server message is still toasted. On success, it toasts successMsg and
     * reloads lists 5 then 4.
     */
    private void lading(HttpUtil httpUtil, final String successMsg) {
        httpUtil.post("http://tasks.example/api/order/takeOrder", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void failure(Bean data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
                if (TextUtils.equals(data.getCode(), "401")) {
                    toLoginNoReturn();
                }
                showToast(data.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                if (loadingView != null) {
                    loadingView.startLoading();
                }
            }

            @Override
            public void success(Bean data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }

                showToast(successMsg);

                try {
                    listRefresher.refresh(5);
                    listRefresher.refresh(4);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Does nothing when no order is pending. needLading is nulled right after the request is
     * issued, not when it completes.
     */
    public void initLadingRequest(String successStr) {
        if (needLading != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryStringParameter("orderNo", needLading.getOrderNo());
            requestParams.addQueryStringParameter("mobile", needLading.getFromMobile());
            lading(new HttpUtil(mContext, requestParams), successStr);
            needLading = null;
        }
    }


    /**
     * Does nothing when fragmentManager is null. Confirming sends the sign request without a code.
     */
    private void signOrder(final String orderNo) {
        if (fragmentManager != null) {
            CommonDialog dialog = CommonDialog.showDialog("是否签单", "签单后说明此次交易完成，是否签单", "返回", "确认签单");
            dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
                @Override
                public void doAction(DialogBean dialogBean) {
                    doSignRequest(orderNo, null);
                }
            });
            dialog.show(fragmentManager, "receiverOrder");
        }
    }

    /**
     * The code parameter is added only when it is non-empty, so signOrder's null code sends just
     * the order number.
     */
    private void doSignRequest(final String orderNo, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("orderNo", orderNo);
        if (!TextUtils.isEmpty(code)) {
            requestParams.addBodyParameter("code", code);
        }
        HttpUtil httpUtil = new HttpUtil(mContext, requestParams);

        httpUtil.post("http://tasks.example/api/order/signOrder", new StringRequestCallBackImpl<Bean>(mContext, new TypeReference<Bean>() {
        }.getType()) {
            @Override
            public void error(String msg) {
                super.error(msg);
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
            }

            // A non-empty message is toasted. Login is forced only when the message is empty and
            // the code is "401", so a 401 carrying a message only toasts.
            @Override
            public void failure(Bean data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
                if (!TextUtils.isEmpty(data.getMsg())) {
                    showToast(data.getMsg());
                }
                if (TextUtils.isEmpty(data.getMsg()) && TextUtils.equals(data.getCode(), "401")) {
                    toLoginNoReturn();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (loadingView != null) {
                    loadingView.startLoading();
                }
            }

            // Unlike pickup, a successful sign reloads list 5 only.
            @Override
            public void success(Bean data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }

                showToast("订单签收成功");

                try {
                    listRefresher.refresh(5);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * True for any non-empty sign code. Null or empty returns false.
     */
    private boolean needInputSignCode(String signCode) {
        if (TextUtils.isEmpty(signCode)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The code typed by the user is forwarded unchanged to doSignRequest. This is the only path
     * that sends a code.
     */
    public void inputSignCode(final String orderNo) {
        CodeInputDialog inputDialog = new CodeInputDialog();
        inputDialog.setConfirmListener(new CodeInputDialog.ConfirmListener() {
            @Override
            public void onConfirm(String code) {
                doSignRequest(orderNo, code);
            }
        });
        inputDialog.show(fragmentManager, "code");
    }

    /**
     * GET with the order number appended to the path and no parameters. On failure, the message is
     * toasted and callback is never invoked, so signing does not proceed.
     */
    private void requestPayStatus(String orderNo, final PayStatusCallback callback) {
        String url = "http://service.example/order/payStatus/" + orderNo;
        StringRequestCallBackImpl<JsonBean<PayStatus>> callBack = new StringRequestCallBackImpl<JsonBean<PayStatus>>(mContext,
                new TypeReference<JsonBean<PayStatus>>() {
                }.getType()) {
            @Override
            public void success(JsonBean<PayStatus> data) {
                onPayStatusSuccess(data);
            }

            @Override
            public void failure(JsonBean<PayStatus> data) {
                onPayStatusFailure(data);
            }

            public void onPayStatusSuccess(JsonBean<PayStatus> data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
                Logger.logDebug("支付状态：" + data.getData().getStatus());
                // Hands the PayStatus payload to the caller, which compares its status with
                // "paid".
                callback.onPayStatus(data.getData());
            }

            public void onPayStatusFailure(JsonBean<PayStatus> data) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
                showToast(data.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                if (loadingView != null) {
                    loadingView.startLoading();
                }
            }
        };
        new HttpUtil(mContext, null).get(url, callBack);
    }

    /**
     * Saves the image in the disk cache's "qrcode" directory as the order number plus ".jpg". Only
     * a successful download opens the dialog, which is built from the order's fields.
     */
    private void getQRCodeAndShow(final OrderBean orderBean) {
        String url = "http://service.example/pay/alipay-qrcode/" + orderBean.getOrderNo();

        HttpUtil httpUtil = new HttpUtil(mContext, null);

        httpUtil.download(url, FileUtils.getDiskCacheDir(mContext, "qrcode").getAbsolutePath() + "/" + orderBean.getOrderNo() + ".jpg", true,
                true, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Logger.logDebug("onStart request URL : " + getRequestUrl());
                        if (loadingView != null) {
                            loadingView.startLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        if (loadingView != null) {
                            loadingView.stopLoading();
                        }
                        Logger.logDebug("onSuccess : " + responseInfo.result.getAbsolutePath());
                        showQRCodeDialog(orderBean);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (loadingView != null) {
                            loadingView.stopLoading();
                        }
                        showToast(error.getMessage());
                    }
                });
    }

    /**
     * Compares now with the appointment start, both as default-time-zone Calendars, using
     * DateUtils.isSameDay. The result picks direct pickup or the warning dialog.
     */
    private boolean canModify(long apptStartDate) {
        Calendar currentTime = Calendar.getInstance();
        Calendar aptTime = Calendar.getInstance();
        aptTime.setTimeInMillis(apptStartDate);

        return DateUtils.isSameDay(currentTime, aptTime);
    }

    /**
     * Clears the stored ticket in both preferences and the app object, then starts LoginActivity
     * with requestType 2 and request code 1. mContext must be a DataBindActivity, or the cast
     * throws ClassCastException.
     */
    private void toLoginNoReturn() {
        PrefsHelper.getInstance(mContext).putString2("ticket_key", "");
        ((DataBindActivity) mContext).getApp().setTicket("");


        Intent intent = new Intent(mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("requestType", 2);
        intent.putExtras(bundle);
        ((DataBindActivity) mContext).startActivityForResult(intent, 1);
    }

    private void showQRCodeDialog(OrderBean orderBean) {
        // The cast to double avoids integer division. For example, 1250 becomes 12.5 rather than
        // 12 before formatting with 2 as the digit argument.
        QRCodeDialog dialog = QRCodeDialog.newInstance(DecimalUtils.formatDecimal((double) orderBean.getFeePrice().getCollectionMoney() / 100, 2),
                DateUtils2.formatDateTime(orderBean.getArrivalTime()), orderBean.getOrderNo());
        dialog.show(fragmentManager, "qrcode");
    }

    /**
     * A single-button notice with both listeners set to null, shown when pay status is not "paid".
     */
    private void showCannotSign() {
        CommonDialog dialog = CommonDialog.showDialog("请用户在微信订单上完成付款才能签收", "确认");
        dialog.setConfirmListener(null);
        dialog.setCancelListener(null);
        dialog.show(fragmentManager, "cannotSign");
    }

    /**
     * Delegates to onBind, reordering the arguments.
     */
    @Override
    protected void onBindView(final ReservedOrderItemBinding binding, OrderBean item, int position) {
        onBind(item, position, binding);
    }

    /**
     * Lets the host supply or replace these after build, since Builder offers only one-time setup.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setActivityNavInterface(ActivityNavigator activityNavInterface) {
        this.activityNavInterface = activityNavInterface;
    }

    /**
     * Receives the parsed pay status once requestPayStatus succeeds.
     */
    private interface PayStatusCallback {
        public void onPayStatus(PayStatus payStatus);
    }

    public void setListRefreshAction(Marker listRefreshAction) {
        this.listRefreshAction = listRefreshAction;
    }
}
