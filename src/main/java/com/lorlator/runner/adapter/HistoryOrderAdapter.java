/*
 * Binds each OrderBean of a history list into its row and turns taps into navigation through an
 * ActivityNavigator. A row tap opens OrderDetailActivity with the order number, and an
 * action-button tap opens OrderCommentActivity with the order number and tid. Both taps pass the
 * adapter's current order status as the navigator's last argument.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.callback.ActivityNavigator;
import com.lorlator.runner.binding.HistoryOrderItemBinding;
import com.lorlator.runner.bean.LabelData;
import com.lorlator.runner.bean.OrderBean;
import com.lorlator.runner.ui.main.OrderCommentActivity;
import com.lorlator.runner.ui.main.OrderDetailActivity;

public class HistoryOrderAdapter extends DataBindAdapter<OrderBean, HistoryOrderItemBinding> {
    private ActivityNavigator navigator;
    /**
     * Stays 0 until setOrderStatus is called; the click handlers read it at tap time, so a later
     * change also applies to rows already bound.
     */
    private int orderStatus = 0;

    /**
     * The navigator may be null, and both click handlers then ignore taps.
     */
    public HistoryOrderAdapter(ActivityNavigator navigator, Context context) {
        super(context);
        this.navigator = navigator;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.history_order_item_layout;
    }

    @Override
    protected void onBindView(final HistoryOrderItemBinding binding, OrderBean bean, int position) {
        // Only the order type text, pay status and goods type text are copied into a fresh
        // LabelData for the row's label binding.
        LabelData data=new LabelData();
        data.setOrderTypeText(bean.getOrderTypeText());
        data.setPayStatus(bean.getPayStatus());
        data.setGoodsTypeText(bean.getGoodsTypeText());
        binding.setLabel(data);
        binding.setOrder(bean);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    Bundle bundle = new Bundle();
                    // The order is read from the binding at tap time rather than from the bean
                    // argument, so the number sent is the one the row holds when tapped.
                    bundle.putString("orderNo", binding.getOrder().getOrderNo());
                    navigator.toActivityByIntent(OrderDetailActivity.class, bundle, orderStatus);
                }
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("orderNo",binding.getOrder().getOrderNo());
                    bundle.putInt("tid",binding.getOrder().getTid());
                    navigator.toActivityByIntent(OrderCommentActivity.class,bundle,orderStatus);
                }
            }
        });
    }

    /**
     * 设置订单状态，跳转页面时一并传入
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
