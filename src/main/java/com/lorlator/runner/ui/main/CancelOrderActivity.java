/*
 * Lets the runner choose a cancellation reason from a radio group and, after a confirmation
 * dialog, posts the order number and reason text to the server. The order number comes from the
 * "orderNo" extra, and an empty number or missing reason stops with a toast before any dialog.
 * Success returns RESULT_OK and finishes; on failure a 401 code opens the login page and the
 * server's message is shown.
 */
package com.lorlator.runner.ui.main;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.binding.CancelOrderActivityBinding;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

public class CancelOrderActivity extends DataBindActivity<CancelOrderActivityBinding> {

    /**
     * Text of the checked radio button. loadCheckReson overwrites it only for the three handled
     * button ids, so any other selection keeps the earlier value or null.
     */
    private String cancelReason;

    @Override
    protected int getLayoutId() {
        return R.layout.cancel_order_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("取消订单");

        // The third reason (co_radio_button_4) starts checked.
        contentBind.setThirdChecked(new ObservableBoolean(true));
        contentBind.setSecondChecked(new ObservableBoolean(false));
        contentBind.setFirstChecked(new ObservableBoolean(false));

        contentBind.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

    }

    private void cancelOrder() {
        Logger.logDebug("cancel order");
        // Read on every tap, so an empty extra blocks each attempt.
        final String orderNo = getIntent().getStringExtra("orderNo");

        if (TextUtils.isEmpty(orderNo)) {
            toShowToast("该订单不存在");
            return;
        }

        loadCheckReson();
        if (TextUtils.isEmpty(cancelReason)) {
            toShowToast("请选择取消订单理由");
            return;
        }

        // Nothing is sent until the dialog's confirm listener runs.
        CommonDialog commonDialog = CommonDialog.showMessageDialog("取消订单", "骑手取消接单会影响信誉和积分，确认取消吗","返回","取消订单");
        commonDialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean bean) {
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("orderNo", orderNo);
                params.addQueryStringParameter("reason",cancelReason );
                new HttpUtil(mContext, params).post("http://api.example/order/unReceive", new StringRequestCallBackImpl<OrderBean>(mContext, new TypeReference<OrderBean>() {
                }.getType()) {

                    @Override
                    public void failure(OrderBean bean) {
                        stopLoading();
                        // After a 401 the login page opens, and the server message is still shown
                        // as a toast.
                        if (TextUtils.equals(bean.getCode(), "401")) {
                            toLoginPage();
                        }
                        toShowToast(bean.getMsg());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void success(OrderBean bean) {
                        stopLoading();
                        debug(bean.toString());
                        toShowToast("取消成功");
                        // RESULT_OK tells the starting activity that the cancellation went
                        // through.
                        setResult(RESULT_OK);
                        finish();

                    }
                });
            }

        });
        commonDialog.show(getSupportFragmentManager(), "cancelOrder");

    }

    /**
     * Copies the label text of the checked reason button into cancelReason.
     */
    private void loadCheckReson() {
        switch (contentBind.rgReason.getCheckedRadioButtonId()) {
            case R.id.co_radio_button_1:
                cancelReason = contentBind.rbReasonOne.getText().toString();
                break;
            case R.id.co_radio_button_3:
                cancelReason = contentBind.rbReasonThree.getText().toString();
                break;
            case R.id.co_radio_button_4:
                cancelReason = contentBind.rbReasonFour.getText().toString();
                break;
        }
    }

}
