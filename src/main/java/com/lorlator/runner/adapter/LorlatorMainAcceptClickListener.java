/*
 * Checks and the dialog happen in onClick, while the request runs only from the dialog's confirm
 * callback, and its reply reaches either failure or success. The adapter supplies the context,
 * messages and navigation. Its receiveFragment decides both which fragment manager hosts the
 * dialog and whether the list is reloaded.
 */
package com.lorlator.runner.adapter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.net.ApiConfig;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lidroid.xutils.http.RequestParams;

/**
 * Accept button of a LorlatorMainAdapter row: network and login check, a confirm dialog (laundry
 * reservations explain their two trips), the receive request, then the courier's orders on the
 * order's day and a reload of the receive list. A refusal shows the server's message.
 */
class LorlatorMainAcceptClickListener implements View.OnClickListener {
    private final LorlatorMainAdapter adapter;
    private final OrderBean bean;
    /** The row's position when bound (the bean is the row's order). */
    private final int position;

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
            adapter.showLoginDialog("登录后才能接单，是否登录？");
            return;
        }
        CommonDialog dialog;
        // Only a negative rateTime together with goodsType 8 gets the two-trip text built through
        // the adapter's span helper. Every other order gets the plain warning.
        if (bean.getRateTime() < 0 && bean.getGoodsType() == 8) {
            dialog = CommonDialog.showDialog("是否接单", adapter.getDilogContentSpanStr(
                    "洗衣订单需要完成取衣和送衣两次配送，两张订单可以在预订单中查看！", "取衣", "送衣"), "返回", "确认接单");
        } else {
            dialog = CommonDialog.showDialog("是否接单", "接单后不能拒绝配送,超时配送无奖励,是否接单？", "返回", "确认接单");
        }
        // The request is sent only from the confirm action.
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dialogBean) {
                receive();
            }
        });
        // With a receive fragment, the dialog goes into that fragment's child fragment manager.
        // Otherwise mContext must be a DataBindActivity, or the cast throws ClassCastException.
        FragmentManager manager = adapter.receiveFragment != null
                ? adapter.receiveFragment.getChildFragmentManager()
                : ((DataBindActivity) adapter.mContext).getSupportFragmentManager();
        dialog.show(manager, "receiverOrder");
    }

    private void receive() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderNo", bean.getOrderNo());
        new HttpUtil(adapter.mContext, params).post(ApiConfig.RECEIVER_ORDER,
                new StringRequestCallBackImpl<Bean>(adapter.mContext, new TypeReference<Bean>() {
                }.getType()) {
                    @Override
                    public void failure(Bean error) {
                        // The code is compared as a string with TextUtils.equals, so "401" goes to
                        // login and any other failure, including one with a null code, shows the
                        // server's message.
                        if (TextUtils.equals("401", error.getCode())) {
                            adapter.toLoginPage();
                        } else {
                            adapter.toShowToast(error.getMsg());
                        }
                    }

                    @Override
                    public void success(Bean result) {
                        // Passes the accepted order so the adapter can show the courier's orders
                        // for that order's day. The list reload follows only when a receive
                        // fragment exists.
                        adapter.gotoMyOrderFragment(bean);
                        if (adapter.receiveFragment != null) {
                            adapter.receiveFragment.refreshList();
                        }
                    }
                });
    }
}
