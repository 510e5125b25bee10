package com.lorlator.runner.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.StringRequestCallBackImpl;

/**
 * Accept button of a LorlatorMainAdapter row: checks network and sign-in, asks to confirm (a
 * laundry reservation explains its pickup and delivery legs), receives the order and opens it in
 * order management.
 */
class LorlatorMainAcceptClickListener implements View.OnClickListener {

    final LorlatorMainAdapter adapter;
    final OrderBean bean;
    final int position;

    LorlatorMainAcceptClickListener(LorlatorMainAdapter adapter, OrderBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.toCheckNetWorkValid()) {
            return;
        }
        if (!HorseApplication.getInstance().isLoggedIn()) {
            adapter.showLoginDialog("请先登录");
            return;
        }
        CommonDialog dialog;
        if (bean.getRateTime() < 0 && bean.getGoodsType() == 8) {
            dialog = CommonDialog.showDialog("是否接单", adapter.getDilogContentSpanStr(
                    "洗衣订单需要完成取衣和送衣两次配送，两张订单可以在预订单中查看！", "取衣", "送衣"), "返回", "确认接单");
        } else {
            dialog = CommonDialog.showDialog("是否接单", "接单后不能拒绝配送,超时配送无奖励,是否接单？", "返回", "确认接单");
        }
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean result) {
                receive();
            }
        });
        dialog.show(((FragmentActivity) adapter.mContext).getSupportFragmentManager(), "receiverOrder");
    }

    private void receive() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderNo", bean.getOrderNo());
        new HttpUtil(adapter.mContext, params).post(ApiConfig.RECEIVER_ORDER,
                new StringRequestCallBackImpl<JsonBean<OrderBean>>(adapter.mContext,
                        new TypeReference<JsonBean<OrderBean>>() {
                        }.getType()) {
                    @Override
                    public void success(JsonBean<OrderBean> result) {
                        adapter.gotoMyOrderFragment(result.getData() != null ? result.getData() : bean);
                    }

                    @Override
                    public void failure(JsonBean<OrderBean> error) {
                        if (TextUtils.equals(error.getCode(), "401")) {
                            adapter.toLoginPage();
                        } else if (!TextUtils.isEmpty(error.getMsg())) {
                            adapter.toShowToast(error.getMsg());
                        }
                    }
                });
    }
}
