package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the Ping++ SDK's payment screen (a payment service; no registry serves the
 * SDK). It takes no payment: whatever charge it is handed, it answers the screen that started it
 * at once with RESULT_OK and pay_result "fail" (unpaid).
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
