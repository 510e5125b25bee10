/*
 * Shows MessageCenterBean rows and, on a row tap, picks a screen from the value of getMt(). A
 * value of 50 opens CommonWebActivity with a fixed url, and a value of 36 opens
 * OrderDetailActivity with an order number parsed from the JSON text in getParams(). Any other
 * value, or a null bean, makes the tap do nothing.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.MessageCenterItemLayoutBinding;
import com.lorlator.runner.bean.MessageCenterBean;
import com.lorlator.runner.ui.CommonWebActivity;
import com.lorlator.runner.ui.main.OrderDetailActivity;
import com.lorlator.runner.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterAdapter extends DataBindAdapter<MessageCenterBean, MessageCenterItemLayoutBinding> {
    public MessageCenterAdapter(Context Context) {
        super(Context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.message_center_item_layout;
    }

    @Override
    protected void onBindView(MessageCenterItemLayoutBinding binding, final MessageCenterBean bean, int position) {
        binding.setMessage(bean);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    if (bean.getMt() == 50) {
                        Intent intent = new Intent(mContext, CommonWebActivity.class);
                        Bundle bundle = new Bundle();
                        String url = "http://native.runner.example/runner/teamInfo.weex.js";
                        bundle.putString("url", url);
                        // The web screen receives its Bundle under the INTENT_DATA extra, while
                        // the order detail branch below uses the data extra.
                        intent.putExtra("INTENT_DATA", bundle);
                        mContext.startActivity(intent);
                    } else if (bean.getMt() == 36) {
                        // Empty or null params skip navigation without logging; only a parse that
                        // yields no order number is logged.
                        if (!TextUtils.isEmpty(bean.getParams())) {
                            String orderNo = getOrderNoFromParam(bean.getParams());
                            if (TextUtils.isEmpty(orderNo)) {
                                Logger.logError("MessageCenterAdapter", "orderNo is null, cannot get order details");
                            } else {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", orderNo);
                                intent.putExtra("data", bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                }
            }
        });

    }

    //获取订单号参数
    private String getOrderNoFromParam(String params) {
        // Returns null when the text is not valid JSON, when the orderNo key is absent (get throws
        // and the exception is caught), or when the value is not a string. For example,
        // {"orderNo":123} yields null, while {"orderNo":"A1"} yields A1.
        String orderNo = null;
        try {
            JSONObject jsonObject = new JSONObject(params);
            Object value = jsonObject.get("orderNo");
            orderNo = value instanceof String ? (String) value : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderNo;
    }
}
