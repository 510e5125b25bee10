/*
 * Collects a pickup code and a price typed by the user, turns the price into hundredths, and shows
 * a confirmation dialog only when both are present and the price is positive. Confirming sends
 * this order's number, the confirmed price and the code as query parameters. On success the screen
 * reports RESULT_OK to its caller and closes; on failure it shows the server's message.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.dialog.RcConfirmListener;
import com.lorlator.runner.dialog.RcInfoDialog;
import com.lorlator.runner.net.JsonBean;
import com.lorlator.runner.net.NetRequest;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.ui.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 菜鸟取件码录入界面
 *
 */
public class SignRcCodeActivity extends BaseActivity {
    @ViewInject(R.id.et_sing_code)
    private EditText etSignCode;
    @ViewInject(R.id.et_price)
    private EditText etPrice;

    /**
     * Read from the launching intent in initData, so it is null when that extra is missing.
     */
    private String orderNo;

    @OnClick(R.id.submit_rc_code)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_rc_code:
                submit();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_rc_code_activity;
    }

    @Override
    protected void initData() {
        title.setText("取件信息");

        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void submit() {
        String signCode = etSignCode.getText().toString();
        String priceStr = etPrice.getText().toString();
        // Stays 0 when the field is empty, which makes the check below skip the dialog.
        double price = 0;
        if (!TextUtils.isEmpty(priceStr)) {
            try {
                // Scaled to hundredths, so "12.5" becomes 1250.0; unparsable text returns with no
                // message.
                price = Double.valueOf(priceStr) * 100;
            } catch (NumberFormatException e) {
                return;
            }
        }
        // Both fields are needed; a zero or negative price also shows no dialog.
        if (!TextUtils.isEmpty(signCode) && price > 0) {
            RcInfoDialog rcInfoDialog = new RcInfoDialog(price, signCode, new RcConfirmListener() {
                @Override
                public void onConfirm(String thirdPrice, String signCode) {
                    // Sends the price and code as the dialog hands them back, as strings.
                    requestRcInfo(thirdPrice, signCode);
                }
            });
            rcInfoDialog.show(getSupportFragmentManager(), "RcCode");
        }
    }


    /**
     * @param thirdPrice    第三方价格
     * @param thirdTakeCode 菜鸟取件码
     */
    final void requestRcInfo(String thirdPrice, String thirdTakeCode) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("orderNo", orderNo);
        params.addQueryStringParameter("thirdPrice", thirdPrice);
        params.addQueryStringParameter("thirdTakeCode", thirdTakeCode);

        NetRequest request = new NetRequest(mContext, params);
        request.send("http://runner.courier.example/order/cainiaoTakeCode", new ResponseCallback<JsonBean<Bean>>(mContext, new TypeReference<JsonBean<Bean>>() {
        }.getType(), true) {
            @Override
            public void success(JsonBean<Bean> t) {
                // Runs only for a successful response and ends this screen.
                backToDelivery();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void failure(JsonBean<Bean> t) {
                // The text shown comes from the failed response.
                toShowToast(t.getMsg());
            }
        });
    }

    final void backToDelivery() {
        // Tells the calling screen that the code was accepted before this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
